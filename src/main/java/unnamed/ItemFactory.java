package unnamed;

/**
 * Creates the data item of a list entity in a new scope.
 */
public interface ItemFactory {

	ItemList createList();
}
