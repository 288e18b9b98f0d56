package unnamed;

/**
 * Supported tabs for Declaration page.
 */
public enum DeclarationTab {

	/**
	 * Reordering these constants changes their ordinal values and comparison order.
	 */
	SUBMISSION, HISTORY, CREATE_XML, MANAGE_ATTACHMENTS
}
