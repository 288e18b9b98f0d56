package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * Edits a cell by choosing a row of a lookup list: the cell holds the row's key and shows its
 * display text (or the lookup column set). Only rows whose display text contains the filter are
 * offered; an editable lookup also takes a typed text as it is.
 */
public class LookupCellEditor extends CellRendererEditor {
	private static final long serialVersionUID = 1L;

	/** Set while the editor shows the cell's value, which is no choice of the user's. */
	private boolean showing;

	private final List<String[]> rows = new ArrayList<String[]>();
	private final int keyField;
	private final int displayField;
	private int lookupColumn = -1;
	private final JComboBox<String> editor = new JComboBox<String>();

	public LookupCellEditor(List<String[]> source, int keyField, int displayField, boolean inTable, boolean editable,
			String filter) {
		super(inTable);
		this.keyField = keyField;
		this.displayField = displayField;
		for (String[] row : source) {
			if (filter == null || row[displayField].contains(filter)) {
				rows.add(row);
				editor.addItem(row[displayField]);
			}
		}
		editor.setEditable(editable);
		editor.addActionListener(e -> {
			if (!showing) {
				stopCellEditing();
			}
		});
	}

	/** The column of the lookup's rows the cell shows. */
	public void setLookupColumn(int lookupColumn) {
		this.lookupColumn = lookupColumn;
	}

	@Override
	protected String format(Object value) {
		for (String[] row : rows) {
			if (row[keyField].equals(value)) {
				return row[lookupColumn >= 0 ? lookupColumn : displayField];
			}
		}
		return super.format(value);
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object cell, boolean isSelected, int row, int column) {
		Object value = valueOf(cell);
		showing = true;
		Object shown = value == null ? null : format(value);
		for (String[] lookupRow : rows) {
			if (lookupRow[keyField].equals(value)) {
				shown = lookupRow[displayField];
			}
		}
		editor.setSelectedItem(shown);
		showing = false;
		if (inTable) {
			editor.setBorder(BorderFactory.createEmptyBorder());
		}
		return editor;
	}

	@Override
	public Object getCellEditorValue() {
		Object selected = editor.getSelectedItem();
		for (String[] row : rows) {
			if (row[displayField].equals(selected)) {
				return row[keyField];
			}
		}
		return selected;
	}
}
