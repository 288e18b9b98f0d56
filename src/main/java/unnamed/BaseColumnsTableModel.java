package unnamed;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * A table whose subclass lays out its columns in setupColumns, once the model has its columns.
 */
public abstract class BaseColumnsTableModel extends JTable {

	protected BaseColumnsTableModel(TableModel model) {
		super(model);
	}

	public abstract void setupColumns();
}
