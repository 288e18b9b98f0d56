package unnamed;

/**
 * The column groups of a table, in the order they are shown.
 */
public interface ColumnSet {

	int getGroupCount();

	ColumnGroup getGroup(int index);
}
