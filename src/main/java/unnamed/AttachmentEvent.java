package unnamed;

import java.util.Date;

/**
 * A page of a listing or of a listing form is printed: tells the declaration's part which table
 * element, row, page ordinal and label the page shows, so it can fill its page.
 */
public class AttachmentEvent {

	private final PageElement element;
	private int row;
	private Date date;
	private boolean singleForm;
	private String formName;
	private int elementIndex;
	private int ordinal;
	private String label;
	private boolean includeAll;
	private boolean notFirst;
	private boolean flagged;

	public AttachmentEvent(PageElement element) {
		this.element = element;
	}

	public PageElement getElement() {
		return element;
	}

	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setSingleForm(boolean singleForm) {
		this.singleForm = singleForm;
	}

	public String getFormName() {
		return formName;
	}

	public void setFormName(String formName) {
		this.formName = formName;
	}

	public int getElementIndex() {
		return elementIndex;
	}

	public void setElementIndex(int elementIndex) {
		this.elementIndex = elementIndex;
	}

	public int getOrdinal() {
		return ordinal;
	}

	public void setOrdinal(int ordinal) {
		this.ordinal = ordinal;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setIncludeAll(boolean includeAll) {
		this.includeAll = includeAll;
	}

	public void setNotFirst(boolean notFirst) {
		this.notFirst = notFirst;
	}

	public void setFlagged(boolean flagged) {
		this.flagged = flagged;
	}
}
