package unnamed;

/**
 * The print dialog a print job comes from: it tells how the job treats the declaration's values
 * and shows the printed state once the job is done.
 */
public interface PrintJobOwner {

	/** Place and date are written only into empty fields. */
	boolean isOverwriteOnlyIfEmpty();

	/** Shows the lists of the dialog again (their printed state). */
	void refreshAll();
}
