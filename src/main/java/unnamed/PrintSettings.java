package unnamed;

/**
 * The form dialog that is open, if any.
 */
public interface PrintSettings {

	/** Shows the next page; false when it is on the last page. */
	public boolean nextPage();

	public void previousPage();
}
