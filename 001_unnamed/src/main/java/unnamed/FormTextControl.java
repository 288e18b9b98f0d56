package unnamed;

import com.beltavia.app.tool.InstanceContext;

import javax.swing.JTextArea;

/**
 * Shows the text of a form text (field type 10) on a form page. The text is made by the program,
 * so the user cannot edit it.
 */
public class FormTextControl extends JTextArea {
	private static final long serialVersionUID = 1L;

	public FormTextControl(InstanceContext context, FieldDefinition definition, FormTextField field) {
		super(field.getText());
		setName(field.getName());
		setEditable(false);
		setOpaque(false);
		setLineWrap(true);
		setWrapStyleWord(true);
		if (definition != null) {
			setToolTipText(definition.getLabel());
		}
	}
}
