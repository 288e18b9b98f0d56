package unnamed;

import java.util.List;
import java.util.logging.Logger;

/**
 * Count printed areas.
 */
class PageCountCalculator extends PrintTaskBase {
	
	/** Application logger. */
	private static final Logger logger = Logger.getLogger(PageCountCalculator.class.getName());
		
	/** Visible page count. */
	private int countFirst = 0;
	
	/** Matched element count. */
	private int countSecond = 0;
	
	/** Table row count. */
	private int countThird = 0;

	/** Count of controlled prints. */
	private int countFourth = 0;
	
	/**
	 * Constructor for PageCountCalculator.
	 * @param context - {@link PrintJobContext}
	 */
	public PageCountCalculator(PrintJobContext context) {
		super(context);
	}

	@Override
	public void release() {
		// nothing to do		
	}
	
	/**
	 * Summarize counts of the current printed area item.
	 */
	public void calculateCounts() {
		PrintTask item = getPrintTask();
		// countFourth is not touched here. It keeps the value from the last full calculateTotals.
		countFirst = countItemPages(item, isShowPageNumbers()); // count visible pages
		countSecond = countSingleItem(item);
		countThird = countItemRows(item);
	}
	
	/**
	 * Summarize count of current printed area pages.
	 * @param fullCount - use totals
	 */
	public void calculateTotals(boolean fullCount) {
		PrintJobSpec spec = getPrintJobSpec();
		countFirst = countPages(spec, isShowPageNumbers(), isShowTotals()); // count visible pages
		// Without fullCount, the second, third and fourth counts keep their earlier values.
		if (fullCount) {
			countSecond = countPagesInItems(spec);
			countThird = countRows(spec);
			countFourth = countControlledPrints(spec);						
		}
	}
	
	/**
	 * Visible page count.
	 * @return count
	 */
	public int getCountFirst() {
		return countFirst;
	}
	
	/**
	 * Matched element count.
	 * @return count
	 */
	public int getCountSecond() {
		return countSecond;
	}
	
	/**
	 * Table row count.
	 * @return count.
	 */
	public int getCountThird() {
		return countThird;
	}
	
	/**
	 * Count of controlled printouts.
	 * @return count
	 */
	public int getCountFourth() {
		return countFourth;
	}
	
	/**
	 * Count visible printed pages.
	 * @param spec - {@link PrintJobSpec}
	 * @return page count
	 */
	private int countPages(PrintJobSpec spec, boolean showPageNumbers, boolean showTotals) {
		int countFirst = 0;
		// count pages whose parent page is printed too
		if (showPageNumbers) {			
			for (PrintTask item : spec.getItems()) {				
				int[] pageNumbers = item.getPageNumbers();				
				for (int i = 0; i < pageNumbers.length; i++) {
					int pageNumber = pageNumbers[i];
					PageLocation page = item.getPageSet().getPage(pageNumber);
					int parentPage = page.getParentPage();
					// A parent page of -1 means the page has none. Other parent values are one
					// higher than the page numbers they match: a parent page of 3 matches page
					// number 2.
					if (parentPage != -1) {
						boolean found = false;
						// The search does not stop at the first hit, but each page is still
						// counted at most once.
						for (int p = 0; p < pageNumbers.length; p++) {
							if (pageNumbers[p] == (parentPage -1)) {
								found = true;
							}
						}
						if (found) {
							countFirst++;
						}
					}
				}
			}						
		}
		else if (showTotals) {
			for (PrintTask item : spec.getItems()) {
				if (item.isDynamic()) {
					countFirst += item.getPageOrder().getCount();	
				}				
			}			
		}
		
		// The count is halved with integer division, so 5 becomes 2. This applies to both branches
		// above.
		if (countFirst > 0) {
			countFirst = countFirst / 2;
		}
		
		return countFirst;
	}
	
	/**
	 * Count pages in printed area item.
	 * @param item - {@link PrintTask}
	 * @return count of visible pages.
	 */
	private int countItemPages(PrintTask item, boolean showPageNumbers) {
		int countFirst = 0;
		if (showPageNumbers) {
			for (int i = 0; i < item.getPageSet().getPageCount(); i++) {			
				if (item.getPageSet().getPage(i).getParentPage() != -1) {
					countFirst++;
				}					
			}			
		}
		
		// The same halving as in countPages: 7 pages with a parent give 3.
		if (countFirst > 0) {
			countFirst = countFirst / 2;
		}
		
		return countFirst;
	}
	
	/**
	 * Count pages in all items.
	 * @param spec - {@link PrintJobSpec}
	 * @return count of all pages.
	 */
	private int countPagesInItems(PrintJobSpec spec) {
		int countSecond = 0;

		// Counted only when empty sections are shown. Selected items are skipped.
		if (AppSettings.getInstance().isShowEmptySections()) {
			for (PrintTask item : spec.getItems()) {
				if (!item.isSelected()) {
					FormId paperSize = null;
					int level = -1;
					Bookmark bmItem = item.getFormItem();
					if (bmItem != null) {
						paperSize = new FormId(bmItem.getFormId(), bmItem.getIndex());
						level = bmItem.getLevel();
					} 

					int[] pageNumbers = item.getPageNumbers();
					for (int i = 0; i < pageNumbers.length; i++) {
						countSecond += countPageMatches(item.getPageSet().getPage(pageNumbers[i]), item.getPrinter().getFormList(), level, paperSize);
					}
				}
			}
		}
		
		return countSecond;
	}
	
	/**
	 * Count matches in single printed area item.
	 * @param item - {@link PrintTask}
	 * @return count of matches.
	 */
	private int countSingleItem(PrintTask item) {
		int rowsCount = 0;
		
		if (AppSettings.getInstance().isShowEmptySections()) {
			if (!item.isSelected()) {
				int level = -1;
				Bookmark bmItem = item.getFormItem();
				if (bmItem != null) {
					level = bmItem.getLevel();
				} 

				for (int i = 0; i < item.getPageSet().getPageCount(); i++) {
					// A null paper size turns off the paper size filter for single-item counts.
					rowsCount += countPageMatches(item.getPageSet().getPage(i), item.getPrinter().getFormList(), level, null);
				}
			}
		}
		
		return rowsCount;
	}
	
	/**
	 * Count pages by matching criteria.
	 */
	private int countPageMatches(PageLocation pageInfo, String formList, int level, FormId paperSize) {
		int pageCount = 0;
		PageFinder pageFinder = new PageFinder(this);
		for (PageMatch match : pageFinder.find(pageInfo, level)) {
			List<BasePage> pageSource = getPrintSetup().createPages(pageInfo, formList, match.getElement(), match.getSettings());            
            boolean printForSelectedPaperSize = true;
            if (paperSize != null) {
                printForSelectedPaperSize = PaperSizeFilter.matches(getPrintJobSpec(), paperSize, match.getElement().getName());
            }            
            if (printForSelectedPaperSize) {
            	pageCount += pageSource.size();
            }
            
            // Every page returned is released after counting, whether or not it passed the paper
            // size filter.
            for (BasePage previousPage : pageSource) {
				previousPage.release();
			}
		}
		return pageCount;
	}
	
	
	/**
	 * Count rows in an item.
	 * @param item - {@link PrintTask}
	 * @return count of rows.
	 */
	private int countItemRows(PrintTask item) {
		int rowsCount = 0;
				
		if (!item.isSelected()) {
			Bookmark formItem = item.getFormItem();
			int level = -1;
			if (formItem != null) {
				level = formItem.getLevel();
			} 
			
			for (int i = 0; i < item.getPageSet().getPageCount(); i++) {
				rowsCount += countTableRows(formItem, item.getPageSet().getPage(i), level, null);
			}
		}
		
		return rowsCount;
	}
	
	/**
	 * Count rows in printed are pages.
	 * @param spec - printout configuration data.
	 * @return count of rows.
	 */
	private int countRows(PrintJobSpec spec) {
		int result = 0;
		
		for (PrintTask item : spec.getItems()) {
			if (!item.isSelected()) {
				Bookmark formItem = item.getFormItem();
				FormId paperSize = formItem != null ? new FormId(formItem.getFormId(), formItem.getIndex()) : null;
				int level = formItem != null ? formItem.getLevel() : -1;
				int[] pageNumbers = item.getPageNumbers();
				for (int i = 0; i < pageNumbers.length; i++) {
					result += countTableRows(formItem, item.getPageSet().getPage(pageNumbers[i]), level, paperSize);
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Count rows of the page controlling tables on a page.
	 * @param formItem - {@link Bookmark}
	 * @param pageInfo - {@link PageLocation}
	 * @param level - level of the form item.
     * @param paperSize - {@link FormId}
	 * @return count of rows.
	 */
	private int countTableRows(Bookmark formItem, PageLocation pageInfo, int level, FormId paperSize) {
		int rowsCount = 0;
		
		// With no form item there are no rows. A form item that is not a table is replaced by its
		// direct parent, which must itself be a table.
		if (formItem == null) {
			return 0;
		}
		
		if (!formItem.isTable()) {
			if (!formItem.hasParent()) {
				return 0;
			}
			formItem = formItem.getParent();
			if (formItem == null || !formItem.isTable()) {
				return 0;
			}
		}
		
		PageFinder pageFinder = new PageFinder(this);
		for (PageMatch match : pageFinder.findTable(pageInfo, level)) {
			String elementName = match.getElement().getName();
			PageElement currentTable = match.getElement();
			ElementSettings settings = match.getSettings();
			
			TableDescriptor descriptor = formItem.getTableDescriptor(elementName);
			if (descriptor == null) {
				logger.warning("Unable to find printout definition for page controlling table '" + elementName + "'. Is it shared?");
				continue;
			}
			
			if (!descriptor.isExcluded()) {
				Bookmark copyFormItem = getPrintJobSpec2().getBookmark(descriptor.getSourceId());
				FormDocument sourceDocument = getDocumentLoader().getDocument(copyFormItem.getAttachmentRef(), 
						copyFormItem.getTitle(), copyFormItem.getDate(), getLocale(), getPrintContext2());
				int tableRows = 0;
				boolean printForSelectedPaperSize = true;
	            if (paperSize != null) {
	                printForSelectedPaperSize = PaperSizeFilter.matches(getPrintJobSpec(), paperSize, elementName);
	            } 
	            
	            if (printForSelectedPaperSize) {
	            	try {
						PageElement tableItem = (PageElement) sourceDocument.getData().findElement(elementName);
						tableItem.applyFrom(currentTable);
						byte cutType = currentTable.getAlign();
						// The first match is counted with cut type 0 instead of the table's own
						// alignment.
						if (match.isFirst()) {
							cutType = 0;
						}
						tableRows = settings.getRowCount(cutType, tableItem.getAlign(), tableItem.getRowLimit());
					}
					catch (Exception ex) {
						logger.log(java.util.logging.Level.WARNING, "Table '" + elementName + "' cannot be found in '" + copyFormItem.getName() + "'.", ex);
					}
	            }
	            
	            // Rows are multiplied by the copy's row count, so 4 rows repeated 3 times add 12.
	            // tableRows stays 0 when the paper filter rejects the table or the lookup fails.
	            int repeatCount = copyFormItem.getRowCount();
	            
				rowsCount += (tableRows * repeatCount);				
			}
		}					
		return rowsCount;
	}

	/**
	 * Count controlled printouts of all pages.
	 * @param spec - {@link PrintJobSpec}
	 * @return count of controlled printouts.
	 */
	private int countControlledPrints(PrintJobSpec spec) {
		int result = 0;
		
		for (PrintTask item : spec.getItems()) {
			if (!item.isSelected()) {
				Bookmark bmItem = item.getFormItem();
				if (bmItem != null) {
					int level = bmItem.getLevel();
					int pageNumbers[] = item.getPageNumbers();
					
					// Repeating form items ignore the task's page numbers and test pages 0 to
					// rowCount-1 instead.
					if (bmItem.isRepeating()) {
						pageNumbers = new int[bmItem.getRowCount()];
						for (int i = 0; i < pageNumbers.length; i++) {
							pageNumbers[i] = i;
						}
					}
					
					if (ReportUtils.isPrintable(bmItem)) {
						for (int i = 0; i < pageNumbers.length; i++) {
							if (getContext().isPrintable(bmItem.getAttachmentRef(), level, pageNumbers[i])) {
								result++;
							}
						}						
					}
				}				
			}			
		}
		
		return result;
	}

	// ---- the names the print engine knows the counts and parts by

	/** Counts for a single-task print. */
	public void calculate() {
		calculateCounts();
	}

	/** Counts for a page set, with the supplementary pages when asked. */
	public void setIncludeSupplementary(boolean include) {
		calculateTotals(include);
	}

	public int getLeadingPageOffset() {
		return getCountFirst();
	}

	public int getTrailingPageCount() {
		return getCountSecond();
	}

	public int getSupplementaryPageCount() {
		return getCountThird();
	}

	public int getSecondaryOffset() {
		return getCountFourth();
	}

	private PrintTask getPrintTask() {
		return getPrintItem();
	}

	/** The forms the listings' forms are found in. */
	private OutlineView getPrintJobSpec2() {
		return getFormList();
	}

	private com.beltavia.app.tool.MainActions getDocumentLoader() {
		return getMainModule();
	}

	/** The paper the forms are loaded for. */
	private PaperSize getPrintContext2() {
		return getPaperType();
	}
}
