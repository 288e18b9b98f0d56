package unnamed;

/**
 * Stored data cannot be upgraded to the current layout.
 */
public class UpgradeException extends Exception {
	private static final long serialVersionUID = 1L;

	public UpgradeException(String message) {
		super(message);
	}
}
