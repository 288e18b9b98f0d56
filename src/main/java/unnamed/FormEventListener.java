package unnamed;

/**
 * A part of the declaration that fills texts of its pages only while they are printed (page
 * titles, period texts).
 */
public interface FormEventListener {

	/** Fills the print-only texts for the page that is printed. */
	void updateTitles(PrintState printState);

	default void onPrintState(PrintState printState) {
		updateTitles(printState);
	}
}
