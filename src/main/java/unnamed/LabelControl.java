package unnamed;

import com.beltavia.app.tool.InstanceContext;

import javax.swing.JLabel;

/**
 * Shows the text of a label field on a form page.
 */
public class LabelControl extends JLabel {
	private static final long serialVersionUID = 1L;

	public LabelControl(InstanceContext context, FieldDefinition definition, LabelTextField field) {
		super(field.getText());
		setName(field.getName());
		if (definition != null) {
			setToolTipText(definition.getLabel());
		}
	}
}
