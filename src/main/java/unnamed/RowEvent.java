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
	private final Row row;
	private final int targetRow;

	public RowEvent(Object source, int rowIndex, int column) {
		this(source, null, rowIndex, column, -1);
	}

	/** A row of imported data (its index in the data) to be taken into the target row of a list. */
	public RowEvent(Object source, Row row, int rowIndex, int targetRow) {
		this(source, row, rowIndex, -1, targetRow);
	}

	private RowEvent(Object source, Row row, int rowIndex, int column, int targetRow) {
		super(source);
		this.row = row;
		this.rowIndex = rowIndex;
		this.column = column;
		this.targetRow = targetRow;
	}

	public Row getRow() {
		return row;
	}

	public int getTargetRow() {
		return targetRow;
	}

	public int getRowIndex() {
		return rowIndex;
	}

	public int getColumn() {
		return column;
	}
}
