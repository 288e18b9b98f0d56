package unnamed;

/**
 * Preferred widths of the columns of the form-list tables: name, status, date.
 */
public final class ColumnWidths {

	private static final int NAME = 450;
	private static final int WIDE_NAME = 800;
	private static final int DATE = 80;

	private ColumnWidths() {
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
