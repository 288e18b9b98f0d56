package unnamed;

/**
 * Pairs two bookmarks by passing both directly to the NodePair constructor.
 */
public class ResultPair extends NodePair {
    public ResultPair (final Bookmark bm1, final Bookmark bm2) {
        super (bm1, bm2);
    }     
}
