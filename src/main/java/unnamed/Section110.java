package unnamed;

/**
 * A common section of every canton's declaration (type code 110); it holds the section's field values.
 */
public class Section110 extends DocumentPart {

	public Section110(Document2 document) {
		super(document, (byte) 110);
	}

	@Override
	public String getCode() {
		return String.valueOf(getTypeCode());
	}

	@Override
	public void setEditable(boolean editable) {
	}
}
