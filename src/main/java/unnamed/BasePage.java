package unnamed;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

/**
 * One page of a form document: the drawing of the page (its settings in the document's
 * resources), its prepared layout with the fields, and the background its drawing is rendered
 * into.
 */
public class BasePage implements PositionedItem {
	private DocumentHandle document;
	private DocumentSettings settings;
	private PageLocation location;
	private final int pageIndex;
	private final boolean printout;
	private RenderedPageBackground background;
	private boolean dirty = true;
	private NodeState entry;
	private Attachment attachment;
	private boolean fixedSize;
	private AffineTransform pendingTransform;
	private String section;
	private String sourceName;
	private String subtitle;
	private String pageTitle;
	private String formName;
	private String headline;
	private String label;
	private String title;
	private String formId;
	private int tableIndex = -1;
	private int formIndex;
	private int rowIndex = -1;
	private int columnIndex = -1;
	private int totalRows;
	private int displayNumber;
	private int linkIndex = -1;
	private int sortKey;
	private int order;
	private int increment;
	private int seriesCount;
	private int leadingCount;
	private boolean header;
	private boolean footer;
	private boolean hidden;
	private boolean repeat;
	private boolean mark;
	private boolean print;
	private boolean keep;
	private boolean leading;
	private boolean alternate;
	private boolean detached;
	private boolean centered;
	private boolean shaded;
	private boolean virtual;
	private boolean shared;
	private boolean listing;
	private boolean repeatHeader;
	private boolean dynamic;
	private boolean directPrint;
	private boolean flipped;
	private double scale = Double.NaN;
	private Object dataValue;
	private PageElement element;
	private int elementIndex = -1;
	private BasePage parent;
	private String[] documentUuids;
	private java.awt.print.Pageable pageable;
	private int pageableIndex;
	private int pageCount;
	private java.awt.print.PageFormat pageFormat;
	private PrinterSettings printerSettings;
	private AffineTransform transform;

	/** The form list's title of the page's form. */
	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}

	/** The source name of the page's form, which groups its pages. */
	public String getPageFormat() {
		return sourceName;
	}


	public String getSectionKey() {
		return sourceName;
	}

	public void setPageFormat(String sourceName) {
		this.sourceName = sourceName;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	/** The title in the print language. */
	public String getPageTitle() {
		return pageTitle;
	}

	public void setPageTitle(String pageTitle) {
		this.pageTitle = pageTitle;
	}

	public String getFormName() {
		return formName;
	}

	public void setFormName(String formName) {
		this.formName = formName;
	}

	/** The label in the print language. */
	public String getHeadline() {
		return headline;
	}

	public String getDisplayLabel() {
		return headline;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/** The title of a generated report page. */
	public String getAlternateTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getId() {
		return formId;
	}

	/** The id of the page's form item, null when the page does not name it (it is found by its name and file). */
	public String getGroupKey() {
		return formId;
	}

	public void setFormId(String formId) {
		this.formId = formId;
	}

	/** The index of the form among forms of its name, -1 for none. */
	public int getTableIndex() {
		return tableIndex;
	}

	public int getOrdinal() {
		return tableIndex;
	}

	public void setOrdinal(int tableIndex) {
		this.tableIndex = tableIndex;
	}

	public int getFormIndex() {
		return formIndex;
	}

	public int getNumber() {
		return formIndex;
	}

	public void setFormIndex(int formIndex) {
		this.formIndex = formIndex;
	}

	public int getRowIndex() {
		return rowIndex;
	}

	public void setRowIndex(int rowIndex) {
		this.rowIndex = rowIndex;
	}

	/** The number of the page in its form from 0, under which its layout shift is kept. */
	public int getSlotIndex() {
		return pageIndex;
	}

	public void setColumnIndex(int columnIndex) {
		this.columnIndex = columnIndex;
	}

	public void setTotalRows(int totalRows) {
		this.totalRows = totalRows;
	}

	/** The printed page number. */
	public int getDisplayNumber() {
		return displayNumber;
	}

	/** The number of a derived listing page within its listing, from 1. */
	public int getStartNumber() {
		return elementIndex;
	}


	public void setPageNumber(int displayNumber) {
		this.displayNumber = displayNumber;
	}

	/** The index of the page printed together with this one, -1 for none. */
	public int getLinkedIndex() {
		return linkIndex;
	}

	public void setLinkIndex(int linkIndex) {
		this.linkIndex = linkIndex;
	}

	public int getSortIndex() {
		return sortKey;
	}

	public void setSortKey(int sortKey) {
		this.sortKey = sortKey;
	}

	public int getOrderIndex() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	/** The place of the page in its run of listing pages, from 0. */
	public int getOccurrence() {
		return increment;
	}

	public void setIncrement(int increment) {
		this.increment = increment;
	}

	/** The number of listing pages of its element. */
	public int getPageCountInSeries() {
		return seriesCount;
	}

	public void setIndexOffset(int seriesCount) {
		this.seriesCount = seriesCount;
	}

	/** A header page; it is printed with the priority pages. */
	public boolean isHeader() {
		return header;
	}

	public boolean isHighPriority() {
		return header;
	}

	public boolean isHeaderSeparator() {
		return header;
	}

	public void setHeader(boolean header) {
		this.header = header;
	}

	/** A footer page; it is printed with the deferred pages. */
	public boolean isFooter() {
		return footer;
	}

	public boolean isDeferred() {
		return footer;
	}

	public boolean isFooterSeparator() {
		return footer;
	}

	public void setFooter(boolean footer) {
		this.footer = footer;
	}

	public void setDeferred(boolean footer) {
		this.footer = footer;
	}

	public boolean isSubPage() {
		return hidden;
	}

	public boolean isSuppressed() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	/** A page printed with every page of its form. */
	public boolean isTrailing() {
		return repeat;
	}

	public boolean isNamed() {
		return repeat;
	}

	public void setRepeat(boolean repeat) {
		this.repeat = repeat;
	}

	public boolean isStandalone() {
		return mark;
	}

	public void setMark(boolean mark) {
		this.mark = mark;
	}

	public boolean isCounted() {
		return print;
	}

	public void setPrint(boolean print) {
		this.print = print;
	}

	public boolean isKept() {
		return keep;
	}

	public boolean isPageBreak() {
		return keep;
	}

	public void setKeep(boolean keep) {
		this.keep = keep;
	}

	/** The first page of its form. */
	public boolean isSplit() {
		return leading;
	}

	public boolean isPadding() {
		return alternate;
	}

	public void setAlternate(boolean alternate) {
		this.alternate = alternate;
	}

	public void setDetached(boolean detached) {
		this.detached = detached;
	}

	public boolean isSwapped() {
		return centered;
	}

	public void setCentered(boolean centered) {
		this.centered = centered;
	}

	public boolean isFlagged() {
		return shaded;
	}

	public void setShaded(boolean shaded) {
		this.shaded = shaded;
	}

	public void setVirtual(boolean virtual) {
		this.virtual = virtual;
	}

	public void setShared(boolean shared) {
		this.shared = shared;
	}

	/** A listing page of a table. */
	public boolean isListingEntry() {
		return listing;
	}

	public boolean isNumbered() {
		return listing;
	}

	public void setListing(boolean listing) {
		this.listing = listing;
	}

	public void setRepeatHeader(boolean repeatHeader) {
		this.repeatHeader = repeatHeader;
	}

	/** A page of a filled report. */
	public boolean isWrapper() {
		return dynamic;
	}

	public void setDynamic(boolean dynamic) {
		this.dynamic = dynamic;
	}

	/** A report page printed as it is, not inside the report template. */
	public boolean isSkipped() {
		return directPrint;
	}

	public void setDirectPrint(boolean directPrint) {
		this.directPrint = directPrint;
	}

	public boolean isMirroredRotation() {
		return flipped;
	}

	public boolean isRotatedWatermark() {
		return flipped;
	}

	public void setFlipped(boolean flipped) {
		this.flipped = flipped;
	}

	public double getScale() {
		return scale;
	}

	public void setDataValue(Object dataValue) {
		this.dataValue = dataValue;
	}

	/** The table element a listing page prints. */
	public PageElement getElement() {
		return element;
	}

	public void setElement(PageElement element) {
		this.element = element;
	}

	public int getElementIndex() {
		return elementIndex;
	}

	public void setParent(BasePage parent) {
		this.parent = parent;
	}

	public void setDocumentUuids(String[] documentUuids) {
		this.documentUuids = documentUuids;
	}

	public java.awt.print.Pageable getPageable() {
		return pageable;
	}

	public void setPageable(java.awt.print.Pageable pageable) {
		this.pageable = pageable;
	}

	public int getPageableIndex() {
		return pageableIndex;
	}

	public void setPageIndex(int pageableIndex) {
		this.pageableIndex = pageableIndex;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public java.awt.print.PageFormat getAssociatedPageFormat() {
		return pageFormat;
	}

	public void setPageFormat(java.awt.print.PageFormat pageFormat) {
		this.pageFormat = pageFormat;
	}

	public void setPrinterSettings(PrinterSettings printerSettings) {
		this.printerSettings = printerSettings;
	}

	/** The transform the page was last painted with. */
	public AffineTransform getTransform() {
		return transform;
	}

	public void setTransform(AffineTransform transform) {
		this.transform = transform;
	}


	/**
	 * @param printout whether the page is made for printing rather than for the screen
	 */
	public BasePage(DocumentHandle document, DocumentSettings settings, PageLocation location, int pageIndex, boolean printout) {
		this.document = document;
		this.settings = settings;
		this.location = location;
		this.pageIndex = pageIndex;
		this.printout = printout;
	}

	/** Page pageIndex (from 0) of an attached PDF, for printing. */
	public BasePage(Attachment attachment, int pageIndex) {
		this(null, null, null, pageIndex, true);
		this.attachment = attachment;
	}

	/** A page made for printing. */
	public static BasePage create(DocumentHandle document, DocumentSettings settings, PageLocation location, int pageIndex) {
		return new BasePage(document, settings, location, pageIndex, true);
	}

	public DocumentHandle getDocument() {
		return document;
	}

	public DocumentSettings getSettings() {
		return settings;
	}

	/** The settings of the page, whose bounds are the area its content is laid out in. */
	public DocumentSettings getLayout() {
		return settings;
	}

	/** The settings of the page, which tell about its drawing. */
	public DocumentSettings getInfo() {
		return settings;
	}

	public PageLocation getLocation() {
		return location;
	}

	/** The fields of the page, from its prepared layout. */
	public TableSpec getTableSpec() {
		return location;
	}

	public float getPageWidth() {
		return settings.getWidth();
	}

	public float getPageHeight() {
		return settings.getHeight();
	}

	/** The area the page's content covers, null when the page has no drawing. */
	public Rectangle2D getContentBounds() {
		return settings == null ? null : settings.getBounds();
	}

	/** The background the page is drawn into; a new, empty one until one is set. */
	public RenderedPageBackground getBackground() {
		if (background == null) {
			background = new RenderedPageBackground();
			dirty = true;
		}
		return background;
	}

	public void setBackground(RenderedPageBackground background) {
		this.background = background;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	/** The state of the page in the form list (its name there, status and flags). */
	public void setEntry(NodeState entry) {
		this.entry = entry;
	}

	/** The name of the page in the form list, else the name of its layout. */
	public String getPageName() {
		if (entry != null && entry.getName() != null) {
			return entry.getName();
		}
		return location == null ? null : location.getName();
	}

	/** The page's name for messages: its name, or its number when it has none. */
	public String getLabel() {
		String name = getPageName();
		return name != null ? name : String.valueOf(pageIndex + 1);
	}

	/** The number of the page from 0 (in its attachment, for an attachment page). */
	public int getPageNumber() {
		return pageIndex;
	}

	/** The key the document finds this page's attachment under; null for a form page. */
	public String getAttachmentName() {
		return attachment == null ? null : attachment.getKey();
	}

	/** The size of a page in points, and whether it lies turned. */
	public static final class Size {
		private final double width;
		private final double height;
		private final boolean rotated;

		Size(double width, double height, boolean rotated) {
			this.width = width;
			this.height = height;
			this.rotated = rotated;
		}

		public double getWidth() {
			return width;
		}

		public double getHeight() {
			return height;
		}

		public boolean isRotated() {
			return rotated;
		}
	}

	/**
	 * A listing page without a form of its own: the table element laid out on a whole sheet, in
	 * columns of rows.
	 */
	public BasePage(PageElement element, String label, int columns, int rows) {
		this(null, null, null, 0, true);
		this.element = element;
		this.label = label;
		this.totalRows = columns;
		this.rowIndex = rows;
		this.fixedSize = true;
	}

	/** A copy of the page (for a padding sheet), sharing its drawing and layout. */
	public static BasePage copyOf(BasePage page) {
		BasePage copy = new BasePage(page.document, page.settings, page.location, page.pageIndex, page.printout);
		copy.background = page.background;
		copy.attachment = page.attachment;
		copy.section = page.section;
		copy.sourceName = page.sourceName;
		copy.formName = page.formName;
		copy.tableIndex = page.tableIndex;
		copy.formIndex = page.formIndex;
		copy.alternate = page.alternate;
		return copy;
	}

	@Override
	public int getPosition() {
		return location == null ? -1 : location.getPosition();
	}

	/** The name the page is placed by: its name in the form list or its layout's. */
	public String getName() {
		return getPageName();
	}

	public void setLeading(boolean leading) {
		this.leading = leading;
	}

	/** The number of times the page's form repeats. */
	public void setLeading(int count) {
		this.leadingCount = count;
	}

	public void setScale(double scale) {
		this.scale = scale;
	}

	public boolean hasScale() {
		return !Double.isNaN(scale);
	}

	/** Sets the table element of a derived listing page and the number of the page, from 1. */
	public void setElement(PageElement element, int index) {
		this.element = element;
		this.elementIndex = index;
	}

	/** A page that is laid out on a whole sheet, with no drawing of its own. */
	public boolean isFixedSize() {
		return fixedSize;
	}

	/** A fixed-size page gets its orientation from its element. */
	public boolean hasOrientationOverride() {
		return fixedSize;
	}

	public boolean isLandscape() {
		return element != null && element.isLandscape();
	}

	/** A page of a listing form filled from a table of another form. */
	public boolean isLinkedEntry() {
		return element != null && !listing && !fixedSize;
	}

	public boolean isAttachment() {
		return attachment != null;
	}

	public Attachment getAttachment() {
		return attachment;
	}

	public String getAttachmentId() {
		return getAttachmentName();
	}

	/** The area of the page the table element of a listing takes, null without one. */
	public Rectangle2D getElementArea() {
		return element == null ? null : element.getBounds();
	}

	/**
	 * The area a report page is printed into: the table element's area, the whole page for a page
	 * of a filled report, null for others.
	 */
	public Rectangle2D getClipArea() {
		if (element == null && dynamic) {
			return new Rectangle2D.Double(0, 0, getSize().getWidth(), getSize().getHeight());
		}
		return getElementArea();
	}

	public Size getSize() {
		if (settings != null) {
			return new Size(settings.getWidth(), settings.getHeight(), settings.getWidth() > settings.getHeight());
		}
		java.awt.print.PageFormat format = ReportUtils.getDefaultPageFormat();
		return new Size(format.getWidth(), format.getHeight(), false);
	}

	/** The size of the page as the form gives it. */
	public Size getOriginalFormat() {
		return getSize();
	}

	public double getContentWidth() {
		Rectangle2D bounds = getContentBounds();
		return bounds != null ? bounds.getWidth() : getSize().getWidth();
	}

	public double getContentHeight() {
		Rectangle2D bounds = getContentBounds();
		return bounds != null ? bounds.getHeight() : getSize().getHeight();
	}

	/** The area a report page is laid into, as for a text area: the page's content. */
	public Rectangle2D getFormat() {
		Rectangle2D bounds = getContentBounds();
		return bounds != null ? bounds : new Rectangle2D.Double(0, 0, getSize().getWidth(), getSize().getHeight());
	}

	/** Moves a report page's drawing into its template page. */
	public void applyTransform(AffineTransform transform) {
		pendingTransform = new AffineTransform(transform);
	}

	/** The transform handed over by the template page, null when there is none. */
	public AffineTransform getPendingTransform() {
		return pendingTransform;
	}

	/** The slot on a sheet of two pages, -1 when the page has a sheet of its own. */
	public int getSlot() {
		return linkIndex;
	}

	/** Clears the state of a listing page that is laid out again. */
	public void reset() {
		element = null;
		elementIndex = -1;
		totalRows = 0;
		rowIndex = -1;
		columnIndex = -1;
	}

	/** The colour of the marks printed on the page: its drawing's, grey. */
	public java.awt.Color getWatermarkColor() {
		return java.awt.Color.GRAY;
	}

	/** A page of a second sheet side that reuses the transform of the page before it: none here. */
	public boolean isSharedTransform() {
		return false;
	}

	/** A report page printed inside the area of its own form page: only a report page with a form. */
	public boolean isPrintableWrapped() {
		return dynamic && document != null;
	}

	/** A page larger than its sheet (an A3 form): its drawing is wider than an A4 sheet is high. */
	public boolean isLargeFormat() {
		return settings != null && Math.max(settings.getWidth(), settings.getHeight()) > 842;
	}

	/** Whether the painted area is left unclipped: for a page with no drawing of its own. */
	public boolean isKeepClip() {
		return settings == null;
	}

	/** A listing page shows the table title in its header. */
	public boolean isTabular() {
		return listing || fixedSize;
	}

	/** The last page of the printout carries no page number: a padding copy. */
	public boolean isFinal() {
		return alternate;
	}

	/** The fill of a listing's rows: every other row shaded on shaded pages. */
	public java.awt.Color getFillStyle() {
		return shaded ? new java.awt.Color(235, 235, 235) : null;
	}

	/** The lines between a listing's rows. */
	public java.awt.Stroke getLineStyle() {
		return new java.awt.BasicStroke(0.5f);
	}

	public void release() {
		background = null;
		entry = null;
		location = null;
		settings = null;
		document = null;
	}
}
