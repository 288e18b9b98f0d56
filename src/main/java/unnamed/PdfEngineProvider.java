package unnamed;

import com.beltavia.app.tool.InstanceContext;

/**
 * Hands the attachment contents that the rendering engine has done with back to the main module,
 * which keeps the contents it has given out.
 */
public class PdfEngineProvider implements PdfEngineSource {

	private final InstanceContext context;

	public PdfEngineProvider(InstanceContext context) {
		this.context = context;
	}

	@Override
	public void releaseContents(Attachment[] attachments) {
		String[] keys = new String[attachments.length];
		for (int i = 0; i < attachments.length; i++) {
			keys[i] = attachments[i].getKey();
		}
		context.getMainModule().releaseReferenceOfAttachmentContents(keys);
	}
}
