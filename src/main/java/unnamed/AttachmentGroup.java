package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The attachments of the declaration that belong to one category (spec).
 */
public class AttachmentGroup {

	private final AttachmentSpec spec;
	private List<Attachment> attachments;

	public AttachmentGroup(AttachmentSpec spec) {
		this.spec = spec;
	}

	public AttachmentSpec getSpec() {
		return spec;
	}

	/** The attachments of the group; null until they are loaded. */
	public List<Attachment> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<Attachment> attachments) {
		this.attachments = attachments;
	}

	/** Whether the group holds attachments: an empty category has none to count, list or expand. */
	public boolean isReady() {
		return attachments != null && !attachments.isEmpty();
	}

	public boolean contains(Attachment attachment) {
		return attachments != null && attachments.contains(attachment);
	}

	public void removeAttachment(Attachment attachment) {
		if (attachments != null) {
			attachments.remove(attachment);
		}
	}

	/** The texts that name the group: its field code and its title. */
	public List<String> getLabels() {
		List<String> labels = new ArrayList<String>();
		labels.add(AttachmentSpec.getFieldCode(spec.getKind()));
		labels.add(spec.getDescription());
		return labels;
	}

	/** Two groups are equal when they stand for the same category. */
	@Override
	public boolean equals(Object obj) {
		return obj instanceof AttachmentGroup && spec.getId().equals(((AttachmentGroup) obj).spec.getId());
	}

	@Override
	public int hashCode() {
		return spec.getId().hashCode();
	}
}
