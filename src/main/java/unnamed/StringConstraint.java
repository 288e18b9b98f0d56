package unnamed;

import java.util.logging.Logger;

/**
 * A string violation object.
 */
public class StringConstraint extends Constraint {

	private static final Logger logger = 
		Logger.getLogger(StringConstraint.class.getName());

	private final StringConstraintType type;

	/**
	 * Create a new StringConstraint instance.
	 * @param source The name/reference of the violation source.
	 * @param offendingValue The value that caused the violation.
	 * @param errorString The error value that defines the boundary.
	 * @param type The type of string constraint.
	 */
	public StringConstraint(String source,
			Object offendingValue, Object errorString, 
			StringConstraintType type, Object ... args) {
		super(source, offendingValue, errorString, args);
		this.type = type;
	}

	@Override
	public String getMessageKey() {
		// Built from the type on each call, e.g. MaxLength gives "constrained.string.MaxLength".
		// There is no custom-key parameter here.
		return "constrained.string." + this.type;
	}
}
