package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A group field of a form page (field type 9) that holds fields of its own. A group whose members
 * form the rows of a table (isGroup) is bound as a table unless it is read-only; other groups only
 * lay their members out.
 */
public class PageElement extends BasicFormField implements PrintItem {
	private static final long serialVersionUID = 1L;

	private final boolean group;
	private final boolean readOnly;
	private List<FormField> fields;
	private int rows;
	private byte align;
	private String label;
	private boolean landscape;
	private PageElement source;
	private int maxRows;
	private boolean scrollable = true;
	private boolean headerVisible;

	public PageElement(int id, String name, boolean group, boolean readOnly, List<FormField> fields) {
		super(id, name);
		this.group = group;
		this.readOnly = readOnly;
		this.fields = new ArrayList<FormField>();
		for (FormField field : fields) {
			addField(field);
		}
	}

	@Override
	public int getType() {
		return 9;
	}

	public boolean isGroup() {
		return group;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	/** The number of rows the table shows on its page. */
	public byte getIndex() {
		return (byte) rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	/** The rows of the table's first row that are left for the form's own header. */
	public byte getAlign() {
		return align;
	}

	/** A table whose first row is a header row counts one row less. */
	public boolean isFirstRow() {
		return align > 0;
	}

	/** A table whose listings start with its first row. */
	public boolean isAligned() {
		return align < 0;
	}

	/** A table whose rows are merged cells. */
	public boolean isMerged() {
		return false;
	}

	/** The most rows a listing prints, 0 for no limit. */
	public int getRowLimit() {
		return maxRows;
	}

	/** Takes the row limit of the table of the form that is printed: its listing prints no more. */
	public void applyFrom(PageElement other) {
		this.maxRows = other.maxRows;
	}

	/** The key the table's value is found under. */
	public String getKey() {
		return getName();
	}

	/** A table bound to a value of the declaration. */
	public boolean isLinked() {
		return group;
	}

	public boolean isLocked() {
		return readOnly;
	}

	public boolean isHidden() {
		return !isVisible();
	}

	/** The title of the table: its label, else its name. */
	public String getTitle() {
		return label != null ? label : getName();
	}

	/** A layout group (no table of values) is printed as a printout of its page. */
	public boolean isPrintout() {
		return !group;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setTitle(String title) {
		setLabel(title);
	}

	/** Whether the table scrolls through rows past those it shows (else it shows no scroll bar). */
	public boolean isScrollable() {
		return scrollable;
	}

	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

	/** Whether the title shows above the table. */
	public boolean isHeaderVisible() {
		return headerVisible;
	}

	public void setHeaderVisible(boolean headerVisible) {
		this.headerVisible = headerVisible;
	}

	public boolean isLandscape() {
		return landscape;
	}

	public void setLandscape(boolean landscape) {
		this.landscape = landscape;
	}

	/** The table of the form this listing element prints. */
	public void setSource(PageElement source) {
		this.source = source;
	}

	public PageElement getSource() {
		return source;
	}

	/** Gives the listing's rows the height (see getIndex: the rows follow from it). */
	public void setHeight(float height) {
		java.awt.geom.Rectangle2D b = getBounds();
		if (b != null) {
			setBounds((float) b.getX(), (float) b.getY(), (float) b.getWidth(), height * Math.max(1, rows));
		}
	}

	public void setWidth(float width) {
		java.awt.geom.Rectangle2D b = getBounds();
		if (b != null) {
			setBounds((float) b.getX(), (float) b.getY(), width, (float) b.getHeight());
		}
	}

	/** The space between rows is part of their height here. */
	public void setSpacing(float spacing) {
		setHeight((float) (getBounds() == null ? 0 : getBounds().getHeight() / Math.max(1, rows)) + spacing);
	}

	/** The most rows a table group takes; 0 for no limit. */
	public int getMaxRows() {
		return maxRows;
	}

	public void setMaxRows(int maxRows) {
		this.maxRows = maxRows;
	}

	@Override
	public int getFieldCount() {
		return fields.size();
	}

	@Override
	public FormField getChild(int index) {
		return getField(index);
	}

	public void addField(FormField field) {
		fields.add(field);
		field.setParentField(this);
	}

	public FormField getField(int index) {
		return fields.get(index);
	}

	/** A copy with copies of the members. */
	@Override
	public PageElement clone() {
		PageElement copy = (PageElement) super.clone();
		copy.fields = new ArrayList<FormField>();
		for (FormField field : fields) {
			copy.fields.add(field.clone());
		}
		return copy;
	}
}
