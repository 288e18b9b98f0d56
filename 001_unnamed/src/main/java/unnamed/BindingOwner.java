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

	/** The scopes of the calculation the values are kept in, null while there is none. */
	default ItemReference getItem() {
		return null;
	}
}
