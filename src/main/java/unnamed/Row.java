package unnamed;

/**
 * Rows of text values read by row and column, such as imported table data.
 */
public interface Row {

	public String getString(int row, int column);
}
