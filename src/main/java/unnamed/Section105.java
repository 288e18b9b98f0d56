package unnamed;

/**
 * A common section of every canton's declaration (type code 105); it holds the section's field values.
 */
public class Section105 extends DocumentPart {

	public Section105(Document2 document) {
		super(document, (byte) 105);
	}

	@Override
	public String getCode() {
		return String.valueOf(getTypeCode());
	}

	@Override
	public void setEditable(boolean editable) {
	}
}
