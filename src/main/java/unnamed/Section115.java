package unnamed;

/**
 * A common section of every canton's declaration (type code 115); it holds the section's field values.
 */
public class Section115 extends DocumentPart {

	public Section115(Document2 document) {
		super(document, (byte) 115);
	}

	@Override
	public String getCode() {
		return String.valueOf(getTypeCode());
	}

	@Override
	public void setEditable(boolean editable) {
	}
}
