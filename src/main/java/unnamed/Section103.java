package unnamed;

/**
 * A common section of every canton's declaration (type code 103); it holds the section's field values.
 */
public class Section103 extends DocumentPart {

	public Section103(Document2 document) {
		super(document, (byte) 103);
	}

	@Override
	public String getCode() {
		return String.valueOf(getTypeCode());
	}

	@Override
	public void setEditable(boolean editable) {
	}
}
