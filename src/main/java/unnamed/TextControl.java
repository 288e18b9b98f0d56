package unnamed;

import com.beltavia.app.tool.InstanceContext;

import javax.swing.JTextField;

/**
 * The text box of a text field on a form page: the user types the field's value in it.
 */
public class TextControl extends JTextField implements FieldControl, InputElement {
	private static final long serialVersionUID = 1L;

	private final TextInputField field;
	private final String formatPattern;

	public TextControl(InstanceContext context, FieldDefinition definition, TextInputField field) {
		this.field = field;
		// amounts and whole numbers are typed and shown as numbers
		this.formatPattern = definition instanceof NumberField ? "#,##0.00" : definition instanceof IntegerField ? "#,##0" : null;
		setName(field.getName());
		if (definition != null) {
			setToolTipText(definition.getLabel());
		}
	}

	@Override
	public FormField getField() {
		return field;
	}

	@Override
	public String getFormatPattern() {
		return formatPattern;
	}

	@Override
	public String getValueString() {
		return getText();
	}
}
