package unnamed;

/**
 * An {@link IllegalArgumentException} of the form tree.
 */
public class FormTreeArgumentException extends IllegalArgumentException {

	/**
	 * Carries only a message; no cause is attached.
	 */
	public FormTreeArgumentException(final String s) {
		super( s );
	}
}
