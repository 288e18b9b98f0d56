package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * File and resource helpers.
 */
public final class FileUtils {
	private static final Logger LOGGER = Logger.getLogger(FileUtils.class.getName());

	private FileUtils() {
	}

	/** Reads the stream to its end and closes it. */
	public static byte[] readBytes(InputStream in) throws IOException {
		try {
			return in.readAllBytes();
		} finally {
			in.close();
		}
	}

	/** Writes data to file, replacing its content. */
	public static void writeFile(byte[] data, File file) throws IOException {
		try (OutputStream out = new FileOutputStream(file)) {
			out.write(data);
		}
	}

	/** Closes the connection, logging a failure; null is ignored. */
	public static void closeQuietly(Connection connection) {
		if (connection != null) {
			try {
				connection.close();
			} catch (SQLException e) {
				LOGGER.log(Level.FINE, "closing connection failed", e);
			}
		}
	}
}
