package unnamed;

/**
 * Supplies the index (instance of a repeated form) a validated field belongs to.
 */
public interface IndexProvider {

	int getIndex();

	/** Lets go of whatever the provider holds. */
	void dispose();
}
