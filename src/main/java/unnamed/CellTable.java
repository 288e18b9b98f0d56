package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A table of the model as cells: one row per element of the list, one cell per column.
 */
public class CellTable extends CellTableBase {

	private String id;
	private ColumnSet columns;
	private int childCount;
	private boolean readOnly;
	private List<CellTableRow> rows = new ArrayList<CellTableRow>();

	public void setId(String id) {
		this.id = id;
	}

	public void setColumns(ColumnSet columns) {
		this.columns = columns;
	}

	/** The number of columns (cells of a row). */
	public void setChildCount(int childCount) {
		this.childCount = childCount;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public void setRows(List<CellTableRow> rows) {
		this.rows = rows;
	}
}
