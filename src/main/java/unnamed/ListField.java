package unnamed;

/**
 * A list of a form page showing several values (field type 4).
 */
public class ListField extends BasicFormField implements DateElement {
	private static final long serialVersionUID = 1L;

	private final String[] items;

	public ListField(int id, String name, String[] items) {
		super(id, name);
		this.items = items.clone();
	}

	/** The values the list offers, in the form's order. */
	public String[] getItems() {
		return items.clone();
	}

	@Override
	public int getType() {
		return 4;
	}
}
