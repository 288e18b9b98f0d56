package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;

/**
 * The prepared layout of one page of a form: its name, its size in points and its fields.
 */
public class PageLocation implements TableSpec, Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	private final String name;
	private float width;
	private float height;
	private List<FormField> fields = new ArrayList<FormField>();
	private int position = -1;
	private boolean hidden;
	private boolean visible = true;
	private String templateName;
	private FormData rootNode;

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

	/** The one-based index of the page printed on the same sheet as this one, -1 for none. */
	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/** The page this one is printed together with (see getPosition). */
	public int getParentPage() {
		return position;
	}

	/** A page already printed in this job, which is not printed again. */
	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	/** Whether the page is shown on the screen (a page being printed is not). */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/** The name of the resource the listings of this page's tables are laid out by, null for none. */
	public String getTemplateName() {
		return templateName;
	}

	/** The form the page belongs to, known by the page's name. */
	public String getFormId() {
		return name;
	}

	public OrientationRequested getOrientation() {
		return width > height ? OrientationRequested.LANDSCAPE : OrientationRequested.PORTRAIT;
	}

	/** A4, or A3 for a page larger than A4 (in points). */
	public MediaSizeName getPaperSize() {
		float a4 = MediaSize.ISO.A4.getY(MediaSize.INCH) * 72;
		return Math.max(width, height) > a4 + 1 ? MediaSizeName.ISO_A3 : MediaSizeName.ISO_A4;
	}

	public int size() {
		return getFieldCount();
	}

	public FormField get(int index) {
		return getField(index);
	}

	public int getElementCount() {
		return getFieldCount();
	}

	public FormField getElementAt(int index) {
		return getField(index);
	}

	/** The index the page's columns are checked at: its position. */
	public int getIndex() {
		return position;
	}

	/** Whether the page shows nothing at the index: it has no field there. */
	public boolean isBlankAt(int index) {
		return index < 0 || index >= fields.size();
	}

	public void addField(FormField field) {
		fields.add(field);
		field.setOwnerNode(this);
	}

	/** The form the page belongs to, null for a page of no form. */
	public FormData getRootNode() {
		return rootNode;
	}

	public void setRootNode(FormData rootNode) {
		this.rootNode = rootNode;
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

	/** The field of that name (ignoring case), null when there is none. */
	public FormField findByName(String name) {
		return findField(name);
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
