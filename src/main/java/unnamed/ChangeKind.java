package unnamed;

/**
 * The kind of change that occurred in a collection of items
 */
public enum ChangeKind { 
	/**
	 * LIST_CHANGED is the only kind whose ScopedChange text omits scopeId and index.
	 */
	ADDED,
	REMOVED,
	MOVED,
	STATE_CHANGED,
	LIST_CHANGED
}
