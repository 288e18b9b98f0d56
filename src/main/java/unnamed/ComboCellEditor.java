package unnamed;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * Edits a cell by choosing one of fixed options; the cell holds the option's text.
 */
public class ComboCellEditor extends CellRendererEditor {
	private static final long serialVersionUID = 1L;

	/** Set while the editor shows the cell's value, which is no choice of the user's. */
	private boolean showing;

	private final JComboBox<String> editor;

	public ComboCellEditor(String[] options, boolean inTable) {
		super(inTable);
		editor = new JComboBox<String>(options);
		// the choice ends the edit
		editor.addActionListener(e -> {
			if (!showing) {
				stopCellEditing();
			}
		});
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object cell, boolean isSelected, int row, int column) {
		Object value = valueOf(cell);
		showing = true;
		editor.setSelectedItem(value == null ? null : value.toString());
		showing = false;
		if (inTable) {
			editor.setBorder(BorderFactory.createEmptyBorder());
		}
		return editor;
	}

	@Override
	public Object getCellEditorValue() {
		return editor.getSelectedItem();
	}
}
