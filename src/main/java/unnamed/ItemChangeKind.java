package unnamed;

/**
 * The kind of change that occurred in a collection of items
 */
public enum ItemChangeKind { 
	/**
	 * Only ITEM_CHANGED makes ItemChange.toString print the item name.
	 */
	ADDED,
	REMOVED,
	ITEM_CHANGED
}
