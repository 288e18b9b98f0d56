package unnamed;

/**
 * A common section of every canton's declaration (type code 118); it holds the section's field values.
 */
public class Section118 extends DocumentPart {

	public Section118(Document2 document) {
		super(document, (byte) 118);
	}

	@Override
	public String getCode() {
		return String.valueOf(getTypeCode());
	}

	@Override
	public void setEditable(boolean editable) {
	}
}
