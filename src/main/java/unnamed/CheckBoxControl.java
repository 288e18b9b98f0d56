package unnamed;

import com.beltavia.app.tool.InstanceContext;

import javax.swing.JCheckBox;

/**
 * The check box of a check box field on a form page.
 */
public class CheckBoxControl extends JCheckBox implements FieldControl, InputElement, ToggleOption {
	private static final long serialVersionUID = 1L;

	private final CheckBoxField field;

	public CheckBoxControl(InstanceContext context, FieldDefinition definition, CheckBoxField field) {
		this.field = field;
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
	public String getValueString() {
		return String.valueOf(isSelected());
	}

	/** 1 while the box is checked. */
	@Override
	public int getState() {
		return isSelected() ? 1 : 0;
	}
}
