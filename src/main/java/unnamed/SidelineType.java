package unnamed;

/**
 * The amount a {@link SidelineCalculable} is asked for: the effective costs, the flat rate, or the standard amount.
 */
public enum SidelineType {
	EFFECTIVE, FLAT, STANDARD
}
