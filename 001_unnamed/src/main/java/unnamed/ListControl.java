package unnamed;

import com.beltavia.app.tool.InstanceContext;

import javax.swing.JList;

/**
 * The list of a list field on a form page: shows the field's values, the user selects among them.
 */
public class ListControl extends JList<String> {
	private static final long serialVersionUID = 1L;

	public ListControl(InstanceContext context, FieldDefinition definition, ListField field) {
		super(field.getItems());
		setName(field.getName());
		if (definition != null) {
			setToolTipText(definition.getLabel());
		}
	}
}
