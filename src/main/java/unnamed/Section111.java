package unnamed;

/**
 * A common section of every canton's declaration (type code 111); it holds the section's field values.
 */
public class Section111 extends DocumentPart {

	public Section111(Document2 document) {
		super(document, (byte) 111);
	}

	@Override
	public String getCode() {
		return String.valueOf(getTypeCode());
	}

	@Override
	public void setEditable(boolean editable) {
	}
}
