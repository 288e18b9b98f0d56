package unnamed;

/**
 * A choice field placed on a form page: a drop-down offering the options written in the form.
 */
public class ChoiceField extends FormChoiceField implements ListElement {
	private static final long serialVersionUID = 1L;

	private final String[] options;

	public ChoiceField(int id, String name, String[] options) {
		super(id, name);
		this.options = options.clone();
	}

	public String[] getOptions() {
		return options.clone();
	}
}
