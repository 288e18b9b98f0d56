package unnamed;

/**
 * A common section of every canton's declaration (type code 102); it holds the section's field values.
 */
public class Section102 extends DocumentPart {

	public Section102(Document2 document) {
		super(document, (byte) 102);
	}

	@Override
	public String getCode() {
		return String.valueOf(getTypeCode());
	}

	@Override
	public void setEditable(boolean editable) {
	}
}
