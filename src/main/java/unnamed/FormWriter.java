package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Writes form content to one form file, replacing what the file held, as text (see FormData).
 */
public class FormWriter {
	private static final Logger LOGGER = Logger.getLogger(FormWriter.class.getName());

	private final String path;

	public FormWriter(String path) {
		this.path = path;
	}

	/** Whether this writer writes the file at the given path. */
	public boolean isOpenFor(String filePath) {
		return new File(path).getAbsoluteFile().equals(new File(filePath).getAbsoluteFile());
	}

	/** Empties the file. */
	public void clear() {
		try {
			new FileOutputStream(path).close();
		} catch (IOException e) {
			LOGGER.log(Level.WARNING, "Unable to clear form file " + path, e);
		}
	}

	public void write(FormContent content) {
		try (Writer out = new OutputStreamWriter(new FileOutputStream(path), StandardCharsets.UTF_8)) {
			((FormData) content).write(out);
		} catch (IOException e) {
			LOGGER.log(Level.WARNING, "Unable to write form file " + path, e);
		}
	}
}
