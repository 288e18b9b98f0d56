package unnamed;

import java.awt.Component;
import java.text.MessageFormat;
import java.util.EventObject;

import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * Shows a cell's value as text, through a text format ({0} stands for the value) when one is
 * given; the cell cannot be edited. A form text wraps over the cell's lines.
 */
public class GenericCellEditor extends CellRendererEditor {
	private static final long serialVersionUID = 1L;

	private final int alignment;
	private final String textFormat;
	private boolean formText;

	public GenericCellEditor(boolean inTable, boolean wrap, int alignment, String textFormat) {
		super(inTable);
		this.alignment = alignment;
		this.textFormat = textFormat;
		setWrapping(wrap);
	}

	public void setFormText(boolean formText) {
		this.formText = formText;
	}

	@Override
	protected int getAlignment() {
		return alignment;
	}

	@Override
	protected String format(Object value) {
		String text = value == null ? "" : textFormat != null ? MessageFormat.format(textFormat, value) : value.toString();
		return formText && !text.isEmpty() ? "<html>" + text + "</html>" : text;
	}

	@Override
	public boolean isCellEditable(EventObject event) {
		return false;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object cell, boolean isSelected, int row, int column) {
		return new JLabel(format(valueOf(cell)));
	}

	@Override
	public Object getCellEditorValue() {
		return null;
	}
}
