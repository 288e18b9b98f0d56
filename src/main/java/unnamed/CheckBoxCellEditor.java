/*
 * Renders and edits Boolean cells with a single check box and a single blank label that every cell
 * shares. configure resets the shared component's state on each call, so what it shows always
 * comes from the latest cell asked for. A click ends the edit, and the table then reads
 * getCellEditorValue.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Renders and edits a Boolean cell as a centred check box; a cell without a value stays blank. A
 * click ends the edit at once, so the model gets the new value through setValueAt.
 */
public class CheckBoxCellEditor extends AbstractCellEditor implements TableCellEditor, TableCellRenderer {

	private final JCheckBox checkBox = new JCheckBox();
	private final JLabel blank = new JLabel();

	public CheckBoxCellEditor() {
		checkBox.setHorizontalAlignment(SwingConstants.CENTER);
		checkBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Ending the edit on the click commits the toggled value at once, without waiting
				// for focus to leave the cell.
				stopCellEditing();
			}
		});
		// A JLabel is not opaque by default, so without this the background set in configure would
		// not be painted.
		blank.setOpaque(true);
	}

	@Override
	public Object getCellEditorValue() {
		return Boolean.valueOf(checkBox.isSelected());
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// The editor passes true for selection, so the cell being edited is always drawn with the
		// table's selection background.
		return configure(table, value, true, row, column);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		return configure(table, value, isSelected, row, column);
	}

	private Component configure(JTable table, Object value, boolean isSelected, int row, int column) {
		// A null or non-Boolean value shows the blank label in the table's background colour.
		if (!(value instanceof Boolean)) {
			blank.setBackground(table.getBackground());
			return blank;
		}
		checkBox.setSelected(((Boolean) value).booleanValue());
		// A cell the table reports as not editable shows a disabled check box.
		checkBox.setEnabled(table.isCellEditable(row, column));
		checkBox.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		return checkBox;
	}
}
