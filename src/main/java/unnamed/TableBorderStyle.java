package unnamed;

/**
 * Whether a table cell draws its grid line (at its bottom and right edge).
 */
public enum TableBorderStyle {
	NO_TABLE_BORDER, TABLE_BORDER
}
