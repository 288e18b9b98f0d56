/*
 * Orders Bookmark objects by ascending getPosition. For example, positions 3 and 7 give -1, and
 * equal positions give 0. If either argument is not a Bookmark, compare returns 1.
 */
package unnamed;

import java.util.Comparator;

class FormItemComparator implements Comparator {

    final Bookmark item;

    FormItemComparator(Bookmark item) {
        this.item = item;
    }

    public int compare(Object txt1, Object txt2) {
        if (!(txt1 instanceof Bookmark)) {
            return 1;
        }
        if (!(txt2 instanceof Bookmark)) {
            return 1;
        }

        Bookmark firstBookmark = (Bookmark) txt1;
        Bookmark secondBookmark = (Bookmark) txt2;

        if (firstBookmark.getPosition() < secondBookmark.getPosition()) {
            return -1;
        }

        if (firstBookmark.getPosition() > secondBookmark.getPosition()) {
            return 1;
        }

        return 0;
    }
}
