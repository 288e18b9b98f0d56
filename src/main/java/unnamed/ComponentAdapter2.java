package unnamed;

/**
 * The value of a form text (field type 10): a chosen text, or else the default text of the form.
 */
public class ComponentAdapter2 extends ComboBoxField {

	public ComponentAdapter2(String name) {
		super(name);
	}

	public ComboBoxField getSelectedText() {
		return getSelected();
	}

	public String getDefaultText() {
		return getText();
	}
}
