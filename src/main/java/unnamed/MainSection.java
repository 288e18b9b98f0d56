package unnamed;

/**
 * The common main section of every canton's declaration (type code 101).
 */
public class MainSection extends DocumentPart {

	public MainSection(Document2 document) {
		super(document, (byte) 101);
	}

	@Override
	public String getCode() {
		return String.valueOf(getTypeCode());
	}

	@Override
	public void setEditable(boolean editable) {
	}
}
