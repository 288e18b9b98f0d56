package unnamed;

/**
 * A field shown as text in a table cell: its alignment (a SwingConstants value) and the pattern it
 * is shown through. A text field of a form page (field type 1) is printed as one too.
 */
public interface TextColumnSpec extends ColumnSpec {

	int getAlignment();

	String getTextFormat();

	/** Whether a text longer than its cell goes on over the cell's lines. */
	boolean isWrapping();

	void setWrapping(boolean wrapping);

	/** The number of the declaration's text this field prints in place of its value; 0 for none. */
	default int getSourceId() {
		return 0;
	}
}
