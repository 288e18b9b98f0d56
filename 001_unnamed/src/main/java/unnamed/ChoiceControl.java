package unnamed;

import com.beltavia.app.tool.InstanceContext;

import javax.swing.JComboBox;

/**
 * The drop-down of a choice field on a form page: the user picks one of the field's options.
 */
public class ChoiceControl extends JComboBox<String> {
	private static final long serialVersionUID = 1L;

	public ChoiceControl(InstanceContext context, FieldDefinition definition, ChoiceField field) {
		super(field.getOptions());
		setName(field.getName());
		if (definition != null) {
			setToolTipText(definition.getLabel());
		}
	}
}
