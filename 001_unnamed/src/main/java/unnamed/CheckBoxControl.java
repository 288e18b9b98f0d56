package unnamed;

import com.beltavia.app.tool.InstanceContext;

import javax.swing.JCheckBox;

/**
 * The check box of a check box field on a form page.
 */
public class CheckBoxControl extends JCheckBox implements ValueBinding, FieldValue, InputElement {
	private static final long serialVersionUID = 1L;

	private final CheckBoxField field;

	public CheckBoxControl(InstanceContext context, FieldDefinition definition, CheckBoxField field) {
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
		return String.valueOf(isSelected());
	}
}
