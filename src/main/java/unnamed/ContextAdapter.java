package unnamed;

import java.util.logging.Logger;

/**
 * Engine context adapter class is used to connect
 * the rendering engine with current document's data.
 */
public class ContextAdapter implements EngineHost {

	@SuppressWarnings("unused")
	private static final Logger logger = Logger.getLogger(ContextAdapter.class.getName());


	Document2 document;
	
	/**
	 * Constructor for ContextAdapter.
	 * @param document - current {@link Document2}
	 */
	public ContextAdapter(Document2 document) {
		this.document = document;
	}
	
	@Override
	public AttachmentLookup attachmentLookup() {
		// A new lookup is built on each call. It reads the document field when a method is called,
		// not when the lookup is created.
		return new AttachmentLookup() {
			
			@Override
			public AttachmentData findRecord(Attachment key) {
				return document.getContext().getMainModule().getAttachmentContents(key.getKey());
			}

			@Override
			public Attachment findAttachment(String title) {
				return document.findAttachment(title);
			}			
		};
	}

	@Override
	public PdfEngineSource engineSource() {
		return new PdfEngineProvider(document.getContext());
	}


	@Override
	public void release() {
		// After release the adapter holds no document.
		document = null;
	}
	
}
