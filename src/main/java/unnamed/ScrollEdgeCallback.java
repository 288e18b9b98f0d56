package unnamed;

/**
 * Loads more data when the user keeps scrolling at an edge; see {@link ScrollEdgeListener}.
 */
public interface ScrollEdgeCallback {

	/** @return true if data was loaded before the first row, so the view jumps to its end */
	boolean loadMoreAbove();

	/** @return true if data was loaded after the last row, so the view jumps to its start */
	boolean loadMoreBelow();
}
