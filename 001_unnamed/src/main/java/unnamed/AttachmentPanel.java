package unnamed;

import com.beltavia.app.tool.InstanceContext;

/**
 * Manager of the attachments of the open declaration of one instance (made by the application's
 * startup class).
 */
public abstract class AttachmentPanel {
	private InstanceContext context;

	protected AttachmentPanel(InstanceContext context) {
		this.context = context;
	}

	public InstanceContext getContext() {
		return context;
	}

	/** Whether attachments changed since they were last saved. */
	public abstract boolean hasChanges();

	/** Saves the changed attachments. */
	public abstract void save();

	/** Lets go of the attachments of the declaration that closed. */
	public abstract void releaseAttachments();

	public void dispose() {
		releaseAttachments();
		context = null;
	}
}
