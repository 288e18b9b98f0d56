package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The id of a scope of a calculation. Its text is the path of the list element it stands for, an
 * element of a list entity written as "path:number", numbered from 1 in the order the list took its
 * elements (e.g. "/household/children:3"); the top scope is "".
 */
public final class ItemKey implements Item, Serializable {

	private static final long serialVersionUID = 1L;

	private final ItemKey parent;

	private final int depth;

	private final int number;

	private final List<Item> children = new ArrayList<Item>();

	private String name;

	/** the state of the calculation, held by the global scope. */
	private transient CalculationStateImpl state;

	/** the model path of the list entity the scope is an element of; "" for the top scope. */
	private String entityPath = "";

	ItemKey(ItemKey parent, int number) {
		this.parent = parent;
		this.depth = parent != null ? parent.depth + 1 : -1;
		this.number = number;
		this.name = parent != null && parent.parent != null ? parent.name + ":" + number : "";
		if (parent != null) {
			parent.children.add(this);
		}
	}

	/**
	 * Names the scope as the element of the given number of the list entity of the given model path.
	 */
	void setEntity(String path, int number) {
		name = parent.name + (path.startsWith(parent.entityPath) ? path.substring(parent.entityPath.length()) : path) + ":" + number;
		entityPath = path;
	}

	void setState(CalculationStateImpl state) {
		this.state = state;
	}

	/**
	 * The state of the calculation the scope belongs to.
	 */
	CalculationStateImpl getState() {
		ItemKey root = this;
		while (root.parent != null) {
			root = root.parent;
		}
		return root.state;
	}

	@Override
	public Item getParent() {
		return parent;
	}

	@Override
	public List<Item> getChildIds() {
		return Collections.unmodifiableList(children);
	}

	void removeChild(Item child) {
		children.remove(child);
	}

	int getDepth() {
		return depth;
	}

	@Override
	public Item truncate(int toDepth) {
		ItemKey key = this;
		while (key.depth > toDepth && key.parent != null) {
			key = key.parent;
		}
		return key;
	}

	@Override
	public String toString() {
		return name;
	}
}
