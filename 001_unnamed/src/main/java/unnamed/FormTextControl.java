package unnamed;

import com.beltavia.app.tool.InstanceContext;

import javax.swing.JTextArea;

/**
 * Shows the text of a form text (field type 10) on a form page. The text is made by the program,
 * so the user cannot edit it.
 */
public class FormTextControl extends JTextArea implements ValueBinding, TextFieldValue, InputElement {
	private static final long serialVersionUID = 1L;

	private final FormTextField field;

	public FormTextControl(InstanceContext context, FieldDefinition definition, FormTextField field) {
		super(field.getText());
		this.field = field;
		setName(field.getName());
		setEditable(false);
		setOpaque(false);
		setLineWrap(true);
		setWrapStyleWord(true);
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
