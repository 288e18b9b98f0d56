package unnamed;

/**
 * An input control of a form, as far as others read it.
 */
public interface FieldValue {

	/** The value as the control shows it. */
	public String getValueString();
}
