package unnamed;

/**
 * A column group of a table: the fields (columns) it spans, its title, its width ratio and
 * whether a total of its amounts is shown.
 */
public class ColumnGroup implements ColumnSpec, ColumnInfo {

	private final int[] columns;
	private final String title;
	private final boolean total;
	private double widthRatio;

	public ColumnGroup(int column, double widthRatio, String title, boolean total) {
		this.columns = new int[] {column};
		this.widthRatio = widthRatio;
		this.title = title;
		this.total = total;
	}

	/** The indexes of the fields the group shows, in order. */
	public int[] getColumns() {
		return columns.clone();
	}

	public String getTitle() {
		return title;
	}

	public double getWidthRatio() {
		return widthRatio;
	}

	public void setWidthRatio(double widthRatio) {
		this.widthRatio = widthRatio;
	}

	/** Whether the table shows the total of the group's amounts. */
	public boolean isTotal() {
		return total;
	}

	/** A group sets no length of its own: its fields' lengths apply. */
	public boolean hasMaxLength() {
		return false;
	}

	public int getMaxLength() {
		return 0;
	}

	/** The column of a lookup's rows the group shows; -1 for the lookup's display column. */
	public int getLookupColumn() {
		return -1;
	}

	/** The value new rows get in the group; null for none. */
	public Object getDefaultValue() {
		return null;
	}

	@Override
	public String getName() {
		return title;
	}

	@Override
	public double getWidth() {
		return widthRatio;
	}

	@Override
	public boolean hasAssignedValue() {
		return getDefaultValue() != null;
	}
}
