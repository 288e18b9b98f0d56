package unnamed;

/**
 * A decimal constraint identifier object.
 */
public enum DecimalConstraintType {

	/**
	 * Constant names form part of default message keys, so renaming one changes its key.
	 */
	MaxDigits,
	Minimum,
	Maximum,
	Range;
}
