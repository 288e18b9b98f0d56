package unnamed;

/**
 * A class to define a filter for <code>Link</code> instances.
 */

public interface LinkFilter {

    /**
     * Return <code>true</code> if the specified <code>link2</code> instance is to be hidden from the given parent
     * <code>link1</code>.
     * 
     * @param link1
     *            the reference link
     * @param link2
     *            the candidate link for filtering
     * @return <code>true</code> if the specified <code>link2</code> instance is to be hidden from the given parent <code>link1</code>
     */
    public boolean shouldHide(Link link1, Link link2);

}
