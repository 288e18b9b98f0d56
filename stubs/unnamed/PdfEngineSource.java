package unnamed;

/**
 * Stand-in for the contents source of a commercial PDF print/render library (not served by a
 * package registry), given by the application through {@link EngineHost}: the renderer hands back
 * the attachments whose contents it fetched through {@link AttachmentLookup#findRecord}.
 */
public interface PdfEngineSource {

	/** The renderer holds the contents of these attachments no longer. */
	void releaseContents(Attachment[] attachments);
}
