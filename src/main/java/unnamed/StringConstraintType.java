package unnamed;

/**
 * A string constraint identifier object.
 */
public enum StringConstraintType {

	/**
	 * Constant names form part of message keys, so renaming one changes its key.
	 */
	MaxLength,
	Enumeration;
}
