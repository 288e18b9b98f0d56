package unnamed;

/**
 * A value that breaks a constraint of the entity named by source.
 */
public abstract class Violation extends ConstraintViolationException {

	private static final long serialVersionUID = 1L;

	protected Violation(String source, Object offendingValue) {
		super(source, offendingValue);
	}
}
