package unnamed;

/**
 * The form of the outline whose pages the control panel shows.
 */
public class DocumentView2 {
	private final Bookmark bookmark;

	public DocumentView2(Bookmark bookmark) {
		this.bookmark = bookmark;
	}

	/** The name of the form, null when no form is selected. */
	public String getName() {
		return bookmark == null ? null : bookmark.getName();
	}
}
