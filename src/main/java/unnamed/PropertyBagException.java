package unnamed;

/**
 * A property bag operation got an invalid argument (the message names it).
 */
public class PropertyBagException extends Exception {
	private static final long serialVersionUID = 1L;

	public PropertyBagException(String message) {
		super(message);
	}
}
