package unnamed;

/**
 * No securities handling (Kursliste mode) is registered for a position or table.
 */
public class KurslisteModeException extends Exception {

	private static final long serialVersionUID = 1L;

	public KurslisteModeException(String message) {
		super(message);
	}
}
