package unnamed;

/**
 * A file attached to the declaration; printed as a part of a print job with its pages.
 */
public interface Attachment {

	/** The number of pages the attachment adds to a print job. */
	int getPageCount();

	/** The id the attachment is stored under. */
	String getKey();
}
