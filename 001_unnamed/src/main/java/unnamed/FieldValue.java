package unnamed;

/**
 * An input control of a form, as far as others read it.
 */
public interface FieldValue {

	/** The value as the control shows it. */
	public String getValueString();

	/** The field of the form the control shows. */
	public FormField getField();

	/** The index of the control's value within a repeated group, -1 when it has none. */
	public int getIndex();
}
