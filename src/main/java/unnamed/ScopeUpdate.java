package unnamed;

/**
 * A change of the element scopes of a list entity, published to its listeners: the scope, what
 * happened, its index and, for a move, the index it came from.
 */
public class ScopeUpdate {

	private final Item scopeId;

	private final ScopeUpdateType type;

	private final int index;

	private final int fromIndex;

	public ScopeUpdate(Item scopeId, ScopeUpdateType type, int index) {
		this(scopeId, type, index, index);
	}

	public ScopeUpdate(Item scopeId, ScopeUpdateType type, int index, int fromIndex) {
		this.scopeId = scopeId;
		this.type = type;
		this.index = index;
		this.fromIndex = fromIndex;
	}

	public Item getScopeId() {
		return scopeId;
	}

	public ScopeUpdateType getType() {
		return type;
	}
}
