package unnamed;

/**
 * A declaration that carries the date information of its filing.
 */
public interface DatedContext {

	/** The date information, or null while there is none. */
	DateInfo getDateInfo();
}
