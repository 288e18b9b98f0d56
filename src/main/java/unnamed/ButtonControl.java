package unnamed;

import com.beltavia.app.tool.InstanceContext;

import javax.swing.JRadioButton;

/**
 * The button of a button field on a form page; in a button group it is one of the exclusive options.
 */
public class ButtonControl extends JRadioButton {
	private static final long serialVersionUID = 1L;

	public ButtonControl(InstanceContext context, FieldDefinition definition, ButtonField field) {
		setName(field.getName());
		if (definition != null) {
			setToolTipText(definition.getLabel());
		}
	}
}
