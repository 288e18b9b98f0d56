package unnamed;

import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * A table of entries, one a row, each column with its alignment (a SwingConstants value).
 */
public abstract class EntryTableModel<T> extends AbstractTableModel {
	private static final long serialVersionUID = 1L;

	protected List<T> entries;

	public void setEntries(List<T> entries) {
		this.entries = entries;
		fireTableDataChanged();
	}

	public T getEntry(int row) {
		return entries == null || row < 0 || row >= entries.size() ? null : entries.get(row);
	}

	@Override
	public int getRowCount() {
		return entries == null ? 0 : entries.size();
	}

	public abstract int getColumnAlignment(int col);
}
