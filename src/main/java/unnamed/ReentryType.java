package unnamed;

/**
 * The amount a {@link ReentryCalculable} is asked for: the effective costs, the flat rate, or the standard amount.
 */
public enum ReentryType {
	EFFECTIVE, FLAT, STANDARD
}
