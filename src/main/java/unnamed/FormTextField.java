package unnamed;

/**
 * A form text (field type 10): a block of text on a form page, such as a table header. Its text
 * may be set while the form is shown or printed, shown through a text format, and linked to a
 * value of the model by a key.
 */
public class FormTextField extends BasicFormField {
	private static final long serialVersionUID = 1L;

	private String text;
	private final String textFormat;
	private final String key;

	public FormTextField(int id, String name, String text, String textFormat, String key) {
		super(id, name);
		this.text = text;
		this.textFormat = textFormat;
		this.key = key;
	}

	@Override
	public int getType() {
		return 10;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/** The pattern the text is shown through, null for the plain text. */
	public String getTextFormat() {
		return textFormat;
	}

	/** The key of the model value the text is linked to, null when it is not linked. */
	public String getKey() {
		return key;
	}

	public boolean isLinked() {
		return StringUtils.hasText(key);
	}

	@Override
	public FormTextField clone() {
		return (FormTextField) super.clone();
	}
}
