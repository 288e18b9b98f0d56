package unnamed;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A control of a form. Resource names of controls have the form "form.control"; a name without a
 * dot names a form only.
 */
public abstract class FormField implements Serializable, Cloneable, CheckableField {
	private static final long serialVersionUID = 1L;

	/** Resource name that stands for the form list itself (its first form). */
	public static final String FORM_LIST_NAME = "FormList";

	private static final char SEPARATOR = '.';

	/**
	 * Kinds of field by their type code (see getType).
	 */
	public enum Kind {
		TEXT(1), CHOICE(2), CHECK_BOX(3), LIST(4), DATE(5), BUTTON(6), BUTTON_GROUP(7), LABEL(8), GROUP(9),
		FORM_TEXT(10), IMAGE(11), BARCODE(12), QR(13), CHART(14), MAP(15), SPACER(16), RULER(17), MEDIA(18),
		SLIDER(21), SIGNATURE(22);

		private final int code;

		Kind(int code) {
			this.code = code;
		}
	}

	/** Names of the fields whose value depends on this field's value. */
	private List<String> dependents = new ArrayList<String>();

	private boolean observed;

	private Rectangle2D.Float bounds;

	private boolean visible = true;

	private boolean enabled = true;

	private String domainPath;

	private FormField parentField;

	private PageLocation ownerNode;

	public abstract String getName();

	/** The type code of the field (see Kind). */
	public abstract int getType();

	/** The number of the field within its form. */
	public abstract int getId();

	/** The form part of a resource name. */
	public static String getFormName(String resource) {
		if (resource == null) {
			return null;
		}
		int i = resource.indexOf(SEPARATOR);
		return i < 0 ? resource : resource.substring(0, i);
	}

	/** The control part of a resource name, empty when it names a form only. */
	public static String getControlName(String resource) {
		if (resource == null) {
			return "";
		}
		int i = resource.indexOf(SEPARATOR);
		return i < 0 ? "" : resource.substring(i + 1);
	}

	public static boolean isFormListName(String resource) {
		return FORM_LIST_NAME.equalsIgnoreCase(getFormName(resource));
	}

	/** Links are keyed first by form ... */
	public static String primaryKeyOf(String name) {
		return getFormName(name);
	}

	/** ... and then by control. */
	public static String secondaryKeyOf(String name) {
		return getControlName(name);
	}

	/** The kind of the given type code, null for an unknown code. */
	public static Kind typeOf(int type) {
		for (Kind kind : Kind.values()) {
			if (kind.code == type) {
				return kind;
			}
		}
		return null;
	}

	/**
	 * Whether fields of the kind show a value the program produces (a form text, codes and charts
	 * made from the declaration's data) rather than one the user enters.
	 */
	public static boolean isComputed(Kind kind) {
		return kind == Kind.FORM_TEXT || kind == Kind.BARCODE || kind == Kind.QR || kind == Kind.CHART;
	}

	public void addDependent(String fieldName) {
		dependents.add(fieldName);
	}

	/** The names of the fields whose value depends on this field's value. */
	public List<String> getDependents() {
		return dependents;
	}

	public boolean hasDependents() {
		return !dependents.isEmpty();
	}

	/** An observed field tells an observer of each change of its value. */
	public void setObserved(boolean observed) {
		this.observed = observed;
	}

	public boolean isObserved() {
		return observed;
	}

	/** The name the field's definition is found under in the FieldRegistry: the field's own name. */
	public String getFieldName() {
		return getName();
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** The path of the field's entity in the domain model, as the form file names it; null when it names none. */
	public String getDomainPath() {
		return domainPath;
	}

	public void setDomainPath(String domainPath) {
		this.domainPath = domainPath;
	}

	/** The group field that holds this one, null for a field of the page itself. */
	public FormField getParentField() {
		return parentField;
	}

	public void setParentField(FormField parentField) {
		this.parentField = parentField;
	}

	/** The page that holds the field (for a member of a group, the group's page). */
	public PageLocation getOwnerNode() {
		return parentField != null ? parentField.getOwnerNode() : ownerNode;
	}

	public void setOwnerNode(PageLocation ownerNode) {
		this.ownerNode = ownerNode;
	}

	/** The place of the field on its page, in page points; null when it has none. */
	public Rectangle2D getBounds() {
		return bounds;
	}

	/**
	 * The cell a table shows the field in: 2 a text (or date, number) box, 4 a drop-down, 6 a
	 * button, 10 a form text, 1 a read-only text; 0 when a table cannot show it.
	 */
	public int getComponentType() {
		switch (getType()) {
			case 1:
			case 5:
				return 2;
			case 2:
				return 4;
			case 6:
				return 6;
			case 8:
				return 1;
			case 10:
				return 10;
			default:
				return 0;
		}
	}

	/** Whether the form needs a value in the field: the form files mark none as required. */
	public boolean isRequired() {
		return false;
	}

	public void setBounds(float x, float y, float width, float height) {
		bounds = new Rectangle2D.Float(x, y, width, height);
	}

	/** The number of fields this one holds (the members of a group); a plain field holds none. */
	public int getFieldCount() {
		return 0;
	}

	/** The member at the index of a group. */
	public FormField getChild(int index) {
		throw new IndexOutOfBoundsException("a plain field holds no fields: " + index);
	}

	public int getChildCount() {
		return getFieldCount();
	}

	public boolean hasChildren() {
		return getFieldCount() > 0;
	}

	/** Whether the field has its place on the page. */
	public boolean hasDefault() {
		return bounds != null;
	}

	/** Whether the field's place is left to the program to fill: a shown field (a hidden one stays empty). */
	public boolean isEmpty() {
		return isVisible();
	}

	/** Whether the field is printed with each value it takes (a visible field). */
	public boolean isRepeatable() {
		return isVisible();
	}

	/** An optional field is printed only when its value is required. */
	public boolean isOptional() {
		return false;
	}

	@Override
	public FormField clone() {
		try {
			FormField copy = (FormField) super.clone();
			copy.dependents = new ArrayList<String>(dependents);
			return copy;
		}
		catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
