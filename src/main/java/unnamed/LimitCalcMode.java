package unnamed;

/**
 * The amount a {@link QualificationCalc} is asked for: the effective costs, the flat rate, the
 * standard amount, or the maximum.
 */
public enum LimitCalcMode {
	EFFECTIVE, FLAT, STANDARD, MAXIMUM
}
