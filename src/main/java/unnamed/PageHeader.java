package unnamed;

/**
 * The title of a page, shown from one of its fields.
 */
public class PageHeader {

	private ComboBoxField field;

	public void showField(ComboBoxField field) {
		this.field = field;
	}

	/** The text of the field shown, empty while none is. */
	public String getText() {
		return field == null ? "" : field.getText();
	}
}
