/*
 * Immutable record of a change to an item collection, holding the change kind, its source scope,
 * the affected item and a position index, each read back through a getter.
 */
package unnamed;

/**
 * Enumerates changes on one or more collection of items.
 */
public class ScopedChange implements Scoped{ 
	
	private final ChangeKind kind;
	private final ChangeSource scope;
	private final Item scopeId; 
	private final int index;
	
	public ScopedChange(ChangeKind kind, ChangeSource scope, Item scopeId, int index) {
		this.kind = kind;
		this.scope = scope;
		this.scopeId = scopeId;
		this.index = index;
	}
	
	public ChangeKind getKind() {
		return kind;
	}
	
	public Item getScopeId() {
		return scopeId;
	}
	
	public int getIndex() {
		return index;
	}
	
	@Override
	public String toString() {
		StringBuilder s = new StringBuilder(getClass().getName());
		s.append("{");
		s.append(kind);
		s.append(",").append(scope); 
		// A LIST_CHANGED change prints only kind and scope, e.g.
		// unnamed.ScopedChange{LIST_CHANGED,MODEL}; the other kinds also print scopeId and index.
		if (kind != ChangeKind.LIST_CHANGED) {
			s.append(", ").append("scopeId=").append(scopeId);
			s.append(", ").append("index=").append(index);
		}
		s.append("}");
		return s.toString();
	}

	@Override
	public ChangeSource getScope() {
		return scope;
	}
}
