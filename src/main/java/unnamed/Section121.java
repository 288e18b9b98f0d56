package unnamed;

/**
 * A common section of every canton's declaration (type code 121); it holds the section's field values.
 */
public class Section121 extends DocumentPart {

	public Section121(Document2 document) {
		super(document, (byte) 121);
	}

	@Override
	public String getCode() {
		return String.valueOf(getTypeCode());
	}

	@Override
	public void setEditable(boolean editable) {
	}
}
