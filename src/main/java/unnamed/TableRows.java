package unnamed;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ListSelectionModel;

/**
 * The rows of a table field and their values, each kept under the key of its column's control. A
 * table takes at most its maximum of rows (0: no limit); a row past it is refused with a beep.
 * Rows copied or cut go to the clipboard as a list of rows.
 */
class TableRows {

	static final DataFlavor ROWS_FLAVOR = new DataFlavor(ArrayList.class, "Table rows");

	private final List<Map<String, Object>> rows;
	private final ColumnSet columns;
	private final int maxRows;
	private final Runnable changed;

	/**
	 * @param changed told after each change of the rows or their values
	 */
	TableRows(ColumnSet columns, int maxRows, Runnable changed) {
		this(columns, maxRows, changed, new ArrayList<Map<String, Object>>());
	}

	/** Rows kept in the given list (the entries of a list of the model: TableBinding.getRows). */
	TableRows(ColumnSet columns, int maxRows, Runnable changed, List<Map<String, Object>> rows) {
		this.rows = rows;
		this.columns = columns;
		this.maxRows = maxRows;
		this.changed = changed;
	}

	ColumnSet getColumnSet() {
		return columns;
	}

	int getMaxRows() {
		return maxRows;
	}

	/** The group of the column that shows the field of the given index. */
	ColumnInfo getColumnInfo(int fieldIndex) {
		for (int i = 0; i < columns.getGroupCount(); i++) {
			for (int column : columns.getGroup(i).getColumns()) {
				if (column == fieldIndex) {
					return columns.getGroup(i);
				}
			}
		}
		return null;
	}

	int getRowCount() {
		return rows.size();
	}

	boolean isLocked() {
		return false;
	}

	boolean isInsertionRow(int row) {
		return false;
	}

	boolean isDeleteRow(int row) {
		return false;
	}

	boolean isDeleteRowCellEditable(int row, int field) {
		return false;
	}

	boolean isSummaryRow(int row) {
		return false;
	}

	boolean isCellEditable(int row, int field) {
		return true;
	}

	Object getValue(int row, String key) {
		if (row < 0 || row >= rows.size()) {
			return null;
		}
		Object value = rows.get(row).get(key);
		return value == null ? null : (CellValue) () -> value;
	}

	void setValue(int row, FieldValue field, Object value) {
		if (row >= 0 && row < rows.size()) {
			rows.get(row).put(field.getKey(), value);
			changed.run();
		}
	}

	/** The sum of the amounts kept under the key. */
	BigDecimal getTotal(String key) {
		BigDecimal total = BigDecimal.ZERO;
		for (Map<String, Object> row : rows) {
			if (row.get(key) instanceof Number) {
				total = total.add(new BigDecimal(row.get(key).toString()));
			}
		}
		return total;
	}

	/** Where rows go for a selected index: past the last row when none (or no row) is selected. */
	int resolveInsertIndex(int index) {
		return index < 0 || index > rows.size() ? rows.size() : index;
	}

	private boolean refuseNewRow() {
		if (maxRows > 0 && rows.size() >= maxRows) {
			Toolkit.getDefaultToolkit().beep();
			return true;
		}
		return false;
	}

	void appendRow() {
		if (!refuseNewRow()) {
			rows.add(new HashMap<String, Object>());
			changed.run();
		}
	}

	/** Inserts an empty row before each selected row. */
	void insertRows(ListSelectionModel selection) {
		for (int i = selection.getMaxSelectionIndex(); i >= selection.getMinSelectionIndex() && i >= 0; i--) {
			if (selection.isSelectedIndex(i) && !refuseNewRow()) {
				rows.add(Math.min(i, rows.size()), new HashMap<String, Object>());
			}
		}
		changed.run();
	}

	void clear() {
		rows.clear();
		changed.run();
	}

	void deleteRow(int row) {
		if (row >= 0 && row < rows.size()) {
			rows.remove(row);
			changed.run();
		}
	}

	void deleteRows(ListSelectionModel selection) {
		for (int i = Math.min(selection.getMaxSelectionIndex(), rows.size() - 1); i >= 0; i--) {
			if (selection.isSelectedIndex(i)) {
				rows.remove(i);
			}
		}
		changed.run();
	}

	Transferable copyRows(ListSelectionModel selection) {
		final ArrayList<Map<String, Object>> copied = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < rows.size(); i++) {
			if (selection.isSelectedIndex(i)) {
				copied.add(new HashMap<String, Object>(rows.get(i)));
			}
		}
		return new Transferable() {

			@Override
			public DataFlavor[] getTransferDataFlavors() {
				return new DataFlavor[] {ROWS_FLAVOR};
			}

			@Override
			public boolean isDataFlavorSupported(DataFlavor flavor) {
				return ROWS_FLAVOR.equals(flavor);
			}

			@Override
			public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
				if (!isDataFlavorSupported(flavor)) {
					throw new UnsupportedFlavorException(flavor);
				}
				return copied;
			}
		};
	}

	Transferable cutRows(ListSelectionModel selection) {
		Transferable copied = copyRows(selection);
		deleteRows(selection);
		return copied;
	}

	boolean canPaste(Transferable data) {
		return data != null && data.isDataFlavorSupported(ROWS_FLAVOR);
	}

	/** Inserts the copied rows before the first selected row. */
	@SuppressWarnings("unchecked")
	void pasteRows(Transferable data, ListSelectionModel selection) {
		try {
			int at = resolveInsertIndex(selection.getMinSelectionIndex());
			for (Map<String, Object> row : (List<Map<String, Object>>) data.getTransferData(ROWS_FLAVOR)) {
				if (!refuseNewRow()) {
					rows.add(at++, new HashMap<String, Object>(row));
				}
			}
			changed.run();
		} catch (Exception e) {
			TableController.LOGGER.log(java.util.logging.Level.WARNING, "rows not pasted", e);
		}
	}
}
