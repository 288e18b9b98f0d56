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

	/** The key the control's value is kept under. */
	public String getKey();

	/** The field's definition on the form: its kind, whether it is required. */
	public default FormField getSpec() {
		return getField();
	}

	/** Whether the link pop-up shows when the mouse is over the control: while it is enabled. */
	public default boolean isHoverable() {
		return !(this instanceof java.awt.Component) || ((java.awt.Component) this).isEnabled();
	}

	/** The pattern the value is shown and typed through (a date or number pattern); null for plain text. */
	/** Whether the user may change the value; text and choice controls answer for themselves. */
	public default boolean isEditable() {
		return !(this instanceof java.awt.Component) || ((java.awt.Component) this).isEnabled();
	}

	public default String getFormatPattern() {
		return null;
	}
}
