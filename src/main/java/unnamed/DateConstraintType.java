package unnamed;

/**
 * A date constraint identifier object.
 */
public enum DateConstraintType {

	/**
	 * Constant names form part of default message keys, so renaming one changes its key.
	 */
	FixedYear,
	Minimum,
	Maximum,
	Range;
}
