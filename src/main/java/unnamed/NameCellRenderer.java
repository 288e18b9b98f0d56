package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Form-name cell: leading aligned, with the whole name as tool tip, since long names are cut.
 */
public class NameCellRenderer extends DefaultTableCellRenderer {

	public NameCellRenderer() {
		setHorizontalAlignment(SwingConstants.LEADING);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		setToolTipText(value != null ? value.toString() : null);
		return this;
	}
}
