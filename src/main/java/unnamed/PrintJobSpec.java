package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

/**
 * Collects print tasks and parts, keeps a page count, and can be split into separate jobs when a
 * task has a page order.
 */
public class PrintJobSpec {
	private static final Logger logger = Logger.getLogger(PrintJobSpec.class.getName());
	
	private List<PrintTask> items;
	private int totalPages;
	private int extraPages;
	private String title;
	private List<Attachment> parts;
	private List<ReportEntry> attachments;
	private Locale locale;
	private boolean hasPriority;
	private PrintMode mode;
	
	public PrintJobSpec() {
		this.title = "";
		this.mode = PrintMode.PrintWithSuplementaryPages;
		this.items = new ArrayList<>();
		this.parts = new ArrayList<>();
		this.attachments = new ArrayList<>();
	}
		
	/**
	 * Adds a page from an underlying form to the specification
	 * and ensures that every page is added only once. 
	 *  
	 * @param pageIndex the position of the page on the form
	 */	
	public void addPage(FormDocument formDocument, Bookmark bookmark, int pageIndex) {
		// Tasks are matched with isSameTarget, so the new task is kept only when no existing task
		// matches.
		PrintTask item = new PrintTask(formDocument, bookmark);
		int index = indexOfItem(item);
		if (index == -1) {
			items.add(item);
		} else {
			// add page to the existing item
			item = items.get(index);
		}
		// A page index counts once per task. Adding page 2 twice leaves totalPages at 1.
		if (!item.containsPage(pageIndex)) {
			item.addPage(pageIndex);
			totalPages++;
		}
	}
	
	private int indexOfItem(PrintTask item) {
		for(int i=0; i<items.size(); i++) {
			if (items.get(i).isSameTarget(item)) {
				return i;
			}
		}
		return -1;
	}
	
	public void setExtraPages(int extraPages) {
		this.extraPages = extraPages;
	}
	
	public PrintTask[] getItems() {
		return items.toArray(new PrintTask[]{});
	}
	
	public int getTotalPageCount() {
		// Extra pages come on top. For example, 10 counted pages plus 2 extra gives 12.
		return totalPages + extraPages;
	} 
	
	public int getItemCount() {
		return items.size();
	}
	
	public int getPartCount() {
		return parts.size();
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * Adds a printable part to the specification.
	 */
	public void addPart(Attachment part) {
		// A part is stored only once, but its page count is added on every call.
		if (parts.indexOf(part) == -1) {
			parts.add(part);
		}
		totalPages += part.getPageCount();
	}
	
	/**
	 * Returns all printable parts of the specification.
	 */
	public Attachment[] getParts() {
		return parts.toArray(new Attachment[]{});
	}
	
	public boolean hasParts() {
		return getPartCount() > 0;
	}
	
	/**
	 * Adds a print attachment to the specification.
	 */
	public void addAttachment(ReportEntry attachment) {
		if (attachments.indexOf(attachment) == -1) {
			attachments.add(attachment);
		}
	}
	
	/**
	 * Returns all print attachments of the specification.
	 */
	public ReportEntry[] getAttachments() {
		return attachments.toArray(new ReportEntry[] {});
	}
	
	/**
	 * @return Returns the locale.
	 */
	public Locale getLocale() {
		return locale;
	}

	/**
	 * @param locale The locale to set.
	 */
	public void setLocale(Locale locale) {
		this.locale = locale;
	}
	
	/**
	 * Sets a print item at the first position.
	 */
	public void prioritize(PrintTask item) {
		// Moves an existing item to the front. An item not yet present is simply inserted.
		items.remove(item);
		items.add(0, item);
		// Only items with a page order set the flag, and no method here clears it.
		if (item.hasPageOrder()) {
			hasPriority = true;
		}
	}
	
	public void prioritizeAfterFirst(PrintTask item) {
		items.remove(item);
		// Index 1 needs at least one remaining item. On an empty list the item goes to index 0.
		items.add((items.size() > 0 ? 1 : 0), item);
		if (item.hasPageOrder()) {
			hasPriority = true;
		}
	}
	
	/**
	 * Checks if the specification contains an item that must be placed at a certain position.
	 */
	public boolean hasPriorityItem() {
		return hasPriority;
	}
	
	
	/**
	 * Returns null when there is no priority item. Otherwise it returns three jobs: [0] ordered
	 * items without supplementary pages, [1] the same items with only supplementary pages plus the
	 * attachments, and [2] all other items with the parts, or null if there are none.
	 */
	public PrintJobSpec[] split() {		
		if (hasPriorityItem()) {
			PrintJobSpec[] result = new PrintJobSpec[3];
			int priorityPages = 0;
			
			PrintJobSpec withPriority = new PrintJobSpec();
			PrintJobSpec onlySupplementary = new PrintJobSpec();
			for(PrintTask item: items) {				
				if (item.hasPageOrder()) {
					withPriority.items.add(item);
					onlySupplementary.items.add(item);
					// For example, ordered items with 3 and 2 page numbers give priorityPages 5.
					priorityPages += item.getPageNumbers().length;
				}
			}
			withPriority.hasPriority = true;
			withPriority.totalPages = priorityPages;
			withPriority.title = this.title;
			withPriority.locale = this.locale;			
			withPriority.mode = PrintMode.PrintWithoutSuplementaryPages;
			result[0] = withPriority;
			
			onlySupplementary.hasPriority = false; // has been copied
			onlySupplementary.totalPages = priorityPages;
			onlySupplementary.title = this.title;
			onlySupplementary.locale = this.locale;
			onlySupplementary.mode = PrintMode.PrintOnlySuplementaryPages;
			// The list is shared with this spec, not copied, so later additions show in both. The
			// same applies to parts at 400.
			onlySupplementary.attachments = this.attachments;
			result[1] = onlySupplementary;
										
			PrintJobSpec rest = new PrintJobSpec();
			for(PrintTask item: items) {
				if (!item.hasPageOrder()) {
					rest.items.add(item);
				}
			}
			rest.hasPriority = false; // has been copied
			rest.totalPages = totalPages - priorityPages;
			rest.extraPages = extraPages;
			rest.title = this.title;
			rest.parts = this.parts;
			rest.locale = this.locale;
			
			if (rest.items.size() > 0) {
				result[2] = rest;
			}										
			return result;			
		}
		return null;
	}
	
	
	public PrintMode getMode() {
		return mode;
	}

	public int getCount() {
		return getItemCount();
	}

	public PrintTask[] getPrintTasks() {
		return getItems();
	}

	public ReportEntry[] getReportEntries() {
		return getAttachments();
	}

	public int getTotalPages() {
		return getTotalPageCount();
	}

	/** Attachments are loaded and added once the forms' pages are built. */
	public boolean isLoadDeferred() {
		return hasParts();
	}
}
