package unnamed;

/**
 * An empty space on a form page (field type 16).
 */
public class SpacerField extends BasicFormField implements BoxElement {
	private static final long serialVersionUID = 1L;

	public SpacerField(int id, String name) {
		super(id, name);
	}

	@Override
	public int getType() {
		return 16;
	}
}
