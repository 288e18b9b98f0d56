/*
 * Each method hands its arguments to one inherited FormDataMapper method under another name and
 * returns that method's result unchanged, with no logic of its own.
 */
package unnamed;

/**
 * FormDataMapper under the names the cantonal and federal bindings use.
 */
public abstract class AbstractBindingSet extends FormDataMapper {

	protected AbstractBindingSet(DocumentPart part, BindingOwner owner, BindingFactory factory) {
		super(part, owner, factory);
	}

	protected CalculationContext childContext(CalculationContext context, String path) {
		return getContext(context, path);
	}

	protected String resolvePath(String path, java.util.Map<String, String> map) {
		return getClientId(path, map);
	}

	protected Binding createValueBinding(FieldKey key, CalculationContext context, String path) {
		return createBinding(key, context, path);
	}

	protected Binding createSelectionBinding(FieldKey key, CalculationContext context, String path, String[] columns,
			ConverterSpec[] columnFields) {
		return createTableBinding(key, context, path, columns, columnFields);
	}

	/**
	 * A key counts as bound exactly when the superclass reports a list component for it.
	 */
	protected boolean isBound(FieldKey key) {
		return hasListComponent(key);
	}

	protected ValueBinding getListComponent() {
		return getComponent();
	}
}
