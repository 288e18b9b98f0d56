package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.table.TableColumn;

/**
 * Keeps the width the user gives a column of a table field, so that the table keeps it when it is
 * shown again.
 */
class ColumnWidthListener implements PropertyChangeListener {

	private final TableController owner;

	ColumnWidthListener(TableController owner) {
		this.owner = owner;
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		if ("width".equals(event.getPropertyName()) && event.getSource() instanceof TableColumn) {
			TableColumn column = (TableColumn) event.getSource();
			ColumnGroup group = owner.rowProvider.getColumnSet().getGroup(column.getModelIndex());
			if (group != null) {
				// the model reports ten times the ratio as the preferred width
				group.setWidthRatio(column.getWidth() / 10.0);
			}
		}
	}
}
