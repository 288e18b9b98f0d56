package unnamed;

import javax.swing.table.AbstractTableModel;

/**
 * The forms printed on originals, one row each: the form, whether it is printed and on how many
 * pages at most. Edits go into the print settings, which the dialog saves.
 */
public class SettingsTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;

	private static final String[] COLUMNS = { "FormName", "Print", "MaxPages" };

	private final PrintSettingsStore settings;

	public SettingsTableModel(PrintSettingsStore settings) {
		this.settings = settings;
	}

	@Override
	public int getRowCount() {
		return settings.getEntries().size();
	}

	@Override
	public int getColumnCount() {
		return COLUMNS.length;
	}

	@Override
	public String getColumnName(int column) {
		return Messages2.getString("Framework", "DlgConfigureDuplexA3.Column." + COLUMNS[column] + ".text");
	}

	@Override
	public Class<?> getColumnClass(int column) {
		return column == 0 ? String.class : column == 1 ? Boolean.class : Integer.class;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return column > 0;
	}

	@Override
	public Object getValueAt(int row, int column) {
		FormSettings form = settings.getEntries().get(row);
		return column == 0 ? form.getFormId() : column == 1 ? (Object) form.isEnabled() : (Object) form.getMaxPages();
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		FormSettings form = settings.getEntries().get(row);
		if (column == 1) {
			form.setEnabled(Boolean.TRUE.equals(value));
		} else if (column == 2 && value instanceof Integer) {
			form.setMaxPages(Math.max(1, (Integer) value));
		}
		fireTableCellUpdated(row, column);
	}
}
