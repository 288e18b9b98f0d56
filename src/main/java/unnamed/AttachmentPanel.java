package unnamed;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.TaxManagerLifecycle;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Manager of the attachments of the open declaration of one instance (made by the application's
 * startup class). The attachments are kept with the declaration.
 */
public abstract class AttachmentPanel {
	private static final Logger logger = Logger.getLogger(AttachmentPanel.class.getName());

	private InstanceContext context;

	protected AttachmentPanel(InstanceContext context) {
		this.context = context;
	}

	public InstanceContext getContext() {
		return context;
	}

	/** The open declaration, which holds the attachments. */
	protected Document2 getModel() {
		return context.getMainModule().getTaxData();
	}

	/** Lets the user choose files; null when none was chosen. */
	public abstract String[] browseFiles(String title, String allowedFileName, String initialDir,
			String exported, String initialLocation);

	public abstract boolean isEnabled();

	/** Opens the attachments manager. */
	public abstract void onOpen();

	public abstract void onChanged();

	public abstract void loadFrom(AttachmentSpec spec);

	public abstract void refresh();

	/** All attachments of the declaration. */
	public abstract AttachmentList getAttachments();

	public abstract boolean validate();

	/** Whether the manager shows the count of attachments and their warnings. */
	public boolean canShowStatus() {
		return AppContext.getInstance().isAttachmentsEnabled();
	}

	/** Attachments can be added, changed and removed unless the declaration is read-only. */
	public boolean isEditable() {
		return !getModel().isReadOnly();
	}

	/** Removes the attachment from the declaration; true when it was removed. */
	public boolean removeAttachment(AttachmentsDialog2 dialog, Attachment attachment) {
		Document2 document = getModel();
		if (document.findAttachment(attachment.getKey()) == null) {
			return false;
		}
		document.removeAttachment(attachment);
		dialog.markModified();
		return true;
	}

	/** Opens the attached file (kept as a PDF) with the desktop's viewer. */
	public void viewAttachment(Attachment attachment) {
		try {
			File file = File.createTempFile("attachment", ".pdf");
			file.deleteOnExit();
			Files.write(file.toPath(), attachment.getContents());
			TaxManagerLifecycle.openFile(file);
		} catch (IOException e) {
			logger.log(Level.WARNING, "Unable to view attachment " + attachment, e);
		}
	}

	/** Whether the declaration, and so its attachments, changed since it was last saved. */
	public boolean hasChanges() {
		return getModel() != null && getModel().isModified();
	}

	/** Saves the declaration with its attachments. */
	public void save() {
		context.getMainModule().checkModeReadOnly();
	}

	/** Lets go of the attachments of the declaration that closed; the manager keeps none itself. */
	public void releaseAttachments() {
	}

	public void dispose() {
		releaseAttachments();
		context = null;
	}
}
