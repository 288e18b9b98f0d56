/*
 * Maps the AbstractBindingSet operations onto the names this mapper family uses. Every method
 * forwards directly to its counterpart, and createBindings hands over to buildFields, which each
 * subclass implements.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * FormDataMapper under the names the personal data section's mapper uses: its bindings are listed
 * in buildFields.
 */
public abstract class FieldMapper extends AbstractBindingSet {

	protected FieldMapper(DocumentPart part, BindingOwner owner, BindingFactory factory) {
		super(part, owner, factory);
	}

	public abstract List<Binding> buildFields(CalculationContext context, Map<String, String> contextPaths);

	/**
	 * Callers of the binding set receive exactly the list that the subclass's buildFields returns.
	 */
	@Override
	public List<Binding> createBindings(CalculationContext context, Map<String, String> contextPaths) {
		return buildFields(context, contextPaths);
	}

	protected Binding bindField(FieldKey key, CalculationContext context, String path) {
		return createBinding(key, context, path);
	}

	protected Binding bindTable(FieldKey key, CalculationContext context, String path, String[] columns,
			ConverterSpec[] columnFields) {
		return createTableBinding(key, context, path, columns, columnFields);
	}

	protected Binding bindRows(ListComponent list, CalculationContext context, String path, BindingResolver resolver) {
		return createListBinding(list, context, path, resolver);
	}

	/**
	 * A field counts as present only if it is known as a list component of the set.
	 */
	protected boolean hasField(FieldKey key) {
		return hasListComponent(key);
	}

	protected ValueBinding getFormModel() {
		return getComponent();
	}
}
