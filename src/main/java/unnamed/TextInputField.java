package unnamed;

/**
 * A text box of a form page the user types a text or amount in (field type 1).
 */
public class TextInputField extends BasicFormField implements TextSpec, TextColumnSpec {
	private static final long serialVersionUID = 1L;

	public TextInputField(int id, String name) {
		super(id, name);
	}

	@Override
	public int getType() {
		return 1;
	}

	@Override
	public int getAlignment() {
		return javax.swing.SwingConstants.LEADING;
	}

	/** The text is printed as typed. */
	@Override
	public String getTextFormat() {
		return null;
	}
}
