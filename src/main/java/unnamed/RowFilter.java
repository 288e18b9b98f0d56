package unnamed;

/**
 * Decides whether a row of a table is kept.
 */
public interface RowFilter {

	public boolean accepts(Row row, int orderByColumn);
}
