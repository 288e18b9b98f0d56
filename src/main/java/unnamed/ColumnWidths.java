package unnamed;

/**
 * Preferred widths of the columns of the form-list tables: name, status, date.
 */
public final class ColumnWidths {

	private static final int NAME = 450;
	private static final int WIDE_NAME = 800;
	private static final int DATE = 80;
	private static final int SETTINGS = 360;

	private ColumnWidths() {
	}

	/** The width of the print dialog with the narrow name column: its settings column and the tables. */
	public static int getNarrowWidth() {
		return SETTINGS + NAME + 2 * DATE;
	}

	/** The width of the print dialog with the wide name column. */
	public static int getWideWidth() {
		return SETTINGS + WIDE_NAME + 2 * DATE;
	}

	public static int getNameColumnWidth() {
		return NAME;
	}

	public static int getWideNameColumnWidth() {
		return WIDE_NAME;
	}

	/**
	 * Column 0 is the name, every further column a status or date.
	 */
	public static int getColumnWidth(int column) {
		return column == 0 ? NAME : DATE;
	}
}
