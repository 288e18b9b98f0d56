package unnamed;

import java.beans.PropertyChangeListener;

/**
 * A container element of a form (a group or table of values). Besides changes of its values it
 * reports changes of the element itself and changes that call for a new validation.
 */
public interface ElementSettings extends Component2 {

	void addElementChangeListener(PropertyChangeListener listener);

	void removeElementChangeListener(PropertyChangeListener listener);

	void addValidationListener(PropertyChangeListener listener);

	void removeValidationListener(PropertyChangeListener listener);

	// ---- the rows, as the print engine reads them

	/** The name of the table value. */
	String getName();

	/** Whether the value is the one of the field key (by the field's identifier). */
	default boolean matches(FieldKey key) {
		return key.getId().equals(getName());
	}

	String getTableName();

	int getRowCount();

	/** The row the user is in, -1 for none. */
	int getCurrentRow();

	/** The Kursliste mode of a securities table (an ImportSource's name), null for other tables. */
	String getTableMode();

	/** The value of the cell, null when the row or column does not exist. */
	Component2 getValueAt(int row, int column);

	/** The index of the column of that name, -1 when there is none. */
	int getColumnIndex(String name);

	/**
	 * The rows left for listings once the first rows (cut) are printed on the form itself, at
	 * most the limit when it is above 0.
	 */
	default int getRowCount(byte cut, byte align, int limit) {
		int rows = Math.max(0, getRowCount() - Math.max(0, cut));
		return limit > 0 ? Math.min(rows, limit) : rows;
	}

	/**
	 * The number of listing pages the rows need: the rows after the first (offset) rows, printed
	 * perPage rows a page. Aligned listings start a new page for the form's rows as well.
	 */
	default int computeRows(byte offset, int perPage, boolean aligned) {
		int rows = aligned ? getRowCount() : Math.max(0, getRowCount() - Math.max(0, offset));
		if (rows == 0 || perPage <= 0) {
			return rows == 0 ? 0 : 1;
		}
		return (rows + perPage - 1) / perPage;
	}

	/** The rows already printed on the form itself. */
	int getOffset();

	void setIndex(int index);

	TableDescriptor getDescriptor();

	void setDescriptor(TableSource descriptor);

	default TableDescriptor getTableDescriptor() {
		return getDescriptor();
	}

	/** The directory the rows are read from, null for rows of their own. */
	default DirectoryTable getReference() {
		return isDirectory() ? (DirectoryTable) getDescriptor() : null;
	}

	/** A table whose rows come from a directory of the declaration. */
	default boolean isDirectory() {
		return getDescriptor() instanceof DirectoryTable;
	}

	/** Whether the table's columns may not be split over listings. */
	boolean isFixedColumns();

	/** Whether the table has a fixed number of rows. */
	boolean isFixedSize();

	/** A hidden table prints nothing. */
	boolean isHidden();

	/** A table hidden from the listings. */
	default boolean isHiddenEntry() {
		return getDescriptor() == null || getDescriptor().isExcluded();
	}

	/** Drops the rows of a per-page copy. */
	void reset();

	// ---- editing the rows

	void addRow();

	void clearRows();

	/** Hears of each change of a cell's value. */
	void addCellListener(RowListener listener);

	void removeCellListener(RowListener listener);

	/** Hears of each row added or removed. */
	void addRowListener(RowListener listener);

	void removeRowListener(RowListener listener);

	// ---- the rows, as the test data generator adds and fills them

	default int getRepetitionCount() {
		return getRowCount();
	}

	/** A table of a fixed size takes no further rows. */
	default boolean isRepeatable() {
		return !isFixedSize();
	}

	/** An extended table takes several rows at a time. */
	default boolean isExtended() {
		return false;
	}

	/** The index of the first row to add. */
	default int getFirstIndex() {
		return getRepetitionCount();
	}

	/** The values of the row. */
	FieldGroup getRow(int row);

	/** The value of the row in the column of the field. */
	default ComboBoxField getField(int row, FieldDefinition column) {
		return (ComboBoxField) getValueAt(row, getColumnIndex(column.getId()));
	}

	// ---- the values of a row, by the kind of their field (a row bound to its position, ValueBinder)

	default Component2 getElement(int row, FieldKey field) {
		return getValueAt(row, getColumnIndex(field.getId()));
	}

	default ComboBoxField getTextElement(int row, FieldDefinition field) {
		return (ComboBoxField) getElement(row, field);
	}

	default FormClearer getNumberElement(int row, NumberField field) {
		return (FormClearer) getElement(row, field);
	}

	default IntegerElement getIntegerElement(int row, IntegerField field) {
		return (IntegerElement) getElement(row, field);
	}

	default Component2 getDateElement(int row, DateField field) {
		return getElement(row, field);
	}

	/** The check box of the row as a flag, selected when its value reads "true". */
	default Flag getBooleanElement(int row, BooleanField field) {
		Flag flag = new Flag();
		flag.setValue(getElement(row, field).getValue());
		return flag;
	}
}
