package unnamed;

import com.beltavia.app.tool.InstanceContext;

import javax.swing.JComboBox;

/**
 * The drop-down of a choice field on a form page: the user picks one of the field's options.
 */
public class ChoiceControl extends JComboBox<String> implements FieldControl, ChoiceValue, ComboFieldValue, InputElement {
	private static final long serialVersionUID = 1L;

	private final ChoiceField field;

	public ChoiceControl(InstanceContext context, FieldDefinition definition, ChoiceField field) {
		super(field.getOptions());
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
	public String[] getOptions() {
		return field.getOptions();
	}

	@Override
	public String getValueString() {
		return getSelectedItem() == null ? "" : getSelectedItem().toString();
	}
}
