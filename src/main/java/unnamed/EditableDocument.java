package unnamed;

/**
 * A declaration that keeps when it was last printed.
 */
public interface EditableDocument {

	/** Notes that the declaration was printed now. */
	void markPrinted();
}
