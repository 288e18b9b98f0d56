package unnamed;

/**
 * The amount a {@link TaxCalc} is asked for: the effective costs, the flat rate, or the standard amount.
 */
public enum ServiceKind {
	EFFECTIVE, FLAT, STANDARD
}
