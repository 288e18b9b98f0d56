package unnamed;

/**
 * A date box of a form page (field type 5).
 */
public class DateInputField extends BasicFormField implements TextSpec, CheckElement {
	private static final long serialVersionUID = 1L;

	public DateInputField(int id, String name) {
		super(id, name);
	}

	@Override
	public int getType() {
		return 5;
	}
}
