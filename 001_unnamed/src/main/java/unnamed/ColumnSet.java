package unnamed;

/**
 * The column groups of a table, in the order they are shown.
 */
public interface ColumnSet {

	int getGroupCount();

	ColumnSpec getGroup(int index);
}
