package unnamed;

/**
 * A common section of every canton's declaration (type code 104); it holds the section's field values.
 */
public class Section104 extends DocumentPart {

	public Section104(Document2 document) {
		super(document, (byte) 104);
	}

	@Override
	public String getCode() {
		return String.valueOf(getTypeCode());
	}

	@Override
	public void setEditable(boolean editable) {
	}
}
