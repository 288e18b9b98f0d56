package unnamed;

import javax.swing.table.AbstractTableModel;

/**
 * A table model whose columns are described by {@link Column}s and have a relative width.
 */
public abstract class BaseTableModel extends AbstractTableModel {

	protected final Column[] columns;

	protected BaseTableModel() {
		columns = new Column[getColumnCount()];
		for (int i = 0; i < columns.length; i++) {
			columns[i] = new Column();
		}
	}

	public abstract int getColumnWidth(int columnIndex);

	/** The class of the column's values, so that a column of Booleans shows check boxes. */
	@Override
	public Class<?> getColumnClass(int columnIndex) {
		Object value = getRowCount() > 0 ? getValueAt(0, columnIndex) : null;
		return value != null ? value.getClass() : Object.class;
	}

	/** One column of the model. */
	public static class Column {

		private boolean sortable;

		public void setSortable(boolean sortable) {
			this.sortable = sortable;
		}
	}
}
