package unnamed;

import java.util.logging.Logger;

/**
 * A date violation object.
 */
public class DateConstraint extends Constraint {

	private static final Logger logger = 
		Logger.getLogger(DateConstraint.class.getName());

	private final DateConstraintType type;
	private final String messageKey;

	/**
	 * Create a new DateConstraint instance.
	 * @param source The name/reference of the violation source.
	 * @param offendingValue The date value that caused the violation.
	 * @param errorDate The error date that defines the boundary.
	 * @param type The type of date constraint.
	 * @param messageKey The message key, or <code>null</code> for the default key.
	 */
	public DateConstraint(String source,
			Object offendingValue, Object errorDate, 
			DateConstraintType type, String messageKey, Object ... args) {
		// offendingValue and errorDate become message arguments 0 and 1, followed by args.
		super(source, offendingValue, errorDate, args);
		this.type = type;
		// Example: type Maximum with a null key gives "constrained.date.Maximum". A null type
		// gives "constrained.date.null".
		this.messageKey = (messageKey != null) ? 
			messageKey : "constrained.date." + this.type;
	}

	@Override
	public String getMessageKey() {
		return this.messageKey;
	}
}
