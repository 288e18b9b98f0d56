package unnamed;

/**
 * Logged where a code path is reached that should not be.
 */
public class UnexpectedException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public UnexpectedException() {
		super("Unexpected call");
	}
}
