package unnamed;

/**
 * Follows the page of a form that is printed (so the form list can show it).
 */
public interface PageIndexer {

	void updateIndex(Bookmark item, int pageIndex);
}
