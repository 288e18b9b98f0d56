package unnamed;

/**
 * A common section of every canton's declaration (type code 109); it holds the section's field values.
 */
public class Section109 extends DocumentPart {

	public Section109(Document2 document) {
		super(document, (byte) 109);
	}

	@Override
	public String getCode() {
		return String.valueOf(getTypeCode());
	}

	@Override
	public void setEditable(boolean editable) {
	}
}
