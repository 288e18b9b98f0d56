package unnamed;

/**
 * How a table value is printed in listings: its columns (the fields of its table element), the
 * size of a listing's rows, whether the header repeats on each page, and the form item whose
 * listing form prints it.
 */
public class TableDescriptor implements TableSource {

	private final PageElement element;
	private String sourceId;
	private boolean excluded;
	private boolean repeatHeader = true;
	private float height = -1;
	private float width = -1;
	private float spacing = -1;

	public TableDescriptor(PageElement element) {
		this.element = element;
	}

	public int getColumnCount() {
		return element == null ? 0 : element.getFieldCount();
	}

	public FormField getColumn(int index) {
		return element.getField(index);
	}

	/** The id of the form item whose listing form prints the table. */
	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	/** A table left out of listings. */
	public boolean isExcluded() {
		return excluded;
	}

	public void setExcluded(boolean excluded) {
		this.excluded = excluded;
	}

	public boolean isRepeatHeader() {
		return repeatHeader;
	}

	public void setRepeatHeader(boolean repeatHeader) {
		this.repeatHeader = repeatHeader;
	}

	/** Takes the size of the rows from the element again. */
	public void refresh() {
		java.awt.geom.Rectangle2D bounds = element == null ? null : element.getBounds();
		if (bounds != null && element.getIndex() > 0) {
			height = (float) bounds.getHeight() / element.getIndex();
			width = (float) bounds.getWidth();
		}
	}

	public boolean hasHeight() {
		return height >= 0;
	}

	/** The height of a row. */
	public float getHeight() {
		return height;
	}

	public boolean hasWidth() {
		return width >= 0;
	}

	public float getWidth() {
		return width;
	}

	public boolean hasSpacing() {
		return spacing >= 0;
	}

	public float getSpacing() {
		return spacing;
	}

	public void setSpacing(float spacing) {
		this.spacing = spacing;
	}
}
