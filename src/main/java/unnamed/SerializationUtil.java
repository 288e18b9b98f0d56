package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static helpers for serialization-based copying and quiet closing. The private constructor
 * prevents instances.
 */
public final class SerializationUtil {

	private static final Logger logger = Logger.getLogger(SerializationUtil.class.getName());

	private SerializationUtil() {
		// nothing
	}

	/**
	 * Using serialization, performs a deep copy on the given Object,
	 * i.e. serializes the passed Object to a byte array and reads
	 * a new Object back from it.
	 * 
	 * <b>Note:</b> If the given argument doesn't implement the Serializable
	 * interface or the copy fails, the original Object is returned.
	 * 
	 * @param object The Object to perform a deep copy of.
	 * @return A deep copy of the given Object, <code>null</code> if passed
	 * <code>null</code>.
	 */
	static Object deepCopy(Object object) {
		Object copiedObject;

		if (null == object) {
			copiedObject = null;
		} else if (object instanceof Serializable) {
			ObjectOutputStream oos = null;
			ObjectInputStream  ois = null;
			try {
				ByteArrayOutputStream bos = new ByteArrayOutputStream(); 
				oos = new ObjectOutputStream(bos);
				// serialize and pass the object
				oos.writeObject(object);   
				// Pushes the object stream's buffered data into bos; without it, toByteArray may
				// return an incomplete stream.
				oos.flush();
				ByteArrayInputStream bin = new ByteArrayInputStream(bos.toByteArray()); 
				ois = new ObjectInputStream(bin);                  
				// return the new object
				copiedObject = ois.readObject();
			} catch(Exception e) {
				logger.log(Level.SEVERE, "Can't deep copy=<" + object + "> " + 
						"due to error=<" + e.getMessage() + ">. Will use original instead.");
				// The caller gets the same instance rather than a copy, so later mutations are
				// shared.
				copiedObject = object;
			} finally {
				closeQuietly(oos);
				oos = null;

				closeQuietly(ois);
				ois = null;
			}
		} else {
			logger.log(Level.WARNING, "Can't deep copy=<" + object + "> as it doesn't " +
					"implement java.io.Serializable. Will use original instead.");
			copiedObject = object;
		}

		return copiedObject; 
	} 

	/**
	 * Closes a Closeable (e.g. FileOutputStream, BufferedOutputStream etc.) without 
	 * throwing an {@link IOException}. If an exception is caught, 
	 * {@link IOException#printStackTrace()} is called.
	 * 
	 * @param closeable The Closeable instance to close.
	 */
	public static void closeQuietly(Closeable closeable) 
	{
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e)	{
				// Close failures are only printed to stderr and never rethrown.
				e.printStackTrace();
			}
		}
	}

}
