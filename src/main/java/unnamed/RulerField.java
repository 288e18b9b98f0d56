package unnamed;

/**
 * A ruler (line) drawn on a form page (field type 17).
 */
public class RulerField extends BasicFormField implements DividerElement {
	private static final long serialVersionUID = 1L;

	public RulerField(int id, String name) {
		super(id, name);
	}

	@Override
	public int getType() {
		return 17;
	}
}
