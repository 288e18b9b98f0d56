package unnamed;

/**
 * A date field (field type 4), as the print engine paints it.
 */
public interface DateElement {

	/** The number of the declaration's text this field prints in place of its value; 0 for none. */
	default int getSourceId() {
		return 0;
	}
}
