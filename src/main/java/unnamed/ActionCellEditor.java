package unnamed;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;

/**
 * A button in a cell: a click ends the edit and leaves the cell's value as it was, so that the
 * table's listeners see the click.
 */
public class ActionCellEditor extends CellRendererEditor {
	private static final long serialVersionUID = 1L;

	private final JButton button = new JButton();
	private Object value;

	public ActionCellEditor(boolean inTable) {
		super(inTable);
		button.addActionListener(e -> stopCellEditing());
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object cell, boolean isSelected, boolean hasFocus,
			int row, int column) {
		JButton shown = new JButton(format(valueOf(cell)));
		return shown;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object cell, boolean isSelected, int row, int column) {
		value = valueOf(cell);
		button.setText(format(value));
		return button;
	}

	@Override
	public Object getCellEditorValue() {
		return value;
	}
}
