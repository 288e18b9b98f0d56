package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the tables of a form page whose values are printed in listings: the table elements bound
 * to a table value of the declaration. The values are taken per page through the print's cache.
 */
public class PageFinder {

	private final Document2 document;
	private final PrintDataCache cache;

	public PageFinder(PrintTaskBase task) {
		this(task.getPrintContext().getContext3(), task.getPrintContext().getPrintOptions());
	}

	public PageFinder(Document2 document, PrintDataCache cache) {
		this.document = document;
		this.cache = cache;
	}

	/** Every bound table of the page. */
	public List<PageMatch> findAllMatches(PageLocation page, int index) {
		List<PageMatch> matches = new ArrayList<PageMatch>();
		if (page == null) {
			return matches;
		}
		for (int i = 0; i < page.getFieldCount(); i++) {
			if (page.getField(i) instanceof PageElement) {
				PageElement element = (PageElement) page.getField(i);
				Component2 value = element.isLinked() ? document.findComponent(element.getName(), index) : null;
				if (value instanceof ElementSettings && !element.isLocked()) {
					ElementSettings settings = (ElementSettings) value;
					if (cache != null) {
						settings = cache.getElementSettings(settings, index);
					}
					matches.add(new PageMatch(element, settings, matches.isEmpty()));
				}
			}
		}
		return matches;
	}

	/** The bound tables with more rows than the page shows: their other rows need listings. */
	public List<PageMatch> findMatchesFor(PageLocation page, int index) {
		List<PageMatch> matches = new ArrayList<PageMatch>();
		for (PageMatch match : findAllMatches(page, index)) {
			if (match.getSettings().getRowCount() > match.getElement().getIndex()) {
				matches.add(match);
			}
		}
		return matches;
	}

	public List<PageMatch> find(PageLocation page, int level) {
		return findMatchesFor(page, level);
	}

	public List<PageMatch> findTable(PageLocation page, int level) {
		return findMatchesFor(page, level);
	}

	/** The tables that have listings of their own. */
	public List<PageMatch> findSecondaryMatches(PageLocation page, int index) {
		return findMatchesFor(page, index);
	}

	/** The bound tables whose rows all show on the page: they need no listing, but may have one. */
	public List<PageMatch> findPrimaryMatches(PageLocation page, int index) {
		List<PageMatch> matches = new ArrayList<PageMatch>();
		for (PageMatch match : findAllMatches(page, index)) {
			if (match.getSettings().getRowCount() <= match.getElement().getIndex()) {
				matches.add(match);
			}
		}
		return matches;
	}
}
