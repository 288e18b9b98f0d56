package unnamed;

/**
 * A property value cannot be read as the asked type, or cannot be built from its text.
 */
public class PropertyException extends Exception {
	private static final long serialVersionUID = 1L;

	public PropertyException(String message) {
		super(message);
	}

	public PropertyException(String propertyName, String message) {
		super(message);
	}

	public PropertyException(String message, Throwable cause) {
		super(message, cause);
	}
}
