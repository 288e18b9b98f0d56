package unnamed;

/**
 * The value of one cell of a table.
 */
public interface CellValue {

	Object getValue();

	/**
	 * Replaces the value shown (a visitor filtering it); a cell that only shows a value keeps
	 * its own.
	 */
	default void setValue(Object value) {
	}

	/** What the cell tells beside its value (see CellAttribute); none by default. */
	default java.util.Collection<CellAttribute> getAttributes() {
		return java.util.Collections.emptyList();
	}
}
