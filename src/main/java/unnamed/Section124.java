package unnamed;

/**
 * A common section of every canton's declaration (type code 124); it holds the section's field values.
 */
public class Section124 extends DocumentPart {

	public Section124(Document2 document) {
		super(document, (byte) 124);
	}

	@Override
	public String getCode() {
		return String.valueOf(getTypeCode());
	}

	@Override
	public void setEditable(boolean editable) {
	}
}
