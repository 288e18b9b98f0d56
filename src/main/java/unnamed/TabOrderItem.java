package unnamed;

/**
 * An item of a form that has a place in the tab order.
 */
public interface TabOrderItem {

	/** The item's place in the tab order; -1 when it has none. */
	int getTabOrder();
}
