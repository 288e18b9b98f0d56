package unnamed;

/**
 * A label of a form page: a text shown, not entered (field type 8).
 */
public class LabelTextField extends BasicFormField implements TextColumnSpec, BarcodeElement {
	private static final long serialVersionUID = 1L;

	private final String text;

	public LabelTextField(int id, String name, String text) {
		super(id, name);
		this.text = text;
	}

	public String getText() {
		return text;
	}

	@Override
	public int getType() {
		return 8;
	}

	@Override
	public int getAlignment() {
		return javax.swing.SwingConstants.LEADING;
	}

	/** A label shows its text as it is. */
	@Override
	public String getTextFormat() {
		return null;
	}
}
