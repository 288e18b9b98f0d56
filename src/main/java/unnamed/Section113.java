package unnamed;

/**
 * A common section of every canton's declaration (type code 113); it holds the section's field values.
 */
public class Section113 extends DocumentPart {

	public Section113(Document2 document) {
		super(document, (byte) 113);
	}

	@Override
	public String getCode() {
		return String.valueOf(getTypeCode());
	}

	@Override
	public void setEditable(boolean editable) {
	}
}
