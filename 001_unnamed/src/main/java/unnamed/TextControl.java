package unnamed;

import com.beltavia.app.tool.InstanceContext;

import javax.swing.JTextField;

/**
 * The text box of a text field on a form page: the user types the field's value in it.
 */
public class TextControl extends JTextField implements ValueBinding, FieldValue, InputElement {
	private static final long serialVersionUID = 1L;

	private final TextInputField field;

	public TextControl(InstanceContext context, FieldDefinition definition, TextInputField field) {
		this.field = field;
		setName(field.getName());
		if (definition != null) {
			setToolTipText(definition.getLabel());
		}
	}

	/** The form's value the control shows is kept under the field's name. */
	@Override
	public String getKey() {
		return field.getName();
	}

	@Override
	public FormField getField() {
		return field;
	}

	@Override
	public int getIndex() {
		return -1;
	}

	@Override
	public String getValueString() {
		return getText();
	}
}
