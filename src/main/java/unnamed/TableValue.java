/*
 * Keeps a form table's rows as arrays of cell components, one per column name, and tells listeners
 * when rows change. A row's cells are made by createCell and are wired to the cell listeners when
 * the row is added. Every change listener, element-change listener and validation listener is
 * registered on the same property change support, so each hears every "value" event. TablePainter
 * reads cells through getValueAt and getColumnIndex, and starts listing pages at getOffset.
 */
package unnamed;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.EventListenerList;

/**
 * The value of a table of a form: rows of cell values, one column per field of its table
 * element. Listeners hear of rows added or removed and of changes of a cell's value.
 */
public class TableValue implements ElementSettings, Component2 {

	private final PropertyChangeSupport support = new PropertyChangeSupport(this);
	private final String name;
	/**
	 * Column names, used as keys by getColumnIndex; every row array is this long.
	 */
	private final List<String> columns = new ArrayList<String>();
	/**
	 * Filled only by the constructor that takes definitions, so it may be shorter than columns.
	 */
	private final List<FieldDefinition> fields = new ArrayList<FieldDefinition>();
	private final List<Component2[]> rows = new ArrayList<Component2[]>();
	private TableDescriptor descriptor;
	private int offset;
	private boolean fixedSize;
	private boolean hidden;
	/**
	 * Stays -1 until setCurrentRow is called.
	 */
	private int currentRow = -1;
	private String tableMode;
	private final EventListenerList cellListeners = new EventListenerList();
	/**
	 * Row listeners get events with column -1; cell listeners get the row and column of the
	 * changed cell.
	 */
	private final EventListenerList rowListeners = new EventListenerList();

	public TableValue(String name, List<String> columns) {
		this.name = name;
		this.columns.addAll(columns);
	}

	/** A table of a column for each field, whose cells hold values of the field's kind. */
	public TableValue(String name, FieldDefinition... fields) {
		this.name = name;
		for (FieldDefinition field : fields) {
			columns.add(field.getId());
			this.fields.add(field);
		}
	}

	/** Adds a row of text cells, in the order of the columns. */
	public void addRow(String... cells) {
		// Extra texts are ignored and missing ones leave cells empty: addRow("a", "b", "c") on two
		// columns sets only "a" and "b".
		final Component2[] row = new Component2[columns.size()];
		for (int i = 0; i < row.length; i++) {
			row[i] = createCell(i);
			if (i < cells.length) {
				row[i].setValue(cells[i]);
			}
			final int column = i;
			// The row index is looked up when the cell changes, so it stays right after earlier
			// rows are removed; it is -1 once the row is gone.
			row[i].addChangeListener(e -> fire(cellListeners, rows.indexOf(row), column));
		}
		rows.add(row);
		// Old and new values always differ by one, so PropertyChangeSupport always sends this
		// event.
		support.firePropertyChange("value", rows.size() - 1, rows.size());
		fire(rowListeners, rows.size() - 1, -1);
	}

	/** The empty value of a new cell of the column. */
	protected Component2 createCell(int column) {
		// A table built from column names has no definitions, so each of its cells is a
		// ComboBoxField named after its column.
		FieldDefinition field = column < fields.size() ? fields.get(column) : null;
		if (field instanceof NumberField) {
			return new NumberField((NumberField) field);
		} else if (field instanceof IntegerField) {
			return new IntegerDataValue();
		} else if (field instanceof DateField) {
			return new DateValue();
		}
		return new ComboBoxField(columns.get(column));
	}

	@Override
	public void addRow() {
		addRow(new String[0]);
	}

	@Override
	public void clearRows() {
		// With no rows the property event has equal old and new values (0 and 0), so
		// PropertyChangeSupport sends nothing, and the row event is skipped too.
		int count = rows.size();
		rows.clear();
		support.firePropertyChange("value", count, 0);
		if (count > 0) {
			fire(rowListeners, 0, -1);
		}
	}

	private void fire(EventListenerList listeners, int row, int column) {
		RowEvent event = new RowEvent(this, row, column);
		for (RowListener listener : listeners.getListeners(RowListener.class)) {
			listener.onRow(event);
		}
	}

	@Override
	public void addCellListener(RowListener listener) {
		cellListeners.add(RowListener.class, listener);
	}

	@Override
	public void removeCellListener(RowListener listener) {
		cellListeners.remove(RowListener.class, listener);
	}

	@Override
	public void addRowListener(RowListener listener) {
		rowListeners.add(RowListener.class, listener);
	}

	@Override
	public void removeRowListener(RowListener listener) {
		rowListeners.remove(RowListener.class, listener);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getTableName() {
		return name;
	}

	@Override
	public Object getValue() {
		// The live list is returned, so a change made through it sends no event.
		return rows;
	}

	@Override
	public void setValue(Object value) {
		@SuppressWarnings("unchecked")
		List<Component2[]> restored = value instanceof List ? new ArrayList<Component2[]>((List<Component2[]>) value) : new ArrayList<Component2[]>();
		rows.clear();
		rows.addAll(restored);
		support.firePropertyChange("value", null, rows.size());
	}

	@Override
	public boolean isEmpty() {
		return rows.isEmpty();
	}

	@Override
	public int getRowCount() {
		return rows.size();
	}

	@Override
	public int getCurrentRow() {
		return currentRow;
	}

	public void setCurrentRow(int currentRow) {
		this.currentRow = currentRow;
	}

	@Override
	public String getTableMode() {
		return tableMode;
	}

	public void setTableMode(String tableMode) {
		this.tableMode = tableMode;
	}

	@Override
	public Component2 getValueAt(int row, int column) {
		// Out-of-range row or column gives null, and TablePainter skips null cells.
		return row >= 0 && row < rows.size() && column >= 0 && column < columns.size() ? rows.get(row)[column] : null;
	}

	@Override
	public int getColumnIndex(String column) {
		// An unknown column gives -1, which getValueAt answers with null.
		return columns.indexOf(column);
	}

	@Override
	public int getOffset() {
		return offset;
	}

	@Override
	public void setIndex(int index) {
		// Stored as the offset that TablePainter uses for the first row of the first listing page.
		this.offset = index;
	}

	@Override
	public TableDescriptor getDescriptor() {
		return descriptor;
	}

	@Override
	public void setDescriptor(TableSource descriptor) {
		// A source that is not a TableDescriptor throws ClassCastException.
		this.descriptor = (TableDescriptor) descriptor;
	}

	@Override
	public boolean isFixedColumns() {
		return false;
	}

	@Override
	public boolean isFixedSize() {
		return fixedSize;
	}

	public void setFixedSize(boolean fixedSize) {
		this.fixedSize = fixedSize;
	}

	@Override
	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	@Override
	public void reset() {
		// Unlike clearRows, no listener is told.
		rows.clear();
	}

	@Override
	public void addChangeListener(PropertyChangeListener listener) {
		support.addPropertyChangeListener(listener);
	}

	@Override
	public void removeChangeListener(PropertyChangeListener listener) {
		support.removePropertyChangeListener(listener);
	}

	@Override
	public void addElementChangeListener(PropertyChangeListener listener) {
		support.addPropertyChangeListener(listener);
	}

	@Override
	public void removeElementChangeListener(PropertyChangeListener listener) {
		support.removePropertyChangeListener(listener);
	}

	@Override
	public void addValidationListener(PropertyChangeListener listener) {
		support.addPropertyChangeListener(listener);
	}

	@Override
	public void removeValidationListener(PropertyChangeListener listener) {
		support.removePropertyChangeListener(listener);
	}

	@Override
	public FieldGroup getRow(int row) {
		// Only ComboBoxField cells are kept, so number, integer and date cells are left out; a row
		// out of range throws.
		java.util.List<ComboBoxField> cells = new ArrayList<ComboBoxField>();
		for (Component2 cell : rows.get(row)) {
			if (cell instanceof ComboBoxField) {
				cells.add((ComboBoxField) cell);
			}
		}
		return new NamedItemArray(cells.toArray(new ComboBoxField[0]));
	}
}
