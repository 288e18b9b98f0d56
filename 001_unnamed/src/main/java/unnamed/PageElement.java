package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A group field of a form page (field type 9) that holds fields of its own. A group whose members
 * form the rows of a table (isGroup) is bound as a table unless it is read-only; other groups only
 * lay their members out.
 */
public class PageElement extends BasicFormField {
	private static final long serialVersionUID = 1L;

	private final boolean group;
	private final boolean readOnly;
	private List<FormField> fields;
	private int maxRows;

	public PageElement(int id, String name, boolean group, boolean readOnly, List<FormField> fields) {
		super(id, name);
		this.group = group;
		this.readOnly = readOnly;
		this.fields = new ArrayList<FormField>(fields);
	}

	@Override
	public int getType() {
		return 9;
	}

	public boolean isGroup() {
		return group;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	/** The most rows a table group takes; 0 for no limit. */
	public int getMaxRows() {
		return maxRows;
	}

	public void setMaxRows(int maxRows) {
		this.maxRows = maxRows;
	}

	@Override
	public int getFieldCount() {
		return fields.size();
	}

	public FormField getField(int index) {
		return fields.get(index);
	}

	/** A copy with copies of the members. */
	@Override
	public PageElement clone() {
		PageElement copy = (PageElement) super.clone();
		copy.fields = new ArrayList<FormField>();
		for (FormField field : fields) {
			copy.fields.add(field.clone());
		}
		return copy;
	}
}
