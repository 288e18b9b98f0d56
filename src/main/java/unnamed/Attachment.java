package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.pdfbox.pdmodel.PDDocument;

/**
 * A file the user attached to the declaration. Its bytes are kept with the declaration; the
 * category (spec) it was attached to is stored with it.
 */
public class Attachment implements AttachmentData {
	private static final Logger logger = Logger.getLogger(Attachment.class.getName());

	private final String key;
	private final String path;
	private final long fileSize;
	private final Date fileTimestamp;
	private final byte[] contents;
	private int pageCount = -1;
	private String comment;
	private String specId;
	private String specName;
	private String type;
	private boolean multiSelect;
	private boolean taxRelevant = true;
	private int relationType = -1;
	private Date printedDate;

	public Attachment(String key, String path, Date fileTimestamp, byte[] contents) {
		this.key = key;
		this.path = path;
		this.fileTimestamp = fileTimestamp;
		this.contents = contents;
		this.fileSize = contents.length;
	}

	/** The id the attachment is stored under. */
	public String getKey() {
		return key;
	}

	/** The path of the file as it was attached. */
	public String getPath() {
		return path;
	}

	public String getFileName() {
		return new File(path).getName();
	}

	/** The size of the file in kilobytes (rounded up). */
	public long getFileSize() {
		return (fileSize + 1023) / 1024;
	}

	public Date getFileTimestamp() {
		return fileTimestamp;
	}

	@Override
	public byte[] getContents() {
		return contents;
	}

	/** The number of pages of the attached PDF; 0 when it cannot be read as a PDF. */
	public int getPageCount() {
		if (pageCount < 0) {
			try (PDDocument document = PDDocument.load(contents)) {
				pageCount = document.getNumberOfPages();
			} catch (IOException e) {
				logger.log(Level.WARNING, "Attachment " + getFileName() + " is not a readable PDF.", e);
				pageCount = 0;
			}
		}
		return pageCount;
	}

	/** The comment when the user gave one, else the file name. */
	public String getTitle() {
		return StringUtils.hasText(comment) ? comment : getFileName();
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getSpecId() {
		return specId;
	}

	public void setSpecId(String specId) {
		this.specId = specId;
	}

	public String getSpecName() {
		return specName;
	}

	public void setSpecName(String specName) {
		this.specName = specName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isMultiSelect() {
		return multiSelect;
	}

	public void setMultiSelect(boolean multiSelect) {
		this.multiSelect = multiSelect;
	}

	public boolean isTaxRelevant() {
		return taxRelevant;
	}

	public void setTaxRelevant(boolean taxRelevant) {
		this.taxRelevant = taxRelevant;
	}

	public int getRelationType() {
		return relationType;
	}

	public void setRelationType(int relationType) {
		this.relationType = relationType;
	}

	/** When the attachment was last printed, null if never. */
	public Date getPrintedDate() {
		return printedDate;
	}

	/** Records that the attachment was printed on that date. */
	public void print(Date date) {
		this.printedDate = date;
	}

	/** Writes the attachment with its bytes, as the declaration stores it; read reads it back. */
	void write(DataOutputStream out) throws IOException {
		out.writeUTF(key);
		out.writeUTF(path);
		out.writeLong(fileTimestamp == null ? -1 : fileTimestamp.getTime());
		out.writeInt(contents.length);
		out.write(contents);
		writeText(out, comment);
		writeText(out, specId);
		writeText(out, specName);
		writeText(out, type);
		out.writeBoolean(multiSelect);
		out.writeBoolean(taxRelevant);
		out.writeInt(relationType);
		out.writeLong(printedDate == null ? -1 : printedDate.getTime());
	}

	static Attachment read(DataInputStream in) throws IOException {
		String key = in.readUTF();
		String path = in.readUTF();
		long timestamp = in.readLong();
		byte[] contents = new byte[in.readInt()];
		in.readFully(contents);
		Attachment a = new Attachment(key, path, timestamp < 0 ? null : new Date(timestamp), contents);
		a.comment = readText(in);
		a.specId = readText(in);
		a.specName = readText(in);
		a.type = readText(in);
		a.multiSelect = in.readBoolean();
		a.taxRelevant = in.readBoolean();
		a.relationType = in.readInt();
		long printed = in.readLong();
		a.printedDate = printed < 0 ? null : new Date(printed);
		return a;
	}

	private static void writeText(DataOutputStream out, String text) throws IOException {
		out.writeBoolean(text != null);
		if (text != null) {
			out.writeUTF(text);
		}
	}

	private static String readText(DataInputStream in) throws IOException {
		return in.readBoolean() ? in.readUTF() : null;
	}

	@Override
	public String toString() {
		return getFileName() + " [" + key + "]";
	}
}
