package unnamed;

import java.util.Date;

/**
 * What a page being printed tells the declaration's parts and its header painter: the form, the
 * page number and count, the date and the print mode.
 */
public class PrintState {

	private boolean singleForm;
	private Date date;
	private int pageNumber = -1;
	private int total;
	private String formName;
	private int elementIndex = -1;
	private boolean includeAll;
	private boolean notFirst;
	private boolean flagged;
	private String subtitle;
	private boolean finalPage;
	private boolean rotated;
	private String title;
	private boolean first;
	private Date createdAt;
	private int index;
	private String caption;
	private int formPage;
	private boolean lastMode;
	private boolean showDates;
	private boolean highlighted;
	private String subject;

	/** While a page is printed (it has a number), its parts fill their print-only texts. */
	public boolean isActive() {
		return pageNumber > 0;
	}

	/** The number of the page printed. */
	public int getCurrent() {
		return pageNumber;
	}

	/** The number of the printout's last page. */
	public int getLast() {
		return total;
	}

	/** A flagged copy gets no header. */
	public boolean isHeaderSuppressed() {
		return flagged;
	}

	public void setSingleForm(boolean singleForm) {
		this.singleForm = singleForm;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public void setTotalPages(int total) {
		this.total = total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setFormName(String formName) {
		this.formName = formName;
	}

	public void setElementIndex(int elementIndex) {
		this.elementIndex = elementIndex;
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

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setFinal(boolean finalPage) {
		this.finalPage = finalPage;
	}

	public void setRotated(boolean rotated) {
		this.rotated = rotated;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setFirst(boolean first) {
		this.first = first;
	}

	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setFormPage(int formPage) {
		this.formPage = formPage;
	}

	public void setLast(boolean lastMode) {
		this.lastMode = lastMode;
	}

	public void setShowDates(boolean showDates) {
		this.showDates = showDates;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}
}
