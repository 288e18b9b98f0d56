package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Header in front of a stored tax declaration: a marker, then product code, version and tax
 * year. The marker starts with a byte that a length-prefixed payload never starts with.
 */
public class FileHeader {
	private static final Logger LOGGER = Logger.getLogger(FileHeader.class.getName());

	private static final byte[] MARKER = {(byte)0xB7, 'T', 'X', 'H'};

	private final String productCode;
	private final String version;
	private final String taxYear;

	public FileHeader(String productCode, String version, String taxYear) {
		this.productCode = productCode;
		this.version = version;
		this.taxYear = taxYear;
	}

	/** Writes the header; a failure is logged, as the caller has no error path. */
	public void write(OutputStream out) {
		try {
			DataOutputStream dos = new DataOutputStream(out);
			dos.write(MARKER);
			dos.writeUTF(productCode == null ? "" : productCode);
			dos.writeUTF(version == null ? "" : version);
			dos.writeUTF(taxYear == null ? "" : taxYear);
			dos.flush();
		} catch (IOException e) {
			LOGGER.log(Level.WARNING, "Unable to write the file header.", e);
		}
	}

	/** Tells whether the stream starts with a header; the stream must support mark/reset. */
	public static boolean hasHeader(InputStream in) {
		try {
			in.mark(MARKER.length);
			byte[] start = new byte[MARKER.length];
			int n = in.readNBytes(start, 0, start.length);
			in.reset();
			return n == MARKER.length && Arrays.equals(start, MARKER);
		} catch (IOException e) {
			return false;
		}
	}

	/** Reads past the header. */
	public static void skip(InputStream in) {
		try {
			DataInputStream dis = new DataInputStream(in);
			dis.readFully(new byte[MARKER.length]);
			dis.readUTF();
			dis.readUTF();
			dis.readUTF();
		} catch (IOException e) {
			LOGGER.log(Level.WARNING, "Unable to read the file header.", e);
		}
	}
}
