package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The attachments of a declaration, as handed to the print dialogs.
 */
public class AttachmentList {

	/** Mode bit: the attachments relevant for the tax authorities. */
	private static final byte TAX_RELEVANT = 1;
	/** Mode bit: the attachments kept for the tax payer only. */
	private static final byte NOT_TAX_RELEVANT = 2;

	private final List<Attachment> attachments = new ArrayList<Attachment>();

	public void addAttachment(Attachment attachment) {
		attachments.add(attachment);
	}

	public List<Attachment> getAttachments() {
		return attachments;
	}

	/**
	 * The attachments a print of that mode holds: mode 1 (for the tax authorities) only the tax
	 * relevant ones, mode 7 all of them.
	 */
	public List<Attachment> getAttachments(byte mode) {
		List<Attachment> result = new ArrayList<Attachment>();
		for (Attachment a : attachments) {
			if ((mode & (a.isTaxRelevant() ? TAX_RELEVANT : NOT_TAX_RELEVANT)) != 0) {
				result.add(a);
			}
		}
		return result;
	}
}
