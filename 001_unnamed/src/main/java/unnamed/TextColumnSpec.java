package unnamed;

/**
 * A text of a form page (field type 1), as the print engine paints it.
 */
public interface TextColumnSpec {

	/** The number of the declaration's text this field prints in place of its value; 0 for none. */
	default int getSourceId() {
		return 0;
	}
}
