package unnamed;

import java.util.logging.Logger;

/**
 * An enumeration violation object.
 */
public class EnumerationValidation extends Violation {

	private static final Logger logger = 
		Logger.getLogger(EnumerationValidation.class.getName());

	@SuppressWarnings("unused" )
	private final EnumerationData enumerationData;

	/**
	 * Create a new EnumerationValidation instance.
	 * @param source The name/reference of the violation source.
	 * @param offendingValue The value that caused the violation.
	 * @param data The validation data defining the enumeration violation.
	 */
	public EnumerationValidation(String source,
			Object offendingValue, EnumerationData data) {
		// Only source and offending value reach Violation; the enumeration data takes no part in
		// what the superclass holds.
		super(source, offendingValue);
		this.enumerationData = data;
	}
}
