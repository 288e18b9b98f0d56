package unnamed;

/**
 * The cells of a table row as edited, found by the name of their column.
 */
public interface RowValueSource {

	CellValue getCell(String name);
}
