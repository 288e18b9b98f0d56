package unnamed;

/**
 * The calculation state has a higher upgrade level than its model.
 */
public class ModelTooNewException extends Exception {

	private static final long serialVersionUID = 1L;

	public ModelTooNewException(String message) {
		super(message);
	}
}
