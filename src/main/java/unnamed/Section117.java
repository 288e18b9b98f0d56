package unnamed;

/**
 * A common section of every canton's declaration (type code 117); it holds the section's field values.
 */
public class Section117 extends DocumentPart {

	public Section117(Document2 document) {
		super(document, (byte) 117);
	}

	@Override
	public String getCode() {
		return String.valueOf(getTypeCode());
	}

	@Override
	public void setEditable(boolean editable) {
	}
}
