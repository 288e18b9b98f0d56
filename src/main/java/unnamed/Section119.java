package unnamed;

/**
 * A common section of every canton's declaration (type code 119); it holds the section's field values.
 */
public class Section119 extends DocumentPart {

	public Section119(Document2 document) {
		super(document, (byte) 119);
	}

	@Override
	public String getCode() {
		return String.valueOf(getTypeCode());
	}

	@Override
	public void setEditable(boolean editable) {
	}
}
