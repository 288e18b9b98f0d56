package unnamed;

/**
 * A common section of every canton's declaration (type code 120); it holds the section's field values.
 */
public class Section120 extends DocumentPart {

	public Section120(Document2 document) {
		super(document, (byte) 120);
	}

	@Override
	public String getCode() {
		return String.valueOf(getTypeCode());
	}

	@Override
	public void setEditable(boolean editable) {
	}
}
