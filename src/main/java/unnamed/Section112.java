package unnamed;

/**
 * A common section of every canton's declaration (type code 112); it holds the section's field values.
 */
public class Section112 extends DocumentPart {

	public Section112(Document2 document) {
		super(document, (byte) 112);
	}

	@Override
	public String getCode() {
		return String.valueOf(getTypeCode());
	}

	@Override
	public void setEditable(boolean editable) {
	}
}
