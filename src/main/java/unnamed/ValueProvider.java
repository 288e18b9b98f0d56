package unnamed;

/**
 * A converter that takes the value of a binding from a path of its own and holds it until reset.
 */
public interface ValueProvider {

	/** The path the value is read at, null for the path of the bound field. */
	String getPath();

	/** Forgets the value held, so that the next conversion reads it anew. */
	void reset();
}
