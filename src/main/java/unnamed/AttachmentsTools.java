package unnamed;

import com.beltavia.app.tool.AttachmentFileFilter;
import com.beltavia.app.tool.ImageToPdfConverter;
import com.beltavia.app.tool.InstanceContext;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Date;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;

/**
 * Choosing files and adding them as attachments to the declaration.
 */
public final class AttachmentsTools {
	private static final Logger logger = Logger.getLogger(AttachmentsTools.class.getName());

	private AttachmentsTools() {
	}

	/**
	 * Lets the user choose the files to attach to the category; an empty array when none was
	 * chosen.
	 */
	public static String[] pickAttachments(Component owner, InstanceContext context, String specId,
			String specName, String type, boolean multiSelect, String initialPath) {
		JFileChooser chooser = new JFileChooser(StringUtils.hasText(initialPath) ? initialPath : null);
		chooser.setDialogTitle(specName);
		chooser.setMultiSelectionEnabled(multiSelect);
		chooser.setFileFilter(new AttachmentFileFilter());
		if (chooser.showOpenDialog(owner) != JFileChooser.APPROVE_OPTION) {
			return new String[0];
		}
		File[] chosen = multiSelect ? chooser.getSelectedFiles() : new File[] { chooser.getSelectedFile() };
		String[] paths = new String[chosen.length];
		for (int i = 0; i < chosen.length; i++) {
			paths[i] = chosen[i].getAbsolutePath();
		}
		return paths;
	}

	/**
	 * Adds each file to the declaration as an attachment of the category: its bytes (an image
	 * converted to a PDF page first) are kept with the declaration. A file that cannot be read is
	 * left out.
	 */
	public static void assignAttachments(Document2 document, AttachmentSpec spec, String[] files,
			int relationType) {
		for (String path : files) {
			File file = new File(path);
			File pdf = ImageToPdfConverter.isReadableImageFile(file.getName().toLowerCase())
					? new ImageToPdfConverter().convertToPdf(file) : file;
			byte[] contents;
			try {
				contents = pdf == null ? null : Files.readAllBytes(pdf.toPath());
			} catch (IOException e) {
				contents = null;
				logger.log(Level.WARNING, "Unable to read attachment " + path, e);
			}
			if (contents == null) {
				continue;
			}
			Attachment attachment = new Attachment(UUID.randomUUID().toString(), path,
					new Date(file.lastModified()), contents);
			attachment.setSpecId(spec.getId());
			attachment.setSpecName(spec.getName());
			attachment.setType(spec.getType());
			attachment.setMultiSelect(spec.isMultiSelect());
			attachment.setRelationType(relationType);
			document.addAttachment(attachment);
		}
	}

	/** The name of the attachment's category followed by the detail, such as its file name. */
	public static String describeAttachment(Attachment attachment, String detail) {
		String name = attachment.getSpecName();
		return StringUtils.hasText(name) ? name + ": " + detail : detail;
	}
}
