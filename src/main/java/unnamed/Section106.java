package unnamed;

/**
 * A common section of every canton's declaration (type code 106); it holds the section's field values.
 */
public class Section106 extends DocumentPart {

	public Section106(Document2 document) {
		super(document, (byte) 106);
	}

	@Override
	public String getCode() {
		return String.valueOf(getTypeCode());
	}

	@Override
	public void setEditable(boolean editable) {
	}
}
