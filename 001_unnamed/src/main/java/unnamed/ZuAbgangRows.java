package unnamed;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.event.EventListenerList;

/**
 * The rows of a Zu-/Abgang table (ZuAbgangTableModel.COLUMNS): a date, an amount, the kind of
 * amount (ADD or SUB) and a reason in each row.
 */
public class ZuAbgangRows implements ElementSettings {

	private final List<String> columns = Arrays.asList(ZuAbgangTableModel.COLUMNS);
	private final List<Object[]> rows = new ArrayList<Object[]>();
	private final EventListenerList cellListeners = new EventListenerList();
	private final EventListenerList rowListeners = new EventListenerList();
	private final PropertyChangeSupport support = new PropertyChangeSupport(this);

	@Override
	public int getRowCount() {
		return rows.size();
	}

	@Override
	public int getColumnIndex(String column) {
		return columns.indexOf(column);
	}

	@Override
	public Object getValueAt(int row, int column) {
		return rows.get(row)[column];
	}

	@Override
	public void addRow() {
		final Object[] row = { new DateValue(), new FormClearer(), new ComboBoxField(), new ComboBoxField() };
		for (int i = 0; i < row.length; i++) {
			final int column = i;
			PropertyChangeListener cellChange = e -> fire(cellListeners, rows.indexOf(row), column);
			if (row[i] instanceof DateValue) {
				((DateValue) row[i]).addPropertyChangeListener(cellChange);
			} else if (row[i] instanceof FormClearer) {
				((FormClearer) row[i]).addPropertyChangeListener(cellChange);
			} else {
				((ComboBoxField) row[i]).addChangeListener(cellChange);
			}
		}
		rows.add(row);
		fire(rowListeners, rows.size() - 1, -1);
		support.firePropertyChange("rows", rows.size() - 1, rows.size());
	}

	@Override
	public void clearRows() {
		int count = rows.size();
		rows.clear();
		if (count > 0) {
			fire(rowListeners, 0, -1);
			support.firePropertyChange("rows", count, 0);
		}
	}

	private void fire(EventListenerList listeners, int row, int column) {
		RowEvent event = new RowEvent(this, row, column);
		for (RowListener listener : listeners.getListeners(RowListener.class)) {
			listener.onRow(event);
		}
	}

	@Override
	public void addCellListener(RowListener listener) {
		cellListeners.add(RowListener.class, listener);
	}

	@Override
	public void removeCellListener(RowListener listener) {
		cellListeners.remove(RowListener.class, listener);
	}

	@Override
	public void addRowListener(RowListener listener) {
		rowListeners.add(RowListener.class, listener);
	}

	@Override
	public void removeRowListener(RowListener listener) {
		rowListeners.remove(RowListener.class, listener);
	}

	@Override
	public void addElementChangeListener(PropertyChangeListener listener) {
		support.addPropertyChangeListener(listener);
	}

	@Override
	public void removeElementChangeListener(PropertyChangeListener listener) {
		support.removePropertyChangeListener(listener);
	}

	@Override
	public void addValidationListener(PropertyChangeListener listener) {
		support.addPropertyChangeListener(listener);
	}

	@Override
	public void removeValidationListener(PropertyChangeListener listener) {
		support.removePropertyChangeListener(listener);
	}
}
