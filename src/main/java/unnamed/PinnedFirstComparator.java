/*
 * Orders Bookmark objects so pinned ones come before unpinned ones. Two with the same pinned state
 * compare equal, so a stable sort keeps their relative order.
 */
package unnamed;

import java.util.Comparator;

class PinnedFirstComparator implements Comparator {
    final EvaluationListTableModel table;

    PinnedFirstComparator(EvaluationListTableModel t) {
        super();
        table = t;
    }

    public int compareByPinned(Bookmark o1, Bookmark o2) {
        boolean pinned1 = o1.isPinned();
        boolean pinned2 = o2.isPinned();

        if (pinned1 && !pinned2) return -1;
        if (!pinned1 && pinned2) return +1;
        return 0;
    }

    /**
     * The comparator is raw, so any element that is not a Bookmark throws ClassCastException.
     */
    @Override
    public int compare(Object o1, Object o2) {
        return compareByPinned((Bookmark) o1, (Bookmark) o2);
    }
}
