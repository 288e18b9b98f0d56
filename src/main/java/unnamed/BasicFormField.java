package unnamed;

/**
 * A field of a form page that is known by its number and name only; its kind (see getType) is
 * given by the subclass. A text kind shown in a table cell wraps its text while isWrapping.
 */
public abstract class BasicFormField extends FormField {
	private static final long serialVersionUID = 1L;

	private final int id;
	private final String name;
	private boolean wrapping;

	protected BasicFormField(int id, String name) {
		this.id = id;
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public int getId() {
		return id;
	}

	public boolean isWrapping() {
		return wrapping;
	}

	public void setWrapping(boolean wrapping) {
		this.wrapping = wrapping;
	}
}
