package unnamed;

/**
 * An item with a place in an ordered list (a page of a printout); see PositionComparator.
 */
public interface PositionedItem {

	/** The place of the item, -1 when it has none. */
	int getPosition();
}
