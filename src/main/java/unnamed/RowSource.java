package unnamed;

/**
 * The security position of one row of a securities table.
 */
public interface RowSource {
}
