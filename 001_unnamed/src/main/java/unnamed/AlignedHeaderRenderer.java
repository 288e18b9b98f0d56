package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Column header in the look of the table's own header, with the text aligned as set.
 */
public class AlignedHeaderRenderer implements TableCellRenderer {

	private int alignment = SwingConstants.CENTER;

	/**
	 * @param alignment a SwingConstants alignment such as LEADING or CENTER
	 */
	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		TableCellRenderer header = table.getTableHeader().getDefaultRenderer();
		Component c = header.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (c instanceof JLabel) {
			((JLabel) c).setHorizontalAlignment(alignment);
		}
		return c;
	}
}
