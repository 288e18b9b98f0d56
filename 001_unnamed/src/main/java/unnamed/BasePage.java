package unnamed;

import java.awt.geom.Rectangle2D;

/**
 * One page of a form document: the drawing of the page (its settings in the document's
 * resources), its prepared layout with the fields, and the background its drawing is rendered
 * into.
 */
public class BasePage {
	private DocumentHandle document;
	private DocumentSettings settings;
	private PageLocation location;
	private final int pageIndex;
	private final boolean printout;
	private RenderedPageBackground background;
	private boolean dirty = true;
	private NodeState entry;
	private Attachment attachment;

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

	public void release() {
		background = null;
		entry = null;
		location = null;
		settings = null;
		document = null;
	}
}
