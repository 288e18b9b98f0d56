package unnamed;

/**
 * Kind of change published for an element scope of a list entity.
 */
public enum ScopeUpdateType {
	INSERT_BEFORE, MOVE_BEFORE, REMOVE, STATE_CHANGED
}
