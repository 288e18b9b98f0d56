package unnamed;

import java.util.List;

/**
 * The ordered element scopes of a list entity in one scope. The changing methods tell whether the
 * list changed.
 */
public interface ItemList extends ListScope {

	int size();

	Item get(int index);

	int indexOf(Item id);

	List<Item> getItems();

	boolean insert(int index, Item id);

	/**
	 * Moves the element by offset positions.
	 */
	boolean moveBy(int offset, Item id);

	boolean remove(Item id);
}
