package unnamed;

import com.beltavia.app.tool.InstanceContext;

import javax.swing.JTextArea;

/**
 * Shows the text of a form text (field type 10) on a form page. The text is made by the program,
 * so the user cannot edit it.
 */
public class FormTextControl extends JTextArea implements FieldControl, TextFieldValue, InputElement {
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

	@Override
	public FormField getField() {
		return field;
	}

	@Override
	public String getValueString() {
		return getText();
	}
}
