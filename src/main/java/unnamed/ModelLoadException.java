package unnamed;

/**
 * A domain model could not be loaded, merged or validated.
 */
public class ModelLoadException extends Exception {

	private static final long serialVersionUID = 1L;

	public ModelLoadException(String message) {
		super(message);
	}

	public ModelLoadException(String message, Throwable cause) {
		super(message, cause);
	}
}
