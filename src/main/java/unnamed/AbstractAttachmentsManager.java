/*
 * Exposes a document's attachments through an attachment panel whose dialog is built by subclasses
 * in createDialog, using the filter from createFilter. A dirty flag is set by onChanged, reported
 * by isEnabled, and cleared each time onOpen finishes showing and disposing the dialog.
 * getAttachments flattens the groups collected from the panel's model into one list.
 */
package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.util.List;
import java.util.logging.Logger;

/**
 * Generic implementation of a manager for making accessible all attachments
 * attached to a document.
 */
public abstract class AbstractAttachmentsManager
			extends
				AttachmentPanel {
	private static final Logger logger = Logger
			.getLogger(AbstractAttachmentsManager.class.getName());

	/**
	 * True between a change notification and the next completed onOpen; isEnabled returns it
	 * directly.
	 */
	private boolean dirty;

	public AbstractAttachmentsManager(InstanceContext context) {
		super(context);
	}

	protected AttachmentFilter createFilter() {
		return new DefaultAttachmentFilter();
	}

	@Override
	public String[] browseFiles(String title, String allowedFileName,
			String initialDir, String exported, String initialLocation) {
		return null;
	}

	@Override
	public boolean isEnabled() {
		return this.dirty;
	}

	@Override
	public void onOpen() {
		// showDialog runs before dispose, and the flag is reset only after both, so a change
		// reported while the dialog is up is cleared as well.
		AttachmentsDialog2 dlg = this.createDialog(this.getContext(),
				this.createFilter());
		dlg.showDialog();
		dlg.dispose();

		dlg = null;
		this.dirty = false;
	}

	@Override
	public void onChanged() {
		this.dirty = true;
	}

	@Override
	public void loadFrom(AttachmentSpec spec) {
	}

	@Override
	public void refresh() {
	}

	@Override
	public AttachmentList getAttachments() {
		AttachmentGroupCollector groupsCollector = new AttachmentGroupCollector(
				this.getModel());
		List<AttachmentGroup> groups = groupsCollector.getGroups();

		AttachmentList list = new AttachmentList();
		for (AttachmentGroup group : groups) {
			for (Attachment a : group.getAttachments()) {
				list.addAttachment(a);
			}
		}
		return list;
	}

	@Override
	public boolean validate() {
		return false;
	}

	protected abstract AttachmentsDialog2 createDialog(
			InstanceContext instanceContext, AttachmentFilter filter);
}
