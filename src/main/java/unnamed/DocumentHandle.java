package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reads one form file (as FormWriter writes it) and holds its data.
 */
public class DocumentHandle implements PrintItem {
	private static final Logger LOGGER = Logger.getLogger(DocumentHandle.class.getName());

	private final FormDirectory directory;
	private FormFileName fileName;
	private FormData data;

	public DocumentHandle(FormDirectory directory, FormFileName fileName) {
		this.directory = directory;
		this.fileName = fileName;
	}

	/** Reads the file; false when it cannot be read. */
	public boolean load(String filePath) {
		try (BufferedReader in = Files.newBufferedReader(Paths.get(filePath), StandardCharsets.UTF_8)) {
			data = FormData.read(in);
			return true;
		} catch (IOException | RuntimeException e) {
			LOGGER.log(Level.WARNING, "Unable to read form file " + filePath, e);
			return false;
		}
	}

	public FormData getFormData() {
		return data;
	}

	public void setData(FormData data) {
		this.data = data;
	}

	public DocumentResources getResources() {
		return data.getResources();
	}

	public FormContent getContent() {
		return data;
	}

	public int getRecordCount() {
		return data == null ? 0 : data.getItemCount();
	}

	public boolean hasFileName() {
		return fileName != null;
	}

	public void setFileName(FormFileName fileName) {
		this.fileName = fileName;
	}

	/** The file name, without its folder. */
	public String getFileName() {
		return fileName == null ? null : fileName.getName();
	}

	public void release() {
		data = null;
	}

	public int getPageTotal() {
		return getRecordCount();
	}

	/** The prepared layouts of the pages. */
	public FormData getLocations() {
		return data;
	}

	/** A form document takes part in a print when it has pages. */
	@Override
	public boolean isRepeatable() {
		return data != null;
	}

	@Override
	public boolean isHidden() {
		return false;
	}

	@Override
	public boolean isLocked() {
		return false;
	}
}
