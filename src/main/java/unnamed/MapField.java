package unnamed;

/**
 * A map of a form page (field type 15).
 */
public class MapField extends BasicFormField implements ColorElement {
	private static final long serialVersionUID = 1L;

	public MapField(int id, String name) {
		super(id, name);
	}

	@Override
	public int getType() {
		return 15;
	}
}
