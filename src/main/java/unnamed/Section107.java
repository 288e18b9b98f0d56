package unnamed;

/**
 * A common section of every canton's declaration (type code 107); it holds the section's field values.
 */
public class Section107 extends DocumentPart {

	public Section107(Document2 document) {
		super(document, (byte) 107);
	}

	@Override
	public String getCode() {
		return String.valueOf(getTypeCode());
	}

	@Override
	public void setEditable(boolean editable) {
	}
}
