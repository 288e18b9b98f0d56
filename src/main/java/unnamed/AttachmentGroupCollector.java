package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the attachment categories of a declaration as groups, each holding the declaration's
 * attachments of that category.
 */
public class AttachmentGroupCollector {

	private Document2 document;

	public AttachmentGroupCollector(Document2 document) {
		this.document = document;
	}

	/** A new group for each category of the declaration, in the order they were added. */
	public List<AttachmentGroup> getGroups() {
		List<AttachmentGroup> groups = new ArrayList<AttachmentGroup>();
		for (AttachmentSpec spec : document.getAttachmentSpecs()) {
			AttachmentGroup group = new AttachmentGroup(spec);
			group.setAttachments(document.findAttachments(new String[] { spec.getId() }));
			groups.add(group);
		}
		return groups;
	}

	public void dispose() {
		document = null;
	}
}
