package unnamed;

/**
 * A field shown as text in a table cell: its alignment (a SwingConstants value) and the pattern it
 * is shown through.
 */
public interface TextColumnSpec {

	int getAlignment();

	String getTextFormat();
}
