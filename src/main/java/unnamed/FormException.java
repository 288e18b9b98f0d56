package unnamed;

/**
 * Thrown when a declaration is asked for something its canton's form does not provide.
 */
public class FormException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public FormException(String message) {
		super(message);
	}
}
