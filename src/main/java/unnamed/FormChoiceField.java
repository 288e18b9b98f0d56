package unnamed;

/**
 * A choice field of a form (field type 2): the user picks one of its options.
 */
public class FormChoiceField extends BasicFormField {
	private static final long serialVersionUID = 1L;

	public FormChoiceField(int id, String name) {
		super(id, name);
	}

	@Override
	public int getType() {
		return 2;
	}
}
