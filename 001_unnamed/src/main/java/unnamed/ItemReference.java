package unnamed;

/**
 * All scopes of a calculation by id.
 */
public interface ItemReference {

	ItemScope getScope(Item id);

	boolean containsScope(Item id);

	/**
	 * A new, empty scope below the given one.
	 */
	ItemScope createScope(Item parent);
}
