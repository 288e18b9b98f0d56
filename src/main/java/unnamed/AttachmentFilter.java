package unnamed;

/**
 * A filter for attachments.
 */
public interface AttachmentFilter {
	/**
	 * Checks if the specified attachment is allowed to be visible in the UI.
	 * 
	 * @param a
	 * @return <code>true</code> to allow an attachment, <code>false</code> to
	 *         deny the attachment.
	 */
	boolean accepts(Attachment a);
}
