package unnamed;

import com.beltavia.app.tool.InstanceContext;

import javax.swing.JCheckBox;

/**
 * The check box of a check box field on a form page.
 */
public class CheckBoxControl extends JCheckBox {
	private static final long serialVersionUID = 1L;

	public CheckBoxControl(InstanceContext context, FieldDefinition definition, CheckBoxField field) {
		setName(field.getName());
		if (definition != null) {
			setToolTipText(definition.getLabel());
		}
	}
}
