package unnamed;

/**
 * A category the user can attach files to; each attachment stores the id, name and type of the
 * category it was attached to.
 */
public interface AttachmentSpec {

	/** The id the attachments of this category are found under. */
	String getId();

	String getName();

	/** The text shown as the title of the category. */
	String getDescription();

	/** The type the attachments of this category get. */
	String getType();

	/** The line number of the category in the list of attachments. */
	int getKind();

	/** Whether the user may pick several files at once. */
	boolean isMultiSelect();

	/** The code shown for a category of that kind (its line number). */
	static String getFieldCode(int kind) {
		return Integer.toString(kind);
	}
}
