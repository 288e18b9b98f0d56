package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * A row listener that hands each change on as the row and column that changed (column -1 for a
 * row added or removed); as a listener of a form's fields it hears of their changes.
 */
public abstract class ComboBoxHandler implements RowListener, PropertyChangeListener {

	@Override
	public void onRow(RowEvent e) {
		cellChanged(e.getRowIndex(), e.getColumn());
	}

	protected void cellChanged(int row, int col) {
		onRowChanged(row, col);
	}

	protected void onRowChanged(int row, int column) {
	}

	/** A field of a form changed; a table's handler hears of its cells through onRowChanged. */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
	}
}
