package unnamed;

import java.util.Comparator;

/**
 * A comparator implementation for <code>Link</code> instances. Links are sorted by descending priority, then by display name.
 */
final class LinkComparator implements Comparator {

    /**
     * Compare the specified <code>Link</code> instances.
     * 
     * @param l1
     *            the first link
     * @param l2
     *            the second link
     */
    public int compareLinks(Link l1, Link l2) {
        int result = 0;
        // Priority is used only when at least one link has one, and the higher priority comes
        // first. For example, 5 sorts before -1. Equal priorities fall back to display name, which
        // must not be null.
        if (l1.priority != -1 || l2.priority != -1) {
            int p1 = Integer.compare(l1.priority, l2.priority);
            if (p1 != 0) {
                return p1 * -1;
            }
        }
        result = l1.getDisplayName().compareTo(l2.getDisplayName());
        return result;
    }

    /**
     * Compare the specified <code>Link</code> instances.
     * 
     * @param o1
     *            the first source object
     * @param o2
     *            the second source object
     */
    @Override
    public int compare(Object o1, Object o2) {
        return compareLinks((Link) o1, (Link) o2);
    }

}
