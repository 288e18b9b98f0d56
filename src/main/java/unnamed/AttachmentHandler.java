package unnamed;

/**
 * A part of the declaration that fills the pages of its listings as they are printed.
 */
public interface AttachmentHandler {

	void handle(AttachmentEvent event);

	/** Whether the listing's label is left off its pages. */
	boolean isSkipLabel();
}
