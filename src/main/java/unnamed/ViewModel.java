package unnamed;

/**
 * The directory (table entry) dialog that is open, if any.
 */
public interface ViewModel {

	/** Shows the next page; false when it is on the last page. */
	public boolean nextPage();

	public void previousPage();
}
