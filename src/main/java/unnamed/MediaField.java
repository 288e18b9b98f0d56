package unnamed;

/**
 * A photo or other media of a form page (field type 18).
 */
public class MediaField extends BasicFormField implements PhotoElement {
	private static final long serialVersionUID = 1L;

	public MediaField(int id, String name) {
		super(id, name);
	}

	@Override
	public int getType() {
		return 18;
	}
}
