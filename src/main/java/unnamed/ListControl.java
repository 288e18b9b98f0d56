package unnamed;

import com.beltavia.app.tool.InstanceContext;

import javax.swing.JList;

/**
 * The list of a list field on a form page: shows the field's values, the user selects among them.
 */
public class ListControl extends JList<String> implements ListComponent, FieldControl {
	private static final long serialVersionUID = 1L;

	private final ListField field;

	public ListControl(InstanceContext context, FieldDefinition definition, ListField field) {
		super(field.getItems());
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
		return getSelectedValue() == null ? "" : getSelectedValue();
	}
}
