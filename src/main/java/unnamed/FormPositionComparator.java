/*
 * Orders bookmarks by ascending getPosition for FormList.sortByPosition. If either argument is not
 * a Bookmark, compare returns 1.
 */
package unnamed;

import java.util.Comparator;
import java.util.logging.Level;

class FormPositionComparator implements Comparator {

    final FormList owner;

    FormPositionComparator(FormList owner) {
        this.owner = owner;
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

        // Items sharing a position compare equal and are logged. getBookmarkById can then reach
        // only the first of them in list order.
        FormList.LOG.log(Level.WARNING, ("FormList.SortByPosition: Same position numbers(" + firstBookmark.getPosition() + "). Item1: " + firstBookmark + "; Item2: " + secondBookmark));
        return 0;
    }
}
