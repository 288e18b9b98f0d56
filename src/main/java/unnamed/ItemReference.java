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

	/** The upgrade level the values of the calculation were stored at. */
	int getUpgradeLevel();

	void setUpgradeLevel(int level);
}
