package unnamed;

import java.io.Serializable;

/**
 * A control of a form. Resource names of controls have the form "form.control"; a name without a
 * dot names a form only.
 */
public abstract class FormField implements Serializable {
	private static final long serialVersionUID = 1L;

	/** Resource name that stands for the form list itself (its first form). */
	public static final String FORM_LIST_NAME = "FormList";

	private static final char SEPARATOR = '.';

	public abstract String getName();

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
}
