package unnamed;

/**
 * Stand-in for the attachment lookup of a commercial PDF print/render library (not served by a
 * package registry), given by the application through {@link EngineHost}.
 */
public interface AttachmentLookup {

	/** The stored contents of the attachment, or null. */
	AttachmentData findRecord(Attachment key);

	/** The attachment of that name, or null. */
	Attachment findAttachment(String title);
}
