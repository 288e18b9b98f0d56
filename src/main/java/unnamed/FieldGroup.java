package unnamed;

/**
 * A fixed row of text fields of a form that are filled together (for example the seven lines of
 * a name and address block).
 */
public interface FieldGroup {

	/**
	 * @return the field at the index (counted from 0)
	 */
	ComboBoxField getField(int index);

	ComboBoxField[] getFields();

	/** The key of the row among the rows of its table: the row itself unless it has another. */
	default String getId() {
		return String.valueOf(System.identityHashCode(this));
	}
}
