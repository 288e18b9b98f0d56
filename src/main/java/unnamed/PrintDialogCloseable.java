package unnamed;

/**
 * A dialog that a print started from it closes once the printout is done.
 */
public interface PrintDialogCloseable {

	void onPrintFinished();
}
