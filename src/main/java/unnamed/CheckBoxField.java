package unnamed;

/**
 * A check box of a form page (field type 3).
 */
public class CheckBoxField extends BasicFormField implements SelectElement {
	private static final long serialVersionUID = 1L;

	public CheckBoxField(int id, String name) {
		super(id, name);
	}

	@Override
	public int getType() {
		return 3;
	}
}
