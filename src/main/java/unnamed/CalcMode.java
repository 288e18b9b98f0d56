package unnamed;

/**
 * The amount a {@link FurtherTaxCalc} is asked for: the effective costs, the flat rate, or the standard amount.
 */
public enum CalcMode {
	EFFECTIVE, FLAT, STANDARD
}
