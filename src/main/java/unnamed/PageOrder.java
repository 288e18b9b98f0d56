/*
 * Holds a fixed sequence of page numbers and a reversed flag, with two presets. The reversed flag
 * alone decides pages per sheet: 2 when reversed and 4 otherwise.
 */
package unnamed;

/**
 * Defines order in which pages should be printed.
 */
public class PageOrder {

	private final int[] order;
	private final boolean reversed;

	public PageOrder(int[] order, boolean reversed) {
		this.order = order;
		this.reversed = reversed;
	}

	public static PageOrder defaultOrder() {
		return new PageOrder(new int[] { 4, 3, 2, 1, }, false);
	}

	public static PageOrder skipOrder() {
		return new PageOrder(new int[] { 3, -1, 1 }, true);
	}

	/**
	 * An index past the end gives -1; for defaultOrder, index 0 gives 4 and index 4 gives -1.
	 */
	public int getPageAt(int index) {
		if (index < order.length) {
			return order[index];
		}
		return -1;
	}

	public boolean isReversed() {
		return reversed;
	}

	public int getPagesPerSheet() {
		return isReversed() ? 2 : 4;
	}

	public boolean isExcluded(int pageNumber) {
		return false;
	}

	public int getCount() {
		return getPagesPerSheet();
	}
}
