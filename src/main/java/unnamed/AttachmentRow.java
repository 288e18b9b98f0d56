/*
 * Abstract tree-node panel for one attachment group in the dialog, holding the group, its owning
 * dialog and the context. It marks itself optional when the group's spec is an optional
 * AttachmentDetails, and hides itself when collapsed with no attachments. It also runs the
 * add-files flow: pick files, write them into the document, notify, reload the group and rebuild.
 */
package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.util.logging.Logger;

abstract class AttachmentRow
			extends
				AbstractTreeNodePanel {
	private static final Logger logger = Logger.getLogger(AttachmentRow.class
			.getName());

	private AttachmentsDialog2 owner;

	private InstanceContext context;

	private AttachmentGroup group;

	/**
	 * Set once in the constructor; the dialog's findDefaultRow uses the first optional row as the
	 * target for new attachments.
	 */
	private boolean optional;

	private boolean expanded;

	public AttachmentRow(InstanceContext context, AttachmentsDialog2 owner,
			AttachmentGroup group) {
		this.context = context;
		this.owner = owner;
		this.group = group;

		AttachmentSpec details = group.getSpec();
		if (details instanceof AttachmentDetails
				&& ((AttachmentDetails) details).isOptional()) {
			this.optional = true;
		}
	}

	@Override
	public void dispose() {
		this.context = null;
		this.owner = null;
		this.group = null;
	}

	public InstanceContext getInstanceContext() {
		return this.context;
	}

	public AttachmentsDialog2 getOwner() {
		return this.owner;
	}

	public AttachmentGroup getGroup() {
		return this.group;
	}

	public abstract void rebuild();

	public abstract void layoutRows();

	public boolean isExpanded() {
		return this.expanded;
	}

	public void setExpanded(boolean value) {
		this.expanded = value;
	}

	/**
	 * Visible when expanded or holding at least one attachment; for example, a collapsed row with
	 * zero attachments is hidden.
	 */
	public void refreshVisibility() {
		boolean hasItems = this.getGroup().getAttachments().size() > 0;
		this.setVisible(this.isExpanded() || hasItems);
	}

	public boolean isOptional() {
		return this.optional;
	}

	protected abstract void populateItems();

	/**
	 * Sets if the container of the attachments contents is shown.
	 * 
	 * @param visible
	 */
	protected abstract void setContentVisible(boolean visible);

	protected void addAttachment() {
		this.populateItems();

		AttachmentSpec spec = this.getGroup().getSpec();

		String type = spec.getType();

		String[] files = AttachmentsTools
				.pickAttachments(this.getOwner(),
						this.getInstanceContext(),
						spec.getId(),
						spec.getName(),
						type,
						spec.isMultiSelect(),
						"");

		// Nothing changes when no file was picked. Relation type stays -1 unless the spec is a
		// FileAttachmentSpec, which supplies its own.
		if (files.length > 0) {
			int relationType = -1;
			if (spec instanceof FileAttachmentSpec) {
				relationType = ((FileAttachmentSpec) spec).getRelationType();
			}

			/*
			 * Add the attachments in the model.
			 */

			AttachmentsTools.assignAttachments(this.getInstanceContext()
					.getMainModule().getTaxData(), spec, files, relationType);

			/*
			 * Notify other components that the model has changed.
			 */

			this.getInstanceContext().getMainModule().notifyModelChanged();

			/*
			 * Reload the particular group that was modified.
			 */

			this.getOwner().loadGroup(this.getGroup());

			/*
			 * Notify the UI of the group changes.
			 */
			this.getOwner().refresh();

			// The model is reloaded and the dialog refreshed before the row rebuilds, so the row
			// draws the group's new list and then shows its content open.
			this.rebuild();
			this.refreshVisibility();
			this.setContentVisible(true);
		}
	}
}
