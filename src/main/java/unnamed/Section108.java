package unnamed;

/**
 * A common section of every canton's declaration (type code 108); it holds the section's field values.
 */
public class Section108 extends DocumentPart {

	public Section108(Document2 document) {
		super(document, (byte) 108);
	}

	@Override
	public String getCode() {
		return String.valueOf(getTypeCode());
	}

	@Override
	public void setEditable(boolean editable) {
	}
}
