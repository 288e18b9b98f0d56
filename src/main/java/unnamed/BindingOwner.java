package unnamed;

/**
 * What the bindings of a declaration are made against: the calculation model that holds the
 * values, and the elements of the form pages that show them.
 */
public interface BindingOwner {

	/** The entity of the calculation model at the path, null when the model has none there. */
	ModelNode resolve(String path);

	/** The element of a form page bound to the key, null when no page shows one. */
	ValueBinding getComponent(String key);

	/** The calculation model the paths name entities of, null for an owner that keeps none. */
	default DomainModel getModel() {
		return null;
	}

	/** The calculation the values are read in, null while there is none. */
	default CalculationContext getCalculationContext() {
		return null;
	}

	default BindingPath pathOf(String path) {
		return new BindingPath(path);
	}

	/** The value of the entity at the path in the calculation (null where there is none). */
	default ValueModel resolve(BindingPath path) {
		ModelNode node = resolve(path.toString());
		return () -> node instanceof BaseEntityType && getCalculationContext() != null
				? ((BaseEntityType) node).getValue(getCalculationContext())
				: null;
	}

	/** The calculation at the scope the entity at the path is read in. */
	default CalculationContext contextOf(String path) {
		CalculationContext context = getCalculationContext();
		return context == null ? null : context.derive(resolve(path));
	}

	/** The scopes of the calculation the values are kept in, null while there is none. */
	default ItemReference getItem() {
		return getCalculationContext() == null ? null : getCalculationContext().getItemReference();
	}
	/** The path as a binding path, null when the model has no entity there. */
	default BindingPath bindingPath(String path) {
		return resolve(path) == null ? null : new BindingPath(path);
	}

	/** The binding of the entity at the path in the calculation. */
	default FormBinding binding(BindingPath path) {
		return new FormBinding(null, getCalculationContext(), path.toString(), resolve(path.toString()), BindingMode.TwoWay);
	}

	/** The binding of the model's root. */
	default FormBinding getRoot() {
		return binding(new BindingPath("/"));
	}

	/** Shows the values of the model anew where the owner shows them. */
	default void refresh() {
	}
}
