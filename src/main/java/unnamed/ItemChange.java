/*
 * Immutable record of one change to the items of a named interface, holding the change kind, its
 * source scope and an item name. The interface and item names can be read back, and getScope
 * returns the source scope.
 */
package unnamed;

/**
 * A change to a collection of items.
 */
public class ItemChange implements Scoped { 
	
	private final ItemChangeKind kind;
	private final ChangeSource scope;
	private final String interfaceName;
	private final String itemName;
	
	public ItemChange(ItemChangeKind kind, ChangeSource scope, String interfaceName, String itemName) {
		this.kind = kind;
		this.scope = scope;
		this.interfaceName = interfaceName;
		this.itemName = itemName;
	}
	
	public String getInterfaceName() {
		return interfaceName;
	}
	
	public String getItemName() {
		return itemName;
	}
	
	@Override
	public String toString() {
		StringBuilder s = new StringBuilder(getClass().getName());
		s.append("{");
		s.append(kind);
		s.append(", ").append("interface=").append(interfaceName);
		// For ADDED and REMOVED changes the item name is left out of the text, even when one was
		// given.
		if (kind == ItemChangeKind.ITEM_CHANGED) {
			s.append(", ").append("item=").append(itemName);
		} 
		s.append("}");
		return s.toString();
	}

	@Override
	public ChangeSource getScope() {
		return scope;
	}
}
