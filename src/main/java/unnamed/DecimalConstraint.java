package unnamed;

import java.util.logging.Logger;

/**
 * A decimal violation object.
 */
public class DecimalConstraint extends Constraint {

	private static final Logger logger = 
		Logger.getLogger(DecimalConstraint.class.getName());

	private final DecimalConstraintType type;
	private final String messageKey;

	/**
	 * Create a new DecimalConstraint instance.
	 * @param source The name/reference of the violation source.
	 * @param offendingValue The value that caused the violation.
	 * @param errorNumber The error decimal that defines the boundary.
	 * @param type The type of Decimal constraint.
	 * @param messageKey The message key, or <code>null</code> for the default key.
	 */
	public DecimalConstraint(String source,
			Object offendingValue, Object errorNumber, 
			DecimalConstraintType type, String messageKey, Object ... args) {
		// offendingValue and errorNumber become message arguments 0 and 1, followed by args.
		super(source, offendingValue, errorNumber, args);
		this.type = type;
		// Example: type Range with a null key gives "constrained.decimal.Range". A null type gives
		// "constrained.decimal.null".
		this.messageKey = (messageKey != null) ? 
			messageKey : "constrained.decimal." + this.type;
	}

	@Override
	public String getMessageKey() {
		return this.messageKey;
	}
}
