package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Column header in the look of the table's own header, with the text aligned as set. The header
 * of a column that needs a value is marked with a star, except in design mode.
 */
public class AlignedHeaderRenderer implements TableCellRenderer {

	private int alignment = SwingConstants.CENTER;
	private final boolean required;
	private boolean designMode;
	private TableCellRenderer header;

	public AlignedHeaderRenderer() {
		this(false);
	}

	public AlignedHeaderRenderer(boolean required) {
		this.required = required;
	}

	public void setDesignMode(boolean designMode) {
		this.designMode = designMode;
	}

	/**
	 * @param alignment a SwingConstants alignment such as LEADING or CENTER
	 */
	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		if (header == null) {
			header = new JTableHeader().getDefaultRenderer();
		}
		Object text = required && !designMode && value != null ? value + " *" : value;
		Component c = header.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
		if (c instanceof JLabel) {
			((JLabel) c).setHorizontalAlignment(alignment);
		}
		return c;
	}
}
