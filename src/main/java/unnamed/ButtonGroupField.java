package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of buttons of a form page (field type 7) of which one at most is selected; its members
 * are fields of their own.
 */
public class ButtonGroupField extends BasicFormField {
	private static final long serialVersionUID = 1L;

	private final String groupName;
	private final List<FormField> fields;

	public ButtonGroupField(int id, String name, String groupName, List<FormField> fields) {
		super(id, name);
		this.groupName = groupName;
		this.fields = new ArrayList<FormField>(fields);
	}

	@Override
	public int getType() {
		return 7;
	}

	public String getGroupName() {
		return groupName;
	}

	@Override
	public int getFieldCount() {
		return fields.size();
	}

	@Override
	public FormField getChild(int index) {
		return getField(index);
	}

	public FormField getField(int index) {
		return fields.get(index);
	}
}
