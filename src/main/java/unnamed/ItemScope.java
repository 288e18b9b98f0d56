package unnamed;

/**
 * The data of one scope: the element lists of the list entities in it, and its state flags. The
 * setters tell whether the flag changed.
 */
public interface ItemScope {

	Item getId();

	default Item getItem() {
		return getId();
	}

	boolean hasData(String entityId);

	ItemList getData(String entityId);

	boolean isFixed();

	boolean setFixed(boolean fixed);

	boolean setActive(boolean active);

	boolean setEnabled(boolean enabled);

	boolean isActive();

	boolean isEnabled();

	/**
	 * A state flag of an entity in this scope; null when never set.
	 */
	Boolean getFlag(String entityId, FlagKind flag);

	/**
	 * @return whether the flag changed
	 */
	boolean setFlag(String entityId, FlagKind flag, boolean value);

	void setData(String entityId, ItemList data);

	/**
	 * The value of a value entity in this scope, plain (null qualifier) or under a qualifier.
	 */
	Object getValue(String entityId, String qualifier);

	ItemUpdater getUpdater(String entityId);
}
