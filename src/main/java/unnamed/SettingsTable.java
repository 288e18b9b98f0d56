package unnamed;

import javax.swing.JTable;

/**
 * The table of the forms printed on originals.
 */
public class SettingsTable extends JTable {
	private static final long serialVersionUID = 1L;

	public SettingsTable(SettingsTableModel model) {
		super(model);
		setFillsViewportHeight(true);
		getColumnModel().getColumn(0).setPreferredWidth(ColumnWidths.getColumnWidth(0));
	}
}
