package unnamed;

/**
 * Makes the bindings of a declaration's forms against its calculation model: the entity of each
 * bound path is looked up in the owner's model.
 */
public class BindingFactory {

	private final BindingOwner owner;

	public BindingFactory(BindingOwner owner) {
		this.owner = owner;
	}

	public BindingOwner getOwner() {
		return owner;
	}

	public Binding createBinding(FieldKey key, CalculationContext context, String path, BindingMode mode) {
		return new FormBinding(key, context, path, owner.resolve(path), mode);
	}

	public Binding createTableBinding(FieldKey key, CalculationContext context, String path, String[] columns,
			ConverterSpec[] columnFields) {
		return new TableBinding(key, context, path, owner.resolve(path), columns, columnFields);
	}

	public Binding createListBinding(ListComponent component, CalculationContext context, String path,
			BindingMode mode, BindingResolver resolver) {
		return new ListBinding(component, context, path, owner.resolve(path), mode, resolver);
	}

	/** Shows the value of the model at the path in the component. */
	public Binding createComponentBinding(Component2 component, CalculationContext context, String path,
			BindingMode mode) {
		FormBinding binding = new FormBinding(null, context, path, owner.resolve(path), mode);
		binding.show(component, new BindingSpec(mode, null, null));
		return binding;
	}
}
