package unnamed;

/**
 * The element scopes of a list, by index.
 */
public interface ListScope {

	int size();

	Item get(int index);
}
