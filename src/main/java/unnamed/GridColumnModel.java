package unnamed;

import javax.swing.table.DefaultTableColumnModel;

/**
 * Column model of a GridTable.
 */
class GridColumnModel extends DefaultTableColumnModel {
	private static final long serialVersionUID = 1L;
}
