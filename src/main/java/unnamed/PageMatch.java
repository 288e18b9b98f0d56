package unnamed;

/**
 * A table element of a form page with the table value it prints (see PageFinder).
 */
public class PageMatch {

	private final PageElement element;
	private final ElementSettings settings;
	private final boolean first;

	public PageMatch(PageElement element, ElementSettings settings, boolean first) {
		this.element = element;
		this.settings = settings;
		this.first = first;
	}

	public PageElement getElement() {
		return element;
	}

	public ElementSettings getSetting() {
		return settings;
	}

	public ElementSettings getSettings() {
		return settings;
	}

	/** A table with no listing description of its own: its listing starts with its first row. */
	public boolean isCustom() {
		return settings.getDescriptor() == null;
	}

	/** The first table of its page. */
	public boolean isFirst() {
		return first;
	}
}
