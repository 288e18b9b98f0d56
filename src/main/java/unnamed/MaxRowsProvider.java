package unnamed;

/**
 * Tells how many rows a table may hold.
 */
public interface MaxRowsProvider {

	/** The most rows the table takes; 0 when it has no limit. */
	int getMaxRows();
}
