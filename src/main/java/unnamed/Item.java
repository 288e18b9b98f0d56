package unnamed;

import java.util.List;

/**
 * The id of a scope of a calculation; scopes form a tree.
 */
public interface Item {

	Item getParent();

	List<Item> getChildIds();

	/**
	 * The id of the ancestor at the given depth.
	 */
	Item truncate(int depth);
}
