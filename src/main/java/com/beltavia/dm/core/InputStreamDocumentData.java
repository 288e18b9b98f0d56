package com.beltavia.dm.core;

import com.beltavia.dm.model.IProperty;
import com.beltavia.dm.model.IPropertyBag;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import unnamed.PropertyBagException;

/**
 * byte array based implementation of IDocumentData, constructed by copying the
 * input stream given.
 * 
 * Note: take a look at memory constraints in combination with large input
 * streams. It is generally suggested to use
 * {@link com.beltavia.dm.core.FileDocumentData} instead.
 * 
 */
public class InputStreamDocumentData extends AbstractDocumentData {
	private static final Logger LOGGER = Logger
			.getLogger(InputStreamDocumentData.class.getName());

	private byte[] m_data;

	/**
	 * Each read copies up to 64 KiB at a time.
	 */
	private static final int BUFSIZE = 65536;

	public InputStreamDocumentData(InputStream docData,
			IPropertyBag docProperties) throws PropertyBagException,
			IOException {
		// The whole stream is held in memory, so memory use grows with the size of the stream.
		super(docProperties);
		if (docData != null) {
			ByteArrayOutputStream dos = new ByteArrayOutputStream();
			// copyStream closes docData, so the caller's stream is used up and closed on return.
			// Closing a ByteArrayOutputStream has no effect, so toByteArray still works after it.
			copyStream(docData, dos);
			m_data = dos.toByteArray();

		} else {
			throw new PropertyBagException(
					"null input stream passed to constructor");
		}
	}

	public InputStreamDocumentData(InputStream docData,
			Collection<IProperty> docProperties) throws PropertyBagException,
			IOException {
		super(docProperties);
		if (docData != null) {
			ByteArrayOutputStream dos = new ByteArrayOutputStream();
			copyStream(docData, dos);
			m_data = dos.toByteArray();
		} else {
			throw new PropertyBagException(
					"null input stream passed to constructor");
		}
	}

	/**
	 * returns size of the byte array associated with this object instance
	 */
	@Override
	public int getDataSize() {
		return m_data.length;
	}

	/**
	 * returns a ByteArrayInputStream wrapping the internal byte array
	 * representation.
	 * 
	 * @return input stream containing binary document data.
	 */
	@Override
	public InputStream getInputStream() {
		return new ByteArrayInputStream(m_data);
	}

	/**
	 * Both streams are closed in every case, including when reading or writing throws. Failures
	 * while closing are only logged, so they never hide the original exception.
	 */
	static public void copyStream(InputStream in, OutputStream out)
			throws IOException {

		try {
			byte[] buf = new byte[BUFSIZE];
			int bytesRead;
			while ((bytesRead = in.read(buf)) > 0) {
				out.write(buf, 0, bytesRead);
			}
			// Buffered output is flushed before the finally block closes the stream.
			out.flush();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					// just warning
					LOGGER.log(Level.WARNING, "could not close inputStream", e);
				}
			}

			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					// just warning
					LOGGER.log(Level.WARNING, "could not close outputStream", e);
				}
			}
		}
	}

}
