package unnamed;

/**
 * A field of a form page that is known by its number and name only; its kind (see getType) is
 * given by the subclass.
 */
public abstract class BasicFormField extends FormField {
	private static final long serialVersionUID = 1L;

	private final int id;
	private final String name;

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
}
