package unnamed;

/**
 * The value of one cell of a table.
 */
public interface CellValue {

	Object getValue();
}
