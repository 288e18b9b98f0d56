package unnamed;

import com.beltavia.app.tool.InstanceContext;

import javax.swing.JLabel;

/**
 * The place of a photo (media field) on a form page; it shows the photo once one is set as its icon.
 */
public class MediaControl extends JLabel {
	private static final long serialVersionUID = 1L;

	public MediaControl(InstanceContext context, FieldDefinition definition, MediaField field) {
		setName(field.getName());
		if (definition != null) {
			setToolTipText(definition.getLabel());
		}
	}
}
