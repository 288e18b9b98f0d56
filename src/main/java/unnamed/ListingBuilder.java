/*
 * Builds the ordered array of pages for a print job and numbers them, starting either from the
 * single print item (buildListing) or from every print task of the page set (buildPages). Both
 * paths fill the working list items, pair two-sided pages in linkedPages, and take each partner
 * out of the list. They then insert derived and listing pages through placeRelatedPages and
 * placeByPosition, and set the increments. finalizePages then moves items into the pages array and
 * sets items to null, so the insertion helpers work only during a build. It then numbers the pages
 * and sends a PrintState to each matching document part. While a build runs, BuildFlags marks it
 * as building, and a finally block clears that mark.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.beltavia.app.tool.BuildFlags;
import com.beltavia.app.tool.PositionComparator;
import com.beltavia.app.tool.WorkbenchHelper;

/**
 * Builds and orders the printable page list from the current report entries.
 */
class ListingBuilder extends PrintTaskBase {

	private static final Logger logger = Logger.getLogger(ListingBuilder.class.getName());

	/**
	 * Working list for the build in progress; finalizePages sets it to null, so every private
	 * helper that reads items must run before that call.
	 */
	private List<BasePage> items = new ArrayList<BasePage>();

	/**
	 * Holds each pair twice, page to partner and partner to page; a partner is removed from items
	 * and from then on is reached only through this map.
	 */
	private Map<BasePage, BasePage> linkedPages = new HashMap<BasePage, BasePage>();

	/**
	 * Created lazily by collectDirtyTables on the first mismatching element; release releases each
	 * table.
	 */
	private List<DirectoryTable> pendingTables;

	private boolean ready = false;

	/**
	 * Final page array, null until finalizePages has run and null again after release.
	 */
	private BasePage[] pages = null;

	/**
	 * Computed by assignPageNumbers and read by assignTableOrdinals as the total for each
	 * PrintState.
	 */
	private int visibleCount;

	/**
	 * Creates a new instance.
	 * @param context print job context
	 */
	public ListingBuilder(PrintJobContext context) {
		super(context);
	}

	/**
	 * Releases the linked pages, the pending tables and the built pages.
	 */
	@Override
	public void release() {
		// Releases every pending table and every built page before dropping the references,
		// leaving linkedPages, pendingTables and pages null.
		if (linkedPages != null) {
			linkedPages.clear();
			linkedPages = null;
		}
		if (pendingTables != null) {
			for (DirectoryTable dirTable : pendingTables) {
				dirTable.release();
			}
			pendingTables.clear();
			pendingTables = null;
		}
		if (pages != null) {
			for (BasePage p : pages) {
				p.release();
			}
			pages = null;
		}
		if (linkedPages != null) {
			linkedPages.clear();
			linkedPages = null;
		}
	}

	/**
	 * Returns the number of pages.
	 * @return count
	 */
	public int getPageCount() {
		// Needs a finished build, because pages stays null until finalizePages.
		return pages.length;
	}

	/**
	 * Returns whether the page list has been built.
	 * @return flag
	 */
	public boolean isReady() {
		return ready;
	}

	/**
	 * Returns the page at the given index.
	 * @param index index of page
	 * @return a page object or null
	 */
	public BasePage getPage(int index) {
		// An index outside the array, or an array that is still null, is caught, logged as a
		// warning, and turned into a null result.
		try {
			return pages[index];
		} catch (Exception e) {
			logger.log(Level.WARNING, "unexpected", e);
		}
		return null;
	}

	/**
	 * Walks items backwards, so an insertion after index i never shifts the lower indices still to
	 * be visited. Each name's list lands after the last page with that name, and the key is
	 * removed so it is inserted only once. Example: items [A, B, A] with map {A: [x]} gives [A, B,
	 * A, x]; names that match no page are dropped.
	 */
	private void insertByName(Map<String, List<BasePage>> map) {
		if (map == null || map.size() == 0) return;

		for (int i = items.size() - 1; i >= 0; i--) {
			BasePage page = items.get(i);
			String name = page.getName();
			if (map.containsKey(name)) {
				items.addAll(i + 1, map.get(name));
				map.remove(name);
			}
		}
	}

	/**
	 * For each key, finds the last page whose number equals the key and inserts the list right
	 * after it; keys that match no page are ignored. Keys are taken in HashMap iteration order.
	 */
	private void insertByNumber(Map<Integer, List<BasePage>> map) {
		if (map == null || map.size() == 0) return;

		for (Integer key : map.keySet()) {
			for (int j = items.size() - 1; j >= 0; j--) {
				BasePage page = items.get(j);
				int formIndex = page.getNumber();
				if (key.intValue() == formIndex) {
					items.addAll(j + 1, map.get(key));
					break;
				}
			}
		}
	}

	/**
	 * Finds the first run of separator pages (header separators when a page set exists, footer
	 * separators otherwise) and inserts after the last page of that run. Example: [P, S, S, Q]
	 * gives pos 2, so the list goes in at index 3. Without any separator the pages fall back to
	 * insertSorted.
	 */
	private void insertAfterSeparator(List<BasePage> list) {
		if (list == null || list.size() == 0) return;

		int pos = -1;
		for (int k = 0; k < items.size(); k++) {
			BasePage page = items.get(k);
			if (hasPageSet() && page.isHeaderSeparator()) {
				pos = k;
			} else if (!hasPageSet() && page.isFooterSeparator()) {
				pos = k;
			} else if (pos != -1) {
				break;
			}
		}

		if (pos != -1) {
			items.addAll(pos + 1, list);
		} else {
			insertSorted(list);
		}
	}

	/**
	 * In flat layout the list is sorted by position and appended. Otherwise, the run of numbered
	 * or named non-header pages just before the first priority page (or at the end of items) is
	 * lifted out, merged with the new pages, sorted by position, and put back before the first
	 * priority page.
	 */
	private void insertSorted(List<BasePage> list) {
		if (list == null || list.size() == 0) return;

		if (isFlatLayout()) {
			Collections.sort(list, new PositionComparator());
			items.addAll(list);
			return;
		}

		// first priority page
		int pos = -1;
		for (int k = 0; k < items.size(); k++) {
			if (isPriority(items.get(k))) {
				pos = k;
				break;
			}
		}

		List<BasePage> tmp = new ArrayList<BasePage>();
		if (!isFlatLayout()) {
			// include the numbered or named pages right before the priority pages
			int start = pos != -1 ? pos - 1 : items.size() - 1;
			for (int i = start; i >= 0; i--) {
				BasePage p = items.get(i);
				if ((p.isNumbered() || p.isNamed()) && !p.isHeader()) {
					tmp.add(0, p);
				} else {
					break;
				}
			}
			if (tmp.size() > 0) {
				items.removeAll(tmp);
			}
		}
		tmp.addAll(list);
		Collections.sort(tmp, new PositionComparator());

		// The priority page is looked up again because removing tmp has moved it toward the front.
		for (int j = 0; j < items.size(); j++) {
			if (isPriority(items.get(j))) {
				pos = j;
				break;
			}
		}

		if (pos != -1) {
			items.addAll(pos, tmp);
		} else {
			items.addAll(tmp);
		}
	}

	/** Whether the printout starts with a priority page. */
	public boolean isPriority() {
		// False before a build and for an empty page array.
		return pages != null && pages.length > 0 && isPriority(pages[0]);
	}

	private boolean isPriority(BasePage page) {
		// && binds tighter than ||, so this reads: high priority, or deferred and not kept.
		return page.isHighPriority() || page.isDeferred() && !page.isKept();
	}

	/**
	 * Deferred pages that are not high priority are pulled out, sorted by position, and reinserted
	 * just before the first high-priority page, or at the end if there is none.
	 */
	private void moveDeferredBeforeFlagged() {
		List<BasePage> list = new ArrayList<BasePage>();
		for (BasePage p : items) {
			if (p.isDeferred() && !p.isHighPriority()) {
				list.add(p);
			}
		}
		if (list.size() > 0) {
			for (BasePage p : list) {
				items.remove(p);
			}
			Collections.sort(list, new PositionComparator());
			int pos = -1;
			for (int k = 0; k < items.size(); k++) {
				if (items.get(k).isHighPriority()) {
					pos = k;
					break;
				}
			}
			if (pos != -1) {
				items.addAll(pos, list);
			} else {
				items.addAll(list);
			}
		}
	}

	/**
	 * Moves every deferred or high-priority page to the end. Collections.sort is stable, so the
	 * second sort by print order keeps the position order among pages that print order ranks
	 * equal.
	 */
	private void sortTrailingPages() {
		List<BasePage> list = new ArrayList<BasePage>();
		for (BasePage p : items) {
			if (p.isDeferred() || p.isHighPriority()) {
				list.add(p);
			}
		}

		if (list.size() > 0) {
			for (BasePage p : list) {
				items.remove(p);
			}
			Collections.sort(list, new PositionComparator());
			Collections.sort(list, new PrintOrderComparator());
			items.addAll(list);
		}
	}

	/**
	 * Returns the last page name for all following pages of the same group.
	 * @param start list index of the given page
	 * @param page first page
	 * @return name string
	 */
	private String lastNameInGroup(int start, BasePage page) {
		// Scans forward from start while the group key matches case-insensitively. Example: items
		// [B(g1), C(g1), D(g2)] with start 0 gives "C", so a footer list goes after the whole
		// group.
		String name = page.getName();
		for (int i = start + 1; i < items.size(); i++) {
			BasePage p = items.get(i);
			if (page.getGroupKey().equalsIgnoreCase(p.getGroupKey())) {
				name = p.getName();
			} else {
				break;
			}
		}
		return name;
	}

	/**
	 * The saved bookmark supplies section, format and subtitle. The translated bookmark, which is
	 * the helper's alternative if one is found and saved otherwise, supplies page title, form name
	 * and headline. With a null helper both sets come from saved.
	 */
	private void applyPageSettings(List<BasePage> pages, Bookmark saved, AlternativeLanguageHelper helper) {
		Bookmark translated = null;
		if (helper != null) {
			translated = helper.findAlternative(saved);
		}
		if (translated == null) {
			translated = saved;
		}
		for (BasePage p : pages) {
			p.setSection(saved.getTitle());
			p.setPageFormat(saved.getSourceName());
			p.setSubtitle(saved.getLabel());
			p.setPageTitle(translated.getTitle());
			p.setFormName(translated.getSourceName());
			p.setHeadline(translated.getLabel());
		}
	}

	/**
	 * This and the setters below apply one value to every page of the given list.
	 */
	private void setOrdinal(List<BasePage> pages, int ordinal) {
		for (BasePage p : pages) {
			p.setOrdinal(ordinal);
		}
	}

	private void setHeaderFlag(List<BasePage> pages, boolean flag) {
		for (BasePage p : pages) {
			p.setHeader(flag);
		}
	}

	private void setFooterFlag(List<BasePage> pages, boolean flag) {
		for (BasePage p : pages) {
			p.setFooter(flag);
		}
	}

	private void setMarkFlag(List<BasePage> pages, boolean flag) {
		for (BasePage p : pages) {
			p.setMark(flag);
		}
	}

	private void setHiddenFlag(List<BasePage> pages, boolean flag) {
		for (BasePage p : pages) {
			p.setHidden(flag);
		}
	}

	private void setPrintFlag(List<BasePage> pages, boolean flag) {
		for (BasePage p : pages) {
			p.setPrint(flag);
		}
	}

	private void setScale(List<BasePage> pages, double scale) {
		for (BasePage p : pages) {
			p.setScale(scale);
		}
	}

	private void setKeepFlag(List<BasePage> pages, boolean flag) {
		for (BasePage p : pages) {
			p.setKeep(flag);
		}
	}

	private boolean hasSupplementaryPages() {
		// The mode that excludes supplementary pages wins; otherwise supplementary pages exist
		// only in standard layout or in print-only-supplementary mode.
		if (getPageSet().getMode() == PrintMode.PrintWithoutSuplementaryPages) {
			return false;
		}
		return isStandardLayout() || isPrintOnlySupplementary();
	}

	/**
	 * Builds the page list for the single print item.
	 */
	public void buildListing() {
		try {
			BuildFlags.setBuilding(true);

			Bookmark saved = getPrintItem().getBookmark();
			// The item's document is loaded with the bookmark's ordinal and data source before any
			// pages are created from the print item.
			getMainModule().loadDocument(getPrintItem().getDocumentFile(), saved.getOrdinal(), saved.getDataSource());

			items = getPrintSetup().createPages(getPrintItem());

			boolean repeating = saved.isRepeating();
			List<BasePage> partialPages = new ArrayList<BasePage>();
			for (int i = 0; i < items.size(); i++) {
				BasePage page = items.get(i);
				page.setRowIndex(saved.getGroupIndex());
				// Each page takes the bookmark's data value for its own index, but only when the
				// bookmark has no data source.
				if (saved.getDataSource() == null) {
					page.setDataValue(saved.getDataValue(i));
				}
				if (repeating) {
					page.setAlternate(true);
					page.setLeading(saved.getRepeatCount());
				}
				page.setSortKey(saved.getSortOrder());
				page.setLinkIndex(saved.getLinkIndex());
				page.setDetached(saved.isDetached());
				// The location position is the partner's 1-based index in items, and -1 means no
				// partner; position 2 selects items.get(1). The containsKey check stops the pair
				// from being linked again when the loop reaches the partner, whose position points
				// back.
				if (isMultiPage() && page.getLocation().getPosition() != -1) {
					BasePage match = items.get(page.getLocation().getPosition() - 1);
					if (!linkedPages.containsKey(match)) {
						linkedPages.put(page, match);
						linkedPages.put(match, page);
						// can't remove from the list right away, because we're still looping
						if (partialPages.indexOf(match) == -1) {
							partialPages.add(match);
						}
					}
				}
			}

			// remove second pages
			for (int i = 0; i < partialPages.size(); i++) {
				items.remove(partialPages.get(i));
			}

			applyPageSettings(items, saved, null);

			setOrdinal(items, saved.getOrdinal());

			if (saved.hasSubPages()) {
				// The sub-page count is passed to setScale.
				setScale(items, saved.getSubPageCount());
			}
			if (saved.isSeparate()) {
				setKeepFlag(items, saved.isSeparate());
			}

			// Related pages are placed before position-based listings, and increments are set
			// while items still exists, because finalizePages sets it to null.
			placeRelatedPages(items, false);
			placeByPosition(items, false);

			applyIncrementalNumbers();
			finalizePages();

			// Reached only if nothing above threw, so a failed build leaves ready unchanged.
			ready = true;
		}
		finally {
			BuildFlags.setBuilding(false);
		}
	}

	/**
	 * Builds the page list for all print tasks of the page set.
	 * @param isSimple flag
	 */
	public void buildPages(boolean isSimple) {
		// Called before the building flag is set and outside the try block.
		ReportUtils.endPrinting(getPrintContext());

		try {
			BuildFlags.setBuilding(true);

			AlternativeLanguageHelper helper =
				new AlternativeLanguageHelper(getPrintContext());
			// Directory table levels are corrected only when a paper type is set or only
			// supplementary pages print.
			if (hasPaperType() || isPrintOnlySupplementary()) {
				// collect the tables whose level differs from their element
				collectDirtyTables();
			}

			linkedPages.clear();
			// laid out again (the print dialog asked for the page count first): the pages start anew
			items = new ArrayList<BasePage>();
			List<BasePage> partialPages = new ArrayList<BasePage>();
			int total = getPageSet().getCount();
			int progress = 0;
			// The simple mode passed to createPages also needs both forced printing and the simple
			// layout to be off.
			boolean simpleMode = isSimple && !isForcePrintMode() && !isUseSimpleLayout();
			boolean showTotals = isShowTotals();

			for (PrintTask task : getPageSet().getPrintTasks()) {
				Bookmark saved = task.getFormItem();

				getMainModule().loadDocument(task.getPrinterData().getFileName(),
					saved.getOrdinal(), saved.getDataSource());

				List<BasePage> pages = getPrintSetup().createPages(task, simpleMode, showTotals);
				boolean repeating = saved.isRepeating();
				applyPageSettings(pages, saved, helper);
				setOrdinal(pages, saved.getOrdinal());
				setHeaderFlag(pages, saved.isHeader());
				setFooterFlag(pages, saved.isFooter());
				setMarkFlag(pages, saved.isMarked());
				setPrintFlag(pages, saved.isPrintable());
				setHiddenFlag(pages, saved.isLocked() || saved.isDetached());

				// A reversed page order expects exactly three pages and centres the middle one;
				// any other count only logs a warning with a stack trace.
				if (task.hasPageOrder() && task.getPageOrder().isReversed()) {
					if (pages.size() == 3) {
						pages.get(1).setCentered(true);
					} else {
						logger.log(Level.WARNING, "Unexpected.",
							new Exception("Expect 3 pages here: " + task));
					}
				}

				// A selected task adds all its pages unchanged and skips the per-page setup, the
				// pairing and the progress count below.
				if (task.isSelected()) {
					items.addAll(pages);
				} else {
					if (saved.hasSubPages()) {
						setScale(pages, saved.getSubPageCount());
					}
					if (saved.isSeparate()) {
						setKeepFlag(pages, saved.isSeparate());
					}

					int[] numbers = task.getPageNumbers();
					// With all pages requested, the task's numbers are replaced by 0 ..
					// pageCount-1; each number is a zero-based index into this task's pages.
					if (saved.isAllPages()) {
						numbers = new int[saved.getPageCount()];
						for (int i = 0; i < numbers.length; i++) {
							numbers[i] = i;
						}
					}

					for (int i = 0; i < numbers.length; i++) {
						int number = numbers[i];
						BasePage page = pages.get(number);
						// Only the task's first listed page gets the leading mark; a repeating
						// bookmark then calls setLeading again with its repeat count.
						if (isSimple && isStandardLayout() && i == 0) {
							page.setLeading(true);
						}
						if (repeating) {
							page.setAlternate(true);
							page.setLeading(saved.getRepeatCount());
						}
						page.setRowIndex(saved.getGroupIndex());
						page.setRepeat(saved.isAllPages());
						page.setSortKey(saved.getSortOrder());
						page.setLinkIndex(saved.getLinkIndex());
						page.setDetached(saved.isDetached());
						items.add(page);
						// The data value is set only in a full build: not simple, not forced, no
						// simple layout, and no data source on the bookmark.
						if (!isForcePrintMode() && !isUseSimpleLayout() && !isSimple &&
							saved.getDataSource() == null) {
							page.setDataValue(saved.getDataValue(number));
						}

						if (!isForcePrintMode()) {
							// Records the page index on the bookmark and in the page indexer,
							// except in forced printing.
							setPageIndex(saved, number);
						}

						if (isMultiPage()) {
							// The partner index is 1-based, either from the page location or from
							// a stored page order for the document. Example: number 0 with index 2
							// gives this page link index 1 and the partner link index 0.
							int index = page.getLocation().getPosition();
							PageOrder override = AppSettings.getInstance().getPageOrder(saved.getDocumentId());
							if (override != null) {
								index = override.getPageAt(number);
							}
							if (index != -1) {
								// When the override excludes the partner slot, a copy of the
								// current page becomes the partner.
								BasePage second;
								if (override != null && override.isExcluded(index)) {
									second = BasePage.copyOf(page);
								} else {
									second = pages.get(index - 1);
								}
								if (!linkedPages.containsKey(second)) {
									page.setLinkIndex(index - 1);
									second.setLinkIndex(number);
									linkedPages.put(page, second);
									linkedPages.put(second, page);
									// can't remove pages from the list while we are looping ...
									if (partialPages.indexOf(second) == -1) {
										partialPages.add(second);
									}
								}
							}
						} else if (isShowPageNumbers() && task.hasPageOrder()) {
							// Without multi-page mode, pairs come from the task's own page order,
							// and only when page numbers are shown.
							PageOrder override = task.getPageOrder();
							int index = override.getPageAt(number);
							if (index != -1) {
								BasePage second;
								if (override.isExcluded(index)) {
									second = BasePage.copyOf(page);
								} else {
									second = pages.get(index - 1);
								}
								if (!linkedPages.containsKey(second)) {
									page.setLinkIndex(index - 1);
									second.setLinkIndex(number);
									linkedPages.put(page, second);
									linkedPages.put(second, page);
									if (partialPages.indexOf(second) == -1) {
										partialPages.add(second);
									}
								}
							}
						}

						// A page the context already lists for this document, ordinal and number
						// is queued together with the partners, so it leaves items after the loop.
						if (ReportUtils.isPrintEnabled(saved) &&
							getContext().isPageListed(saved.getDocumentId(), saved.getOrdinal(), number)) {
							BasePage secpage = pages.get(number);
							if (partialPages.indexOf(secpage) == -1) {
								partialPages.add(secpage);
							}
						}
					}

					progress++;
					// Counts only non-selected tasks. With more than 10 tasks, garbage is
					// collected after every fourth one (tasks 4, 8, 12 ...); with more than 45
					// tasks, after every one.
					if (total > 10) {
						int n = 4;
						if (total > 45) {
							n = 1;
						}
						if (progress % n == 0) {
							WorkbenchHelper.collectGarbage();
						}
					}
				}
			}

			// remove second pages
			for (int i = 0; i < partialPages.size(); i++) {
				// Removal waits until the loop ends so that the index-based loops above keep valid
				// positions; partners stay reachable through getLinkedPage.
				items.remove(partialPages.get(i));
			}
			for (int i = 0; i < items.size(); i++) {
				BasePage page = items.get(i);
				if (page != null) {
					page.getLocation().setVisible(false);
				}
			}

			// In print-only-supplementary mode the main pages are saved here, so they can be
			// removed once the supplementary pages have been inserted.
			List<BasePage> tempPages = new ArrayList<BasePage>();
			if (isPrintOnlySupplementary()) {
				for (int i = 0; i < items.size(); i++) {
					tempPages.add(items.get(i));
				}
			}

			if (hasSupplementaryPages()) {
				// In flat layout each collected page is handled on its own, first with its derived
				// pages through insertSorted and then with its position listings.
				if (isFlatLayout()) {
					for (BasePage page : collectPages(isSimple)) {
						List<BasePage> list = new ArrayList<BasePage>();
						list.add(page);
						insertDerived(list, isSimple);
						placeByPosition(list, isSimple);
					}
				} else {
					placeRelatedPages(items, isSimple);
					placeByPosition(items, isSimple);
				}
			}

			if (isPrintOnlySupplementary()) {
				for (int i = 0; i < tempPages.size(); i++) {
					items.remove(tempPages.get(i));
				}
			}

			// A configuration switch chooses between moving deferred pages before the flagged
			// pages and moving both kinds to the end.
			if (AppConfig.get().isSortByPriority()) {
				moveDeferredBeforeFlagged();
			} else {
				sortTrailingPages();
			}

			if (AppSettings.getInstance().isPinToEnd()) {
				// Trailing pages move to the end and keep their current relative order.
				List<BasePage> pinned = new ArrayList<BasePage>();
				for (BasePage p : items) {
					if (p.isTrailing()) {
						pinned.add(p);
					}
				}
				for (BasePage p : pinned) {
					items.remove(p);
				}
				items.addAll(pinned);
			}

			if (isSimple && isStandardLayout()) {
				// n runs one ahead for each planned insertion, so parity follows the padded list.
				// Example: [a, pad] gives i=1, n=1, which records 1; a copy of a then goes in at
				// index 1, giving [a, a', pad]. Indices are prepended, so insertions run from the
				// back and do not shift each other.
				List<Integer> pads = new ArrayList<Integer>();
				for (int i = 1, n = 1; i < items.size(); i++, n++) {
					BasePage p = items.get(i);
					if (n % 2 != 0 && p.isPadding()) {
						pads.add(0, new Integer(i));
						n++;
					}
				}
				for (Integer idx : pads) {
					int i = idx;
					BasePage page = BasePage.copyOf(items.get(i - 1));
					items.add(i, page);
				}
			}

			// set page increments
			applyIncrementalNumbers();

			WorkbenchHelper.collectGarbage();

			boolean rebuildFinal = true;
			// With deferred loading, attachments are added unless all pages print and refreshing
			// afterwards is turned off.
			if (getPageSet().isLoadDeferred()) {
				if (isPrintAllPages()) {
					rebuildFinal = AppSettings.getInstance().isRefreshAfter();
				}
				if (rebuildFinal) {
					addAttachments();
				}
			}

			if (isSimple && isStandardLayout()) {
				padEvenPrinted();
				if (AppSettings.getInstance().isPinToEnd()) {
					padEvenMarked();
				}
			}

			// From here on items is null and only the pages array is valid.
			finalizePages();

			if (isStandardLayout()) {
				getContext().register(new PageListEvent(getInstanceContext(), pages));
			}

			WorkbenchHelper.collectGarbage();
		} finally {
			// The working and building flags are cleared even on failure, while ready and the
			// dirty mark are set only when the build completes.
			Messages2.setWorking(false);
			BuildFlags.setBuilding(false);
		}

		ready = true;
		if (!isForcePrintMode()) {
			getContext().setDirty(true);
		}
	}

	/**
	 * Creates the pages for each distinct item of the report entries.
	 * @param useLeading whether the first page of an item gets the leading mark
	 * @return a page list
	 */
	private List<BasePage> collectPages(boolean useLeading) {
		// Each distinct bookmark is handled once; List.contains compares with equals. Its document
		// is loaded in the default locale and all of its pages are added, with no mark flag set.
		List<BasePage> result = new ArrayList<BasePage>();
		List<Bookmark> processed = new ArrayList<Bookmark>();
		boolean isSimple = useLeading && !isForcePrintMode() && !isUseSimpleLayout();
		boolean showTotals = isShowTotals();
		AlternativeLanguageHelper helper =
			new AlternativeLanguageHelper(getPrintContext());

		for (ReportEntry entry : getPageSet().getReportEntries()) {
			Bookmark item = entry.getItem();
			if (processed.contains(item)) {
				continue;
			}

			processed.add(item);

			FormDocument doc = getMainModule().loadDocument(item.getDocumentId(), item.getTitle(),
				item.getSourceName(), AppConfig.get().getDefaultLocale());

			PrintTask context = new PrintTask(doc, item);
			List<BasePage> pages = getPrintSetup().createPages(context, isSimple, showTotals);
			boolean repeating = item.isRepeating();
			applyPageSettings(pages, context.getFormItem(), helper);
			setOrdinal(pages, context.getFormItem().getOrdinal());
			setHeaderFlag(pages, item.isHeader());
			setFooterFlag(pages, item.isFooter());
			setPrintFlag(pages, item.isPrintable());
			setHiddenFlag(pages, item.isLocked() || item.isDetached());

			for (int i = 0; i < pages.size(); i++) {
				BasePage page = pages.get(i);
				if (useLeading && isStandardLayout() && i == 0) {
					page.setLeading(true);
				}
				if (repeating) {
					page.setAlternate(true);
					page.setLeading(item.getRepeatCount());
				}
				page.setRowIndex(item.getGroupIndex());
				page.setRepeat(item.isAllPages());
				page.setSortKey(item.getSortOrder());
				page.setLinkIndex(item.getLinkIndex());
				page.setDetached(item.isDetached());
				result.add(page);

				// The data value is taken by page index only in a full build where the item has no
				// data source.
				if (!isForcePrintMode() && !isUseSimpleLayout() && !useLeading &&
					item.getDataSource() == null) {
					page.setDataValue(item.getDataValue(i));
				}
			}
		}

		return result;
	}

	private void insertDerived(List<BasePage> pages, boolean useLeading) {
		// Each page's derived pages go through insertSorted as a separate group.
		for (BasePage page : pages) {
			insertSorted(createDerivedPages(page, useLeading));
		}
	}

	private void setPageIndex(Bookmark item, int pageIndex) {
		item.setPageIndex(pageIndex);
		getMainModule().getPageIndexer().updateIndex(item, pageIndex);
	}

	private void finalizePages() {
		// Must come after every step that reads items, since items becomes null here; numbering
		// and part notification then work on the array.
		pages = items.toArray(new BasePage[0]);
		items.clear();
		items = null;

		assignPageNumbers();
		assignTableOrdinals();
	}

	private void assignPageNumbers() {
		// calculate visible count
		visibleCount = computeVisibleCount();

		int pageNum = 1;
		boolean skip = !AppSettings.getInstance().isShowFirstPage();
		boolean shortcuts = isMultiPage() || isShowPageNumbers();
		for (BasePage page : pages) {
			// When the first page is hidden, split pages get no number and do not advance the
			// counter.
			if (!(skip && page.isSplit())) {
				if (shortcuts) {
					int i = page.getLinkedIndex();
					if (i != -1) {
						int index = page.getSortIndex();
						BasePage next = getLinkedPage(page);
						if (index == 0) {
							// A linked pair takes two numbers, and its partner is numbered only
							// here, because the partner was taken out of the page list. With
							// pageNum 5, a first-position page with linked index 1 gets 6 and its
							// partner gets 5. Otherwise the page gets 5 and its partner gets 6.
							page.setPageNumber(pageNum + (i - index));
							next.setPageNumber(pageNum);
						} else {
							page.setPageNumber(pageNum);
							next.setPageNumber(pageNum + 1);
						}
						pageNum += 2;
						continue;
					}
				}
				// Unpaired pages, and every page when neither multi-page mode nor page numbers
				// apply, are numbered one after another.
				page.setPageNumber(pageNum++);
			}
		}
	}

	/**
	 * For every linked, unlocked page element whose resolved settings offset differs from the
	 * element index, a directory table descriptor takes that index as its level and is collected
	 * once. The list is created on the first mismatch even when the descriptor is not a directory
	 * table.
	 */
	private void collectDirtyTables() {
		for (PrintTask task : getPageSet().getPrintTasks()) {
			Bookmark item = task.getFormItem();
			FormData data = task.getFormData();
			for (int locationIndex = 0; locationIndex < data.getLocationCount(); locationIndex++) {
				PageLocation pageLoc = data.getLocationAt(locationIndex);
				for (int i = 0; i < pageLoc.getElementCount(); i++) {
					if (!(pageLoc.getElementAt(i) instanceof PageElement)) {
						continue;
					}
					PageElement elem = (PageElement) pageLoc.getElementAt(i);
					if (elem != null && elem.isLinked() && !elem.isLocked()) {
						Component2 c = getContext().findComponent(elem.getFieldName(), item.getOrdinal());
						if (c instanceof ElementSettings) {
							ElementSettings settings =
								getPrintOptions().resolveSettings((ElementSettings) c, item.getOrdinal());
							if (settings.getOffset() != elem.getIndex()) {
								if (pendingTables == null) {
									pendingTables = new ArrayList<DirectoryTable>();
								}
								TableDescriptor tableID = settings.getDescriptor();
								if (tableID instanceof DirectoryTable) {
									DirectoryTable dirTable = (DirectoryTable) tableID;
									dirTable.setLevel(elem.getIndex());
									if (!pendingTables.contains(dirTable)) {
										pendingTables.add(dirTable);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * For each page that is not suppressed, its derived pages and those of its linked partner are
	 * combined. The first derived page decides whether the list is keyed as a header by the page's
	 * name, as a footer by the last name in its group, or grouped by the header-position setting.
	 * Header and footer lists are inserted before the mode-specific group.
	 */
	private void placeRelatedPages(List<BasePage> pages, boolean useLeading) {
		// supplementary pages (listings, form pages, etc.)
		PositionMode connectBy = AppSettings.getInstance().getHeaderPosition();

		Map<String, List<BasePage>> byPage = new HashMap<String, List<BasePage>>();
		Map<Integer, List<BasePage>> byTarget = new HashMap<Integer, List<BasePage>>();
		List<BasePage> byPrintOrder = new ArrayList<BasePage>();
		List<BasePage> byFormPos = new ArrayList<BasePage>();
		Map<String, List<BasePage>> byHeader = new HashMap<String, List<BasePage>>();

		for (int i = 0; i < pages.size(); i++) {
			BasePage page = pages.get(i);

			// skip suppressed pages
			if (page.isSuppressed()) {
				continue;
			}

			String key = page.getName();
			int formIndex = page.getFormIndex();
			List<BasePage> list = createDerivedPages(page, useLeading);

			if (linkedPages.containsKey(page)) {
				BasePage secondPage = getLinkedPage(page);
				List<BasePage> list2 = createDerivedPages(secondPage, useLeading);
				if (list2.size() > 0) {
					list.addAll(list2);
				}
			}
			if (list.size() > 0) {
				boolean isHeader = list.get(0).isHeader();
				boolean isFooter = list.get(0).isFooter();
				// header and footer pages are placed by name
				if (isHeader) {
					byHeader.put(key, list);
				} else if (isFooter) {
					byHeader.put(lastNameInGroup(i, page), list);
				} else {
					switch (connectBy) {
						case POSITION_AFTER_PAGE:
							byPage.put(key, list);
							break;
						case POSITION_AFTER_FORM:
							Integer targetIndex = new Integer(formIndex);
							// Pages with the same form index build up in one list, with earlier
							// pages first.
							if (byTarget.containsKey(targetIndex)) {
								list.addAll(0, byTarget.get(targetIndex));
							}
							byTarget.put(targetIndex, list);
							break;
						case POSITION_AFTER_PRINTOUT:
							byPrintOrder.addAll(list);
							// In after-printout mode, the first page of the growing list gets the
							// leading mark.
							if (useLeading && isStandardLayout()) {
								byPrintOrder.get(0).setLeading(true);
							}
							break;
						case POSITION_AFTER_MAINFORM:
							byFormPos.addAll(list);
							break;
					}
				}
			}
		}

		insertByName(byHeader);

		switch (connectBy) {
			case POSITION_AFTER_PAGE:
				insertByName(byPage);
				break;
			case POSITION_AFTER_FORM:
				insertByNumber(byTarget);
				break;
			case POSITION_AFTER_PRINTOUT:
				insertSorted(byPrintOrder);
				break;
			case POSITION_AFTER_MAINFORM:
				insertAfterSeparator(byFormPos);
				break;
		}
	}

	/**
	 * For each match that is visible and whose bookmark field is not hidden, the target document
	 * is loaded and its pages are created pageCount times. Each copy is tied to the target element
	 * with a 1-based row number i. Every result page gets the source page as parent.
	 */
	private List<BasePage> createDerivedPages(BasePage item, boolean useLeading) {
		List<BasePage> list = new ArrayList<BasePage>();

		PageLocation table = item.getLocation();
		int index = 0, lastIndex = -1;
		PageFinder finder = new PageFinder(this);
		for (PageMatch find : finder.findMatchesFor(table, item.getTableIndex())) {
			String fieldName = find.getElement().getFieldName();
			PageElement elem = find.getElement();
			ElementSettings settings = find.getSetting();
			boolean custom = find.isCustom();
			if (isVisible(new FormId(item.getGroupKey(), item.getTableIndex()), fieldName)) {
				Bookmark listItem = getFormList().findBookmark(item.getGroupKey(),
					item.getSection(), item.getPageFormat());
				if (listItem != null) {
					FieldSetting fieldItem = listItem.getField(fieldName);
					if (fieldItem != null && !fieldItem.isHidden()) {
						// Row index: the element index minus one for a first-row element, forced
						// to 0 for fixed columns or merged elements unless the size is fixed.
						// Example: index 3 on the first row gives 2.
						int num = elem.getIndex();
						if (elem.isFirstRow()) {
							num--;
						}

						if ((settings.isFixedColumns() || elem.isMerged()) && !settings.isFixedSize()) {
							num = 0;
						}
						settings.setIndex(num);

						Bookmark targetItem = getFormList().findBookmarkById(fieldItem.getTargetId());
						FormDocument targetDoc = getMainModule().loadDocument(targetItem.getDocumentId(),
							targetItem.getTitle(), targetItem.getSourceName(), getLocale(), getPaperType());

						boolean isHeader = targetDoc.getData().isHeaderPresent();
						boolean isFooter = targetDoc.getData().isFooterPresent();

						PageElement targetElement = (PageElement) targetDoc.getData().getElementByName(fieldName);
						targetElement.setLabel(EntryLabelBuilder.build(elem, settings));
						targetElement.setSource(elem);

						byte offset = elem.getIndex();
						if (custom) {
							offset = 0;
						}
						// A custom match counts rows from offset 0 instead of the element index.
						int pageCount = settings.computeRows(offset, targetElement.getIndex(), elem.isAligned());
						int activeIndex = targetItem.getActiveTable();
						// The target bookmark's active table is switched to this page's table
						// while the pages are created, and restored after the loop.
						targetItem.setActiveTable(item.getTableIndex());
						lastIndex = targetItem.getGroupIndex();

						BuildFlags.setBuildingListings(true);

						for (int i = 1; i <= pageCount; i++) {
							List<BasePage> pages = getPrintSetup().createPages(targetDoc);
							for (BasePage page : pages) {
								page.setVirtual(isHeader);
								page.setShared(isFooter);
								page.setRowIndex(targetItem.getGroupIndex());
								page.setFormIndex(item.getFormIndex());
								page.setElement(targetElement, i);
								page.setIndexOffset(pageCount);
								page.setSection(item.getSection());
								page.setPageFormat(item.getPageFormat());
								page.setDocumentUuids(targetDoc.getUuids());
								page.setOrdinal(item.getTableIndex());
								if (!useLeading) {
									page.setDataValue(targetItem.getDataValue(0));
								}
								page.setSortKey(targetItem.getSortOrder());
								page.setFooter(item.isDeferred());
								page.setRepeat(item.isTrailing());
								page.setHeader(item.isHighPriority());
								page.setHidden(item.isSubPage());
							}

							if (targetItem.hasSubPages()) {
								setScale(pages, targetItem.getSubPageCount());
							}

							if (useLeading && AppSettings.getInstance().isLeadingMarkEnabled()) {
								try {
									pages.get(0).setLeading(true);
								} catch (Exception e) {
									logger.log(Level.WARNING, "unexpected", e);
								}
							}

							list.addAll(pages);
						}
						BuildFlags.setBuildingListings(false);

						targetItem.setActiveTable(activeIndex);
						index++;
					}
				}
			}
		}

		// index counts the matches that were handled. With more than one, the pages are sorted by
		// ascending form index and all take the last target's group index as their row index.
		if (index > 1) {
			// sort by form index
			Collections.sort(list, new Comparator() {
				public int compare(Object o1, Object o2) {
					BasePage p1 = (BasePage) o1;
					BasePage p2 = (BasePage) o2;
					return p1.getFormIndex() - p2.getFormIndex();
				}
			});
			for (BasePage p : list) {
				p.setRowIndex(lastIndex);
			}
		}

		for (BasePage p : list) {
			p.setParent(item);
		}

		return list;
	}

	/**
	 * Returns the page linked to the given page.
	 * @param page the first page
	 * @return a page object or null
	 */
	public BasePage getLinkedPage(BasePage page) {
		// Works in both directions of a pair; a page without a partner gives null.
		return linkedPages.get(page);
	}

	/**
	 * One page is created for each page of each attachment. Outside flat layout they go before the
	 * trailing run of deferred or standalone pages; example: [A, D1, D2] with D deferred gives pos
	 * 1. Otherwise they are appended.
	 */
	private void addAttachments() {
		List<BasePage> attachments = new ArrayList<BasePage>();
		for (Attachment a : getPageSet().getParts()) {
			for (int i = 0; i < a.getPageCount(); i++) {
				attachments.add(new BasePage(a, i));
			}
		}

		int pos = -1;
		if (!isFlatLayout()) {
			for (int i = items.size() - 1; i >= 0; i--) {
				BasePage page = items.get(i);
				if (page.isDeferred() || page.isStandalone()) {
					pos = i;
				} else {
					break;
				}
			}
		}
		if (pos != -1) {
			items.addAll(pos, attachments);
		} else {
			items.addAll(attachments);
		}
	}

	private void placeByPosition(List<BasePage> pages, boolean useLeading) {
		// Does nothing unless placing by position is enabled. Each listing page copies the
		// metadata of its source page, gets a 1-based order k+1, and has that page as parent.
		if (AppSettings.getInstance().isPlaceByPosition()) {
			Map<String, List<BasePage>> byPage = new HashMap<String, List<BasePage>>();
			Map<Integer, List<BasePage>> byTarget = new HashMap<Integer, List<BasePage>>();
			List<BasePage> byPrintOrder = new ArrayList<BasePage>();
			List<BasePage> byFormPos = new ArrayList<BasePage>();
			for (BasePage page : pages) {
				// skip suppressed pages
				if (page.isSuppressed()) {
					continue;
				}
				String key = page.getName();
				int formIndex = page.getFormIndex();
				String section = page.getSection();
				String subtitle = page.getSubtitle();
				String pageFormat = page.getPageFormat();
				String pageTitle = page.getPageTitle();
				String headline = page.getHeadline();
				String formName = page.getFormName();
				boolean isHidden = page.isSubPage();
				int ord = page.getTableIndex();
				boolean isHeaderSep = page.isDeferred();

				PageLocation location = page.getLocation();
				FormId id = new FormId(page.getGroupKey(), page.getTableIndex());
				List<BasePage> list = collectListingPages(id, section, location, ord, useLeading);

				if (linkedPages.containsKey(page)) {
					BasePage secondPage = getLinkedPage(page);
					List<BasePage> list2 = collectListingPages(id, section, secondPage.getLocation(),
						ord, useLeading);
					if (list2.size() > 0) {
						list.addAll(list2);
					}
				}

				for (int k = 0; k < list.size(); k++) {
					BasePage p = list.get(k);
					p.setOrdinal(ord);
					p.setSection(section);
					p.setPageFormat(pageFormat);
					p.setSubtitle(subtitle);
					p.setPageTitle(pageTitle);
					p.setFormName(formName);
					p.setHeadline(headline);
					p.setRowIndex(formIndex);
					p.setFormIndex(formIndex);
					// The listing's footer flag copies whether the source page is deferred.
					p.setFooter(isHeaderSep);
					p.setOrder(k + 1);
					p.setHidden(isHidden);
					p.setParent(page);
				}

				if (list.size() > 0) {
					PositionMode mode = AppSettings.getInstance().getListingPosition();
					// A page break forces placement after the page, but flat layout is checked
					// last and so overrides it.
					if (page.isPageBreak()) {
						mode = PositionMode.POSITION_AFTER_PAGE;
					}
					if (isFlatLayout()) {
						mode = PositionMode.POSITION_AFTER_PRINTOUT;
					}
					switch (mode) {
						case POSITION_AFTER_PAGE:
							byPage.put(key, list);
							break;
						case POSITION_AFTER_FORM:
							Integer index = new Integer(formIndex);
							if (byTarget.containsKey(index)) {
								list.addAll(0, byTarget.get(index));
							}
							byTarget.put(index, list);
							break;
						case POSITION_AFTER_PRINTOUT:
							byPrintOrder.addAll(list);
							if (useLeading && isStandardLayout()) {
								byPrintOrder.get(0).setLeading(true);
							}
							break;
						case POSITION_AFTER_MAINFORM:
							byFormPos.addAll(list);
							break;
					}
				}
			}
			// The groups are always inserted in this fixed order: by name, by number, sorted,
			// after the separator.
			if (byPage.size() > 0) {
				insertByName(byPage);
			}
			if (byTarget.size() > 0) {
				insertByNumber(byTarget);
			}
			if (byPrintOrder.size() > 0) {
				insertSorted(byPrintOrder);
			}
			if (byFormPos.size() > 0) {
				insertAfterSeparator(byFormPos);
			}
		}
	}

	private boolean isFlatLayout() {
		// an empty page set is treated as a flat layout
		if (getPageSet() != null && getPageSet().getCount() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Collects listing pages for every visible match and sorts them with PageNumberComparator. A
	 * descriptor without any named column only logs warnings, and the match is still used.
	 */
	private List<BasePage> collectListingPages(FormId id, String title,
		PageLocation table, int ordinal, boolean useLeading) {
		List<BasePage> results = new ArrayList<BasePage>();

		PageFinder finder = new PageFinder(this);
		for (PageMatch find : finder.findAllMatches(table, ordinal)) {
			String fieldName = find.getElement().getFieldName();
			PageElement elem = find.getElement();
			ElementSettings settings = find.getSetting();
			boolean hasColumns = false;
			TableDescriptor tableID = settings.getDescriptor();
			for (int i = 0; i < tableID.getColumnCount(); i++) {
				if (StringUtils.hasText(tableID.getColumn(i).getName())) {
					hasColumns = true;
					break;
				}
			}
			if (!hasColumns) {
				logger.warning("Table '" + settings.getTableName() + "' cannot produce a listing because its descriptor is not prepared correctly.");
				if (settings.isDirectory()) {
					logger.warning("Table '" + settings.getTableName() + "' is a directory table. A descriptor for this table has to be prepared manually.");
				}
			}
			// respects the selected elements
			if (isVisible(id, fieldName)) {
				List<BasePage> pages = getPrintSetup().createPages(table, title, elem, settings);
				for (BasePage p : pages) {
					p.setOrdinal(ordinal);
				}
				// An empty page list makes get(0) throw; that exception is caught and logged as a
				// warning.
				if (useLeading && AppSettings.getInstance().isLeadingMarkEnabled()) {
					try {
						pages.get(0).setLeading(true);
					} catch (Exception e) {
						logger.log(Level.WARNING, "unexpected", e);
					}
				}
				results.addAll(pages);
			}
		}
		Collections.sort(results, new PageNumberComparator());
		return results;
	}

	/**
	 * The first report entry matching both the form id and the element name (case-insensitively)
	 * decides. When that entry is selected, the result is true and, outside forced printing, its
	 * target is activated as a side effect. No match, or no page set, means visible.
	 */
	private boolean isVisible(FormId id, String elemName) {
		if (getPageSet() != null) {
			boolean selectTable = !isForcePrintMode();
			for (ReportEntry entry : getPageSet().getReportEntries()) {
				if (entry.getItem().getFormId().equals(id) && entry.getTitle().equalsIgnoreCase(elemName)) {
					if (entry.isSelected()) {
						if (selectTable) {
							entry.getTarget().activate();
						}
						return true;
					}
					return false;
				}
			}
		}
		return true;
	}

	private void applyIncrementalNumbers() {
		// Must run on items, before finalizePages. Only numbered or counted pages receive
		// increments; other modes leave increments unset.
		switch (AppSettings.getInstance().getIncrementMode()) {
			case INCREMENTAL_AFTER_FORM:
				int increment = 0;
				String lastName = "";
				for (BasePage page : items) {
					// The counter restarts whenever the resolved section key changes, and an empty
					// resolved key falls back to the raw key. Example: keys [s1, s1, s2] give 0,
					// 1, 0.
					String key = getContext().resolveKey(page.getSectionKey());
					if (StringUtils.isEmpty(key)) {
						key = page.getSectionKey();
					}
					if (!lastName.equals(key)) {
						increment = 0;
						lastName = key;
					}
					if (page.isNumbered() || page.isCounted()) {
						page.setIncrement(increment++);
					}
				}
				break;
			case INCREMENTAL_AFTER_TARGET_FORM:
				increment = 0;
				for (BasePage page : items) {
					if (page.isNumbered() || page.isCounted()) {
						page.setIncrement(increment++);
					} else {
						// In this mode any page that is neither numbered nor counted restarts the
						// count.
						increment = 0;
					}
				}
				break;
			case EACH_LISTING_SEPARATE:
				increment = 0;
				PageElement element = null;
				for (BasePage page : items) {
					if (page.isNumbered() || page.isCounted()) {
						// Pages are compared by element reference, so a new element restarts the
						// count even inside a run of numbered pages.
						if (page.getElement() != element) {
							increment = 0;
							element = page.getElement();
						}
						page.setIncrement(increment++);
					} else {
						increment = 0;
					}
				}
				break;
		}
	}

	private void padEvenPrinted() {
		// last ends on the page just before the trailing run of standalone pages, or on index 0 if
		// the run covers everything. Example: [A, S1, S2] gives last 0, which is even, so a copy
		// of A goes in at index 1 and the run starts at index 2.
		if (items.size() > 1) {
			int last = -1;
			boolean paddingSeen = false;
			for (int i = items.size() - 1; i >= 0; i--) {
				BasePage page = items.get(i);
				if (page.isStandalone()) {
					paddingSeen = true;
				}
				if (paddingSeen) {
					last = i;
				}
				if (!page.isStandalone()) {
					break;
				}
			}
			if (last != -1 && (last + 1) % 2 != 0) {
				BasePage page = BasePage.copyOf(items.get(last));
				items.add(last + 1, page);
			}
		}
	}

	private void padEvenMarked() {
		// Same padding as padEvenPrinted, applied to the trailing run of trailing pages.
		if (items.size() > 1) {
			int last = -1;
			boolean highlightPaddingSeen = false;
			for (int i = items.size() - 1; i >= 0; i--) {
				BasePage page = items.get(i);
				if (page.isTrailing()) {
					highlightPaddingSeen = true;
				}
				if (highlightPaddingSeen) {
					last = i;
				}
				if (!page.isTrailing()) {
					break;
				}
			}
			if (last != -1 && (last + 1) % 2 != 0) {
				BasePage page = BasePage.copyOf(items.get(last));
				items.add(last + 1, page);
			}
		}
	}

	/**
	 * n is the 1-based position among pages that have a location. A part keeps the n of its first
	 * page as its index; example: a part met at n=3 and n=5 gets index 3 both times. Only parts
	 * that are FormEventListeners receive a PrintState.
	 */
	private void assignTableOrdinals() {
		Map<DocumentPart, Integer> ordinals = new HashMap<DocumentPart, Integer>();

		// set the global indexes for all pages
		int n = 1;
		for (BasePage page : pages) {
			if (page.getLocation() == null) {
				continue;
			}
			DocumentPart part = null;
			if (page.getTableIndex() == -1) {
				// A table index of -1 means the part is found by form id alone.
				part = getContext().findPart(page.getLocation().getFormId());
			} else {
				part = getContext().findPartAt(page.getLocation().getFormId(),
					page.getTableIndex());
			}
			if (part instanceof FormEventListener) {
				FormEventListener target = (FormEventListener) part;
				PrintState state = new PrintState();
				int index = n;
				if (ordinals.containsKey(part)) {
					index = ordinals.get(part).intValue();
				} else {
					ordinals.put(part, new Integer(n));
				}
				state.setTitle(page.getName());
				state.setFirst(hasPageSet());
				state.setCreatedAt(getCreatedAt());
				state.setIndex(index);
				state.setPageNumber(n);
				state.setTotal(getVisibleCount());
				state.setCaption(page.getSubtitle());
				state.setFormPage(page.getTableIndex());
				state.setLast(isForcePrintMode());
				state.setShowDates(isShowDates());
				state.setHighlighted(page.isHighPriority());
				if (page.isSuppressed()) {
					state.setSubject(page.getId());
				} else {
					state.setSubject(page.getGroupKey());
				}
				if (page.isCounted()) {
					// Counted pages report their row index plus one instead of their position.
					state.setPageNumber(page.getRowIndex() + 1);
				}
				target.onPrintState(state);
			}
			n++;
		}
	}

	/**
	 * Returns whether second pages exist.
	 * @return flag
	 */
	public boolean hasLinkedPages() {
		// Each pair is stored twice, so the map size is twice the number of pairs.
		return linkedPages.size() > 0;
	}

	/**
	 * Returns the displayed number of pages.
	 * @return count
	 */
	public int getVisibleCount() {
		return visibleCount;
	}

	/**
	 * Only when a page set exists, this subtracts high-priority, deferred and sub pages, split
	 * pages when the first page is hidden, and standalone pages when row totals are hidden.
	 * Example: 10 pages with 2 deferred gives 8.
	 */
	private int computeVisibleCount() {
		int subPages = 0;
		boolean skipFirst = !AppSettings.getInstance().isShowFirstPage();
		boolean skipOverview = !AppSettings.getInstance().isShowRowTotals();
		if (hasPageSet()) {
			for (BasePage page : pages) {
				if (page.isHighPriority() || page.isDeferred() || page.isSubPage() ||
					(page.isSplit() && skipFirst) || (page.isStandalone() && skipOverview)) {
					subPages++;
				}
			}
		}
		return getPageCount() - subPages;
	}


}
