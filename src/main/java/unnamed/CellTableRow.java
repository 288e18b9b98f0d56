package unnamed;

import java.util.List;

/**
 * The cells of one row of a cell table.
 */
public class CellTableRow {

	private final List<CellValue> cells;

	public CellTableRow(List<CellValue> cells) {
		this.cells = cells;
	}
}
