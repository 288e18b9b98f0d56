package unnamed;

/**
 * Stand-in for the host interface of a commercial PDF print/render library (not served by a
 * package registry): what the application gives {@link AttachmentRenderer} to find the attached
 * PDFs of the current document.
 */
public interface EngineHost {

	/** Finds attachments and their stored contents. */
	AttachmentLookup attachmentLookup();

	/** Hands back the contents that the renderer has done with. */
	PdfEngineSource engineSource();

	/** Called when the renderer is closed: the host lets go of its document. */
	void release();
}
