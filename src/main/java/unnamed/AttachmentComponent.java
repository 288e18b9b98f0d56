package unnamed;

/**
 * A part of the attachments view that holds listeners or resources to release when the view
 * closes.
 */
public interface AttachmentComponent {

	void dispose();
}
