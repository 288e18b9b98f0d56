package unnamed;

import java.util.EventObject;

/**
 * A change of a table's row: its index and the column whose value changed (-1 when the row itself
 * was added or removed).
 */
public class RowEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	private final int rowIndex;
	private final int column;

	public RowEvent(Object source, int rowIndex, int column) {
		super(source);
		this.rowIndex = rowIndex;
		this.column = column;
	}

	public int getRowIndex() {
		return rowIndex;
	}

	public int getColumn() {
		return column;
	}
}
