package unnamed;

/**
 * A value was rejected by a constraint of the entity at the given path; limit is the bound it broke.
 */
public class ConstraintViolationException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConstraintViolationException(String path, Object limit) {
		super(path + ": " + limit);
	}
}
