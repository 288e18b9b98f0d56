package unnamed;

/**
 * What a table shows of one column: its title, its width and whether it has a preset value.
 */
public interface ColumnInfo {

	String getName();

	/** The width, a tenth of the column's preferred width in pixels. */
	double getWidth();

	boolean hasAssignedValue();
}
