package unnamed;

/**
 * The coordinates of a cell or a row of cells in a grid that shows values of the model: the name of
 * the entity it shows, its index, and for a table the cells of each row.
 */
public interface CellRow {

	String getName();

	/**
	 * The path of the entity of the model the cell shows.
	 */
	String getEntityName();

	/**
	 * The index of the element the cell shows; -1 for a cell outside a list.
	 */
	int getIndex();

	/**
	 * The cells of one row of a table; empty for a single cell.
	 */
	default CellRow[] getChildren() {
		return new CellRow[0];
	}

	/**
	 * The number of rows a table shows; none for a single cell.
	 */
	default int getElementCount() {
		return 0;
	}

	/**
	 * The cell this one repeats in another row; the cell itself when it repeats none.
	 */
	CellRow getTemplate();
}
