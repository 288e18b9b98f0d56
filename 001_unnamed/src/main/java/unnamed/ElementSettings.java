package unnamed;

import java.beans.PropertyChangeListener;

/**
 * A container element of a form (a group or table of values). Besides changes of its values it
 * reports changes of the element itself and changes that call for a new validation. A table holds
 * rows of values, one a column, known by the column's title.
 */
public interface ElementSettings {

	void addElementChangeListener(PropertyChangeListener listener);

	void removeElementChangeListener(PropertyChangeListener listener);

	void addValidationListener(PropertyChangeListener listener);

	void removeValidationListener(PropertyChangeListener listener);

	int getRowCount();

	/** The index of the column of that title, -1 when there is none. */
	int getColumnIndex(String column);

	/** The value element of the cell. */
	Object getValueAt(int row, int column);

	void addRow();

	void clearRows();

	/** Hears of each change of a cell's value. */
	void addCellListener(RowListener listener);

	void removeCellListener(RowListener listener);

	/** Hears of each row added or removed. */
	void addRowListener(RowListener listener);

	void removeRowListener(RowListener listener);
}
