package unnamed;

/**
 * The stored contents of one attachment.
 */
public interface AttachmentData {
}
