package unnamed;

import java.util.Comparator;

/**
 * Orders listing pages by the column they print, then by their number.
 */
public class PageNumberComparator implements Comparator<BasePage> {

	@Override
	public int compare(BasePage p1, BasePage p2) {
		int c = Integer.compare(p1.getSlotIndex(), p2.getSlotIndex());
		return c != 0 ? c : Integer.compare(p1.getElementIndex(), p2.getElementIndex());
	}
}
