package unnamed;

/**
 * The stored contents of one attachment.
 */
public interface AttachmentData {

	/** The bytes of the attached file. */
	byte[] getContents();
}
