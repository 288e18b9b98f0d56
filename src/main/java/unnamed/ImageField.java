package unnamed;

/**
 * An image placed on a form page (field type 11).
 */
public class ImageField extends BasicFormField {
	private static final long serialVersionUID = 1L;

	public ImageField(int id, String name) {
		super(id, name);
	}

	@Override
	public int getType() {
		return 11;
	}
}
