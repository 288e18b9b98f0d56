package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Shows and edits the cells of one column of a table field. The cell's value may come wrapped in
 * a CellValue; it is shown through format. In design mode no cell is edited.
 */
public abstract class CellRendererEditor extends AbstractCellEditor implements TableCellRenderer, TableCellEditor {
	private static final long serialVersionUID = 1L;

	private static final Color REQUIRED_COLOR = new Color(0xD0, 0x40, 0x40);

	private final DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
	/** Inside a table the editing component draws no border of its own. */
	protected final boolean inTable;
	private boolean required;
	private boolean tableMode;
	private boolean designMode;
	private boolean wrapping;

	protected CellRendererEditor(boolean inTable) {
		this.inTable = inTable;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public void setTableMode(boolean tableMode) {
		this.tableMode = tableMode;
	}

	public void setDesignMode(boolean designMode) {
		this.designMode = designMode;
	}

	/** Whether a text longer than the cell goes on over the cell's lines. */
	public void setWrapping(boolean wrapping) {
		this.wrapping = wrapping;
	}

	/** Lets go of what the editor holds; the plain editors hold nothing. */
	public void dispose() {
	}

	/** The cell's value, taken out of its CellValue. */
	protected static Object valueOf(Object value) {
		return value instanceof CellValue ? ((CellValue) value).getValue() : value;
	}

	/** The text a value is shown as. */
	protected String format(Object value) {
		return value == null ? "" : value.toString();
	}

	protected int getAlignment() {
		return SwingConstants.LEADING;
	}

	@Override
	public boolean isCellEditable(EventObject event) {
		return !designMode;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		Object v = valueOf(value);
		String text = format(v);
		renderer.getTableCellRendererComponent(table, wrapping && !text.isEmpty() && !text.startsWith("<html>")
				? "<html>" + text + "</html>" : text, false, hasFocus, row, column);
		renderer.setHorizontalAlignment(getAlignment());
		// in a table the rows' bands painted by the table show through
		renderer.setOpaque(!tableMode);
		if (required && v == null) {
			// a required cell without a value is framed
			renderer.setBorder(BorderFactory.createLineBorder(REQUIRED_COLOR));
		}
		return renderer;
	}
}
