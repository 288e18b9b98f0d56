package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The prepared layout of one page of a form: its name, its size in points and its fields.
 */
public class PageLocation implements TableSpec, Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	private final String name;
	private float width;
	private float height;
	private List<FormField> fields = new ArrayList<FormField>();

	public PageLocation(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void addField(FormField field) {
		fields.add(field);
	}

	@Override
	public int getFieldCount() {
		return fields.size();
	}

	@Override
	public FormField getField(int index) {
		return fields.get(index);
	}

	/** Adds the fields of this page to the list. */
	public void collectFields(List<FormField> result) {
		result.addAll(fields);
	}

	/** Whether the page has the name or holds a field of that name (ignoring case). */
	public boolean containsName(String name) {
		return name != null && (name.equalsIgnoreCase(this.name) || findField(name) != null);
	}

	/**
	 * The name of the control to open for the name: the field of that name, or the page's first
	 * field when the name is the page's. Null when there is none.
	 */
	public String getNameValue(String name) {
		FormField field = findField(name);
		if (field == null && name != null && name.equalsIgnoreCase(this.name) && !fields.isEmpty()) {
			field = fields.get(0);
		}
		return field == null ? null : field.getName();
	}

	private FormField findField(String name) {
		for (FormField field : fields) {
			if (field.getName() != null && field.getName().equalsIgnoreCase(name)) {
				return field;
			}
		}
		return null;
	}

	/** A copy with copies of the fields, so that changes to it do not reach this one. */
	@Override
	public Object clone() {
		try {
			PageLocation copy = (PageLocation) super.clone();
			copy.fields = new ArrayList<FormField>();
			for (FormField field : fields) {
				copy.fields.add(field.clone());
			}
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
