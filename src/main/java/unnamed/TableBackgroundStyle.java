package unnamed;

/**
 * Whether a table cell is tinted with the table's background colour.
 */
public enum TableBackgroundStyle {
	NO_TABLE_BACKGROUND, TABLE_BACKGROUND
}
