package unnamed;

/**
 * A page of a declaration that stands for one row of a list (for example one canton's tax
 * result); a list binding makes its bindings for the row.
 */
public abstract class Query extends DocumentPart {

	private final PageHeader header = new PageHeader();
	private int mode;

	protected Query(Document2 document, byte typeCode) {
		super(document, typeCode);
	}

	/** The row's values changed; with firePageEvent the declaration is marked as modified. */
	public void onChange(boolean firePageEvent) {
		if (firePageEvent && getDocument() != null) {
			getDocument().setModified(true);
		}
	}

	public PageHeader getHeader() {
		return header;
	}

	/** The mode the page was put in when values were taken over into it (0 at first). */
	public int getMode() {
		return mode;
	}

	protected int getDefaultMode() {
		return 0;
	}

	/** A helper that takes values over from the source page into this one. */
	protected ComponentHelper createHelper(DocumentPart source) {
		return new ComponentHelper(source, this);
	}

	/** Takes over the values of the helper's first count links and puts the page in the mode. */
	protected void applyHelper(ComponentHelper helper, int count, int mode) {
		helper.apply(count);
		this.mode = mode;
	}
}
