package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The element scopes of a list entity in one scope, in their order; the elements inserted are named
 * after the entity.
 */
public class ListItemValue extends ItemValue implements ItemList {

	private static final long serialVersionUID = 1L;

	private final List<Item> items = new ArrayList<Item>();

	private String entityPath;

	/** the number of the elements the list has taken. */
	private int taken;

	/**
	 * The model path of the list entity, after which the elements are named.
	 */
	public void setEntityPath(String entityPath) {
		this.entityPath = entityPath;
	}

	@Override
	public DataItemType getType() {
		return DataItemType.LIST;
	}

	@Override
	public List<Item> getValue() {
		return getItems();
	}

	/**
	 * The element scopes, as the search lists them.
	 */
	public List<Item> getSelection() {
		return items.isEmpty() ? null : getItems();
	}

	@Override
	public int size() {
		return items.size();
	}

	@Override
	public Item get(int index) {
		return items.get(index);
	}

	@Override
	public int indexOf(Item id) {
		return items.indexOf(id);
	}

	@Override
	public List<Item> getItems() {
		return Collections.unmodifiableList(items);
	}

	@Override
	public boolean insert(int index, Item id) {
		if (items.contains(id)) {
			return false;
		}
		if (id instanceof ItemKey && entityPath != null) {
			((ItemKey) id).setEntity(entityPath, ++taken);
		}
		items.add(Math.max(0, Math.min(index, items.size())), id);
		return true;
	}

	@Override
	public boolean moveBy(int offset, Item id) {
		int from = items.indexOf(id);
		int to = from + offset;
		if (from < 0 || offset == 0 || to < 0 || to >= items.size()) {
			return false;
		}
		items.add(to, items.remove(from));
		return true;
	}

	@Override
	public boolean remove(Item id) {
		return items.remove(id);
	}
}
