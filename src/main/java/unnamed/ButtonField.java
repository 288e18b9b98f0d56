package unnamed;

/**
 * A button of a form page; in a button group it is one of the exclusive options (field type 6).
 */
public class ButtonField extends BasicFormField implements BooleanElement {
	private static final long serialVersionUID = 1L;

	public ButtonField(int id, String name) {
		super(id, name);
	}

	@Override
	public int getType() {
		return 6;
	}
}
