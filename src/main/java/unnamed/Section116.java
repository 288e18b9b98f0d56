package unnamed;

/**
 * A common section of every canton's declaration (type code 116); it holds the section's field values.
 */
public class Section116 extends DocumentPart {

	public Section116(Document2 document) {
		super(document, (byte) 116);
	}

	@Override
	public String getCode() {
		return String.valueOf(getTypeCode());
	}

	@Override
	public void setEditable(boolean editable) {
	}
}
