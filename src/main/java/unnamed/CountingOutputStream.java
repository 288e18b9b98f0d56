package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Decorates an OutputStream to count the bytes that have passed through to it. The output bytes will be
 * passed to the underlying stream; this class will simply count the number of bytes written to it.
 * 
 */
public class CountingOutputStream extends OutputStream
{

	/** The OutputStream to delegate to. */
	protected OutputStream	out;

	/** The total number of bytes written. */
	protected int			count	= 0;

	/**
	 * Constructs a CountingOutputStream that writes to the given stream.
	 * 
	 * @param out
	 *            the OutputStream to write to
	 */
	public CountingOutputStream(OutputStream out)
	{
		this.out = out;
	}

	/**
	 * @see java.io.OutputStream#close()
	 * @throws IOException
	 */
	public void close() throws IOException
	{
		this.out.close();
	}

	/**
	 * @see java.io.OutputStream#flush()
	 * @throws IOException
	 */
	public void flush() throws IOException
	{
		this.out.flush();
	}

	/**
	 * @see java.io.OutputStream#write(byte[])
	 */
	public void write(byte[] b) throws IOException
	{
		// The count is added before delegating, so a write that throws still counts its bytes.
		this.count += b.length;
		// Calls the wrapped stream directly rather than this.write(b, 0, len), so these bytes are
		// counted only once.
		out.write(b);
	}

	/**
	 * @see java.io.OutputStream#write(int)
	 */
	public void write(int b) throws IOException
	{
		this.count++;
		out.write(b);
	}

	/**
	 * @see java.io.OutputStream#write(byte[], int, int)
	 */
	public void write(byte[] b, int off, int len) throws IOException
	{
		// Counts len, not b.length, so only the written slice is added.
		this.count += len;
		out.write(b, off, len);
	}

	/**
	 * Returns the total number of bytes that have passed through this stream.
	 * 
	 * @return the number of bytes accumulated
	 */
	public int getCount()
	{
		return this.count;
	}
}
