package unnamed;

/**
 * The calculation state has a lower upgrade level than its model.
 */
public class ModelOutdatedException extends Exception {

	private static final long serialVersionUID = 1L;

	public ModelOutdatedException(String message) {
		super(message);
	}
}
