package unnamed;

/**
 * A column of a table: a field of the table's row form (a text column, for one), or a group of
 * such fields with a title and a width (a ColumnGroup).
 */
public interface ColumnSpec {
}
