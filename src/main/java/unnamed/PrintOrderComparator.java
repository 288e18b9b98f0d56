package unnamed;

import java.util.Comparator;

/**
 * Orders pages by the print order of their form item (see BasePage.getSortIndex).
 */
public class PrintOrderComparator implements Comparator<BasePage> {

	@Override
	public int compare(BasePage p1, BasePage p2) {
		return Integer.compare(p1.getSortIndex(), p2.getSortIndex());
	}
}
