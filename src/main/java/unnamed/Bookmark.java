package unnamed;

import com.beltavia.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.tree.TreeModel;

/**
 * One entry of the form outline, built by FormListBuilder from a &lt;form&gt; element of the forms
 * XML: a form with its pages, or a folder of sub forms. Besides the settings read from the XML it
 * keeps the state of the open declaration: visibility, the status and dates of its pages and
 * whether it was the last visited form. Changes of name, visibility and children are announced on
 * the application event bus (FormItemRef, FormItemLink, NodePair).
 */
public class Bookmark implements FormNode, PrintItem {

	/** Status of a page nobody has filled in yet, the default of every page. */
	public static final int STATUS_EMPTY = 0x1;

	/** The yes/no settings of the forms XML. */
	private enum Flag {
		STE, WERTSCHRIFTEN, BERECHNUNG, EXTRA_FORM, AUSWERTUNG, BARCODE, VERSION_PROFESSIONAL, VERSION_KANTON,
		TEST_VERSION, IGNORE_CLIP, EXCLUDED_FROM_PAGE_COUNT, ONLY_FOR_SUBMISSION, ONLY_FOR_OFFICIAL_COPY,
		ONLY_FOR_CUSTOMER_COPY, NUMBER_PAGES_AS_LISTING, HIDDEN_IN_TREE, PRINTABLE, LISTINGS_AFTER_PAGE, NON_PRINTABLE,
		PRINT_ALWAYS, PRINT_WITH_STE, PRINT_ALONE, DIR_ROOT, SUPPRESS_DIR_CONTROL, HIDE_POSITION, PRINT_SELECT_ONLY_FIRST,
		PRINT_FOR_SCANNING, DIREKTE_BUNDESSTEUER_FORM, STAMMDATEN, IGNORE_PAGE_COUNT_DIFF, PRINT_ORIGINAL, SKIP_EMPTY_PAGES,
		SEPARATOR, NOTES_ENABLED, SHOW_IN_DIALOG, COMMON, TEMPLATE, LANDSCAPE, REPORT_TEMPLATE, RECEIPT, ADMIN_FORM,
		PRINT_FILE_COMMON, WITHOUT_FILE, ORIGINAL
	}

	private Bookmark parent;
	private final String id;
	private final int position;
	/** True when the form's name is variable, so the form may occur more than once. */
	private final boolean variableName;

	private final Set<Flag> flags = EnumSet.of(Flag.PRINT_ORIGINAL);
	private String name;
	private String nameModifier;
	private String fullName;
	private String filePath;
	private String printFilePath;
	private String alias;
	private String listingTo;
	private String useTemplate;
	private String placeholderId;
	private String iconEmpty;
	private String iconFull;
	private String iconWarning;
	private int varNameShift = 0;
	private int reportIndex = -1;
	private int printOrder = 0;
	private double scale = 0;
	private IndexMapper pageTranslator;
	private FormInfo dynamicPrint;
	private Bookmark originalA4;
	private Bookmark originalA3;
	private Bookmark formExtension;
	/** The form whose form-extension this one is. */
	private Bookmark omnibusParent;
	/** The highest field id of the form's document, null until known. */
	private Integer maxId;

	private final List<Bookmark> children = new ArrayList<Bookmark>();
	private final List<NodeState> pages = new ArrayList<NodeState>();
	private final Map<Integer, Printout> printouts = new LinkedHashMap<Integer, Printout>();

	/** The events a tree model showing the form follows. */
	private static final Class<?>[] TREE_EVENTS = { FormItemRef.class, FormItemLink.class, NodePair.class, ResultPair.class };

	private EventBus eventBus;
	private TreeModel treeModel;
	/** The form list (outline) this top-level form was added to. */
	private ChangeNotifier formList;

	// state of the open declaration
	private boolean hidden = false;
	private boolean lastVisited = false;
	private boolean changed = false;
	private final Map<Integer, Integer> pageStatus = new HashMap<Integer, Integer>();
	private Date dateFrom;
	private Date dateTo;
	private int activeTable;

	/**
	 * @param parent the form this one is a sub form of, or null for a top-level form
	 * @param id the form id (or its alias)
	 * @param position the position ("pos") in the outline, -1 when not given
	 * @param variableName whether the form has a variable name ("var_name")
	 */
	public Bookmark(Bookmark parent, String id, int position, boolean variableName) {
		this.parent = parent;
		this.id = id;
		this.position = position;
		this.variableName = variableName;
	}

	/**
	 * An original (pre-printed paper) variant of the given form, at the given position.
	 */
	public Bookmark(Bookmark parent, Bookmark form, int position) {
		this(parent, form.getId(), position, form.variableName);
		this.name = form.name;
		this.fullName = form.fullName;
	}

	// ---- structure

	public Bookmark getParentForm() {
		return parent;
	}

	public Bookmark getParent() {
		return parent;
	}

	public void addChild(Bookmark child) {
		children.add(child);
		child.parent = this;
		fire(NodePair.class, new NodePair(this, child));
	}

	public Bookmark getChild(int index) {
		return children.get(index);
	}

	public int getChildCount() {
		return children.size();
	}

	public int getSubitemCount() {
		return children.size();
	}

	public Bookmark getSubItem(int index) {
		return getChild(index);
	}

	/**
	 * A folder groups sub forms and shows no pages of its own.
	 */
	public boolean isFolder() {
		return !children.isEmpty();
	}

	public boolean isGroup() {
		return isFolder();
	}

	public boolean isCategory() {
		return isFolder();
	}

	/**
	 * Top-level forms are on level 1, their sub forms on level 2, and so on.
	 */
	public int getLevel() {
		return parent == null ? 1 : parent.getLevel() + 1;
	}

	public void setFormList(ChangeNotifier formList) {
		this.formList = formList;
	}

	/** The form list the bookmark belongs to, null once released. */
	public ChangeNotifier getFormList() {
		return formList;
	}

	/**
	 * Releases the links to the other bookmarks, the list and the bus.
	 */
	public void release() {
		for (Bookmark child : children) {
			child.release();
		}
		children.clear();
		parent = null;
		formList = null;
		if (eventBus != null && treeModel != null) {
			for (Class<?> key : TREE_EVENTS) {
				eventBus.get(key).remove(treeModel);
			}
		}
		treeModel = null;
		eventBus = null;
	}

	// ---- identity

	public String getId() {
		return id;
	}

	/**
	 * The form's file, by which forms are looked up (FormList.findBookmarkAt and others).
	 */
	public String getFormId() {
		return filePath;
	}

	/** The form's name: its file's name without folder and extension, as links and steps name forms. */
	public String getFormName() {
		String name = FormFileName.nameOf(filePath == null ? "" : filePath);
		int dot = name.lastIndexOf('.');
		return dot > 0 ? name.substring(0, dot) : name;
	}

	public int getPosition() {
		return position;
	}

	/**
	 * The personal-data form ("stammdaten") counts as form number 0.
	 */
	public int getFormNumber() {
		return flags.contains(Flag.STAMMDATEN) ? 0 : position;
	}

	public String getName() {
		return name;
	}

	/**
	 * A new name is announced with a FormItemRef event.
	 */
	public void setName(String name) {
		boolean changedName = this.name != null && !this.name.equals(name);
		this.name = name;
		if (changedName) {
			fire(FormItemRef.class, new FormItemRef(this));
		}
	}

	public String getLanguage() {
		return name;
	}

	/**
	 * The full name when the XML gives one, otherwise the name.
	 */
	public String getTitle() {
		return StringUtils.isNotEmpty(fullName) ? fullName : name;
	}

	public void setNameModifier(String nameModifier) {
		this.nameModifier = nameModifier;
	}

	/**
	 * The name modifier ("name_modifier"), passed with the form id and name when the form's print view
	 * is made.
	 */
	public String getNameModifier() {
		return nameModifier;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	/** The full name ("full_name"), shown as the description of the form's document. */
	public String getDescription() {
		return fullName;
	}

	public String getFilePath() {
		return filePath;
	}

	public String getFileName() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setPrintFilePath(String printFilePath) {
		this.printFilePath = printFilePath;
	}

	/**
	 * The print template file ("file_path_print").
	 */
	public String getVersion() {
		return printFilePath;
	}

	/**
	 * The form file to load: with original set, the file of the form's original for the paper
	 * size when it has one, else the form's own file; shared when it lies in the common forms
	 * folder.
	 */
	public FormField2 getFormSource(boolean original, PaperSize paperSize) {
		Bookmark source = original ? forPaperSize(paperSize) : null;
		if (source == null || StringUtils.isEmpty(source.filePath)) {
			source = this;
		}
		return new FormField2(source.filePath, source.isCommon());
	}

	public boolean hasMaxId() {
		return maxId != null;
	}

	public void setMaxId(int maxId) {
		this.maxId = maxId;
	}

	public void setPrintFileCommon(boolean value) {
		set(Flag.PRINT_FILE_COMMON, value);
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	/**
	 * True when the form cannot occur more than once, see the constructor.
	 */
	public boolean isUnique() {
		return !variableName;
	}

	/**
	 * Matches when each given criterion (null matches anything) equals id, name and file, ignoring
	 * case.
	 */
	public boolean matches(String id, String name, String fileName) {
		return same(id, this.id) && same(name, this.name) && same(fileName, this.filePath);
	}

	private static boolean same(String wanted, String value) {
		return wanted == null || wanted.equalsIgnoreCase(value);
	}

	// ---- dynamic index

	public boolean hasReportIndex() {
		return reportIndex >= 0;
	}

	public int getReportIndex() {
		return reportIndex;
	}

	public void setReportIndex(int reportIndex) {
		this.reportIndex = reportIndex;
	}

	public int getIndex() {
		return reportIndex;
	}

	public int getDynamicIndex() {
		return reportIndex;
	}

	/**
	 * The index under which the form is also known: its index moved by the var_name shift.
	 */
	public int getAlternateIndex() {
		return reportIndex + varNameShift;
	}

	public void setVarNameShift(int varNameShift) {
		this.varNameShift = varNameShift;
	}

	public FormInfo getDynamicSource() {
		return dynamicPrint;
	}

	public FormInfo getFormInfo() {
		return dynamicPrint;
	}

	public void setDynamicPrint(FormInfo dynamicPrint) {
		this.dynamicPrint = dynamicPrint;
	}

	// ---- pages

	public void addPage(NodeState page) {
		pages.add(page);
	}

	/**
	 * A form has at least one page, also when the XML lists none.
	 */
	public int getPageCount() {
		return pages.isEmpty() ? 1 : pages.size();
	}

	public int getEntryCount() {
		return getPageCount();
	}

	public int getItemCount() {
		return getPageCount();
	}

	public NodeState getEntry(int page) {
		return page < pages.size() ? pages.get(page) : null;
	}

	/**
	 * The page's text from the XML, or null.
	 */
	public String getPageName(int page) {
		NodeState state = getEntry(page);
		return state != null ? state.getName() : null;
	}

	public int getPageStatus(int page) {
		Integer status = pageStatus.get(page);
		return status != null ? status : STATUS_EMPTY;
	}

	/**
	 * With notify set, the change is announced like a new name, so the tree repaints the form.
	 */
	public void setPageStatus(int page, int status, boolean notify) {
		if (getPageStatus(page) != status) {
			changed = true;
		}
		pageStatus.put(page, status);
		if (notify) {
			refreshPage(page);
		}
	}

	public void refreshPage(int page) {
		fire(FormItemRef.class, new FormItemRef(this));
	}

	/**
	 * True while no page has left the empty status.
	 */
	public boolean isEmpty() {
		for (int status : pageStatus.values()) {
			if (status != STATUS_EMPTY) {
				return false;
			}
		}
		return true;
	}

	public boolean isAvailable() {
		return !isEmpty();
	}

	public boolean isPageAvailable(int page) {
		return getPageStatus(page) != STATUS_EMPTY;
	}

	/**
	 * Puts the pages back to empty and clears the dates, as before loading a declaration.
	 */
	public void refresh() {
		pageStatus.clear();
		dateFrom = null;
		dateTo = null;
		changed = false;
		fire(FormItemRef.class, new FormItemRef(this));
	}

	/**
	 * True when a page status changed since the last reset.
	 */
	public boolean needsReset() {
		return changed;
	}

	public void reset() {
		changed = false;
		fire(FormItemRef.class, new FormItemRef(this));
	}

	public Date getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(Date dateFrom) {
		this.dateFrom = dateFrom;
	}

	public Date getDateTo() {
		return dateTo;
	}

	public void setDateTo(Date dateTo) {
		this.dateTo = dateTo;
	}

	/**
	 * The last print is kept as the closing date of the entry.
	 */
	public Date getPrintedDate() {
		return dateTo;
	}

	public boolean isPrinted() {
		return dateTo != null;
	}

	public int getYear() {
		return AppContext.getInstance().getTaxYear();
	}

	// ---- visibility and navigation

	/**
	 * Hidden by the user or the program, or never shown in the tree by the forms XML.
	 */
	public boolean isHidden() {
		return hidden || flags.contains(Flag.HIDDEN_IN_TREE);
	}

	/**
	 * A change is announced with a FormItemLink event.
	 */
	public void setHidden(boolean hidden) {
		if (this.hidden != hidden) {
			this.hidden = hidden;
			fire(FormItemLink.class, new FormItemLink(this));
		}
	}

	public void setHiddenInTree(boolean value) {
		set(Flag.HIDDEN_IN_TREE, value);
	}

	/**
	 * Shows a form again, unless the forms XML keeps it out of the tree.
	 */
	public void expand() {
		setHidden(false);
	}

	public void enterPage(int page) {
		lastVisited = true;
	}

	public void leavePage(int page) {
		lastVisited = false;
	}

	public boolean isLastVisited() {
		return lastVisited;
	}

	/**
	 * Lets the tree model follow the changes of this form on the bus, in place of the model
	 * attached before.
	 */
	public void attachTreeModel(TreeModel model) {
		if (eventBus != null && treeModel != model) {
			for (Class<?> key : TREE_EVENTS) {
				if (treeModel != null) {
					eventBus.get(key).remove(treeModel);
				}
				eventBus.get(key).register(model);
			}
		}
		treeModel = model;
	}

	public void setEventBus(EventBus eventBus) {
		this.eventBus = eventBus;
	}

	private void fire(Class<?> key, Object event) {
		if (eventBus != null) {
			eventBus.get(key).fire(event);
		}
	}

	// ---- icons

	public void setIcons(String iconEmpty, String iconFull, String iconWarning) {
		this.iconEmpty = iconEmpty;
		this.iconFull = iconFull;
		this.iconWarning = iconWarning;
	}

	/**
	 * With status set, the icon follows the form's status: empty or filled in.
	 */
	public Icon getFormIcon(boolean status) {
		String key = status && !isEmpty() ? iconFull : iconEmpty;
		return StringUtils.isNotEmpty(key) ? IconLoader.getImageIcon(key) : null;
	}

	public Icon getFolderIcon() {
		return getFormIcon(false);
	}

	public Icon getAdminIcon() {
		return getFormIcon(true);
	}

	public Icon getStammdataIcon() {
		return getFormIcon(true);
	}

	public Icon getPageIcon(int page) {
		String key = isPageAvailable(page) ? iconFull : iconEmpty;
		return StringUtils.isNotEmpty(key) ? IconLoader.getImageIcon(key) : null;
	}

	// ---- roles in the outline

	public void setSte(boolean value) {
		set(Flag.STE, value);
	}

	/** The main form ("Hauptformular"), tagged &lt;ste&gt;. */
	public boolean isMainForm() {
		return flags.contains(Flag.STE);
	}

	public boolean isTaxEntry() {
		return flags.contains(Flag.STE);
	}

	public void setBerechnung(boolean value) {
		set(Flag.BERECHNUNG, value);
	}

	/** The tax calculation form, tagged &lt;berechnung&gt;. */
	public boolean isTagged() {
		return flags.contains(Flag.BERECHNUNG);
	}

	/**
	 * The tax calculation form and its sub forms.
	 */
	public boolean isUnderCalculation() {
		return isTagged() || (parent != null && parent.isUnderCalculation());
	}

	/**
	 * A hidden form is inactive until it is activated, which shows it.
	 */
	public boolean isInactive() {
		return isHidden();
	}

	public void setWertschriften(boolean value) {
		set(Flag.WERTSCHRIFTEN, value);
	}

	/** The securities form, whose content the program calculates. */
	public boolean isAutoCalculated() {
		return flags.contains(Flag.WERTSCHRIFTEN);
	}

	public boolean isExtraForm() {
		return flags.contains(Flag.EXTRA_FORM);
	}

	public void setExtraForm(boolean value) {
		set(Flag.EXTRA_FORM, value);
	}

	public boolean isExternalForm() {
		return flags.contains(Flag.EXTRA_FORM);
	}

	public boolean isAuswertung() {
		return flags.contains(Flag.AUSWERTUNG);
	}

	public void setAuswertung(boolean value) {
		set(Flag.AUSWERTUNG, value);
	}

	public boolean isEvaluation() {
		return flags.contains(Flag.AUSWERTUNG);
	}

	public void setTemplate(boolean value) {
		set(Flag.TEMPLATE, value);
	}

	public boolean isListingTemplate() {
		return flags.contains(Flag.TEMPLATE);
	}

	public void setLandscape(boolean value) {
		set(Flag.LANDSCAPE, value);
	}

	/** A landscape listing template, the alternative to the portrait one. */
	public boolean isAlternateTemplate() {
		return flags.contains(Flag.LANDSCAPE);
	}

	public void setUseTemplate(String useTemplate) {
		this.useTemplate = useTemplate;
	}

	/** The position of the listing template this form uses ("use_template"), or null. */
	public String getTemplatePosition() {
		return useTemplate;
	}

	public void setReceipt(boolean value) {
		set(Flag.RECEIPT, value);
	}

	public boolean isReceipt() {
		return flags.contains(Flag.RECEIPT);
	}

	/**
	 * A folder holding a receipt form.
	 */
	public boolean isReceiptFolder() {
		for (Bookmark child : children) {
			if (child.isReceipt()) {
				return true;
			}
		}
		return false;
	}

	public void setStammdaten(boolean value) {
		set(Flag.STAMMDATEN, value);
	}

	/** The personal-data form at the root of the declaration. */
	public boolean isRoot() {
		return flags.contains(Flag.STAMMDATEN);
	}

	public void setAdminForm(boolean value) {
		set(Flag.ADMIN_FORM, value);
	}

	public boolean isAdmin() {
		return flags.contains(Flag.ADMIN_FORM);
	}

	public void setDirRoot(boolean value) {
		set(Flag.DIR_ROOT, value);
	}

	public boolean isDirectoryEntryRoot() {
		return flags.contains(Flag.DIR_ROOT);
	}

	public void setSuppressDirControl(boolean value) {
		set(Flag.SUPPRESS_DIR_CONTROL, value);
	}

	/**
	 * A directory root takes new entries unless its control is suppressed.
	 */
	public boolean allowsNewEntries() {
		return flags.contains(Flag.DIR_ROOT) && !flags.contains(Flag.SUPPRESS_DIR_CONTROL);
	}

	public void setShowInDialog(boolean value) {
		set(Flag.SHOW_IN_DIALOG, value);
	}

	/** Shown in a dialog instead of a page of its own. */
	public boolean isInline() {
		return flags.contains(Flag.SHOW_IN_DIALOG);
	}

	// ---- printing

	public void setPrintable(boolean value) {
		set(Flag.PRINTABLE, value);
	}

	/** Printable: shown, or printed even though hidden ("hiddenButPrintable"), and not nonprintable. */
	public boolean isPrintable() {
		return !isLocked() && (!isHidden() || flags.contains(Flag.PRINTABLE));
	}

	public void setNonPrintable(boolean value) {
		set(Flag.NON_PRINTABLE, value);
	}

	/** A form that cannot be chosen for printing. */
	public boolean isLocked() {
		return flags.contains(Flag.NON_PRINTABLE);
	}

	/**
	 * Locked for navigation: with self set while the form is inactive (hidden), with ancestors
	 * set while one of the forms it belongs to is.
	 */
	public boolean isLocked(boolean self, boolean ancestors) {
		if (self && isInactive()) {
			return true;
		}
		return ancestors && parent != null && parent.isLocked(true, true);
	}

	/** A page left out of the print selection ("skip_page_print_selection"). */
	public boolean isLockedAt(int page) {
		NodeState state = getEntry(page);
		return state != null && state.isSkipPrintSelection();
	}

	public void setPrintSelectOnlyFirst(boolean value) {
		set(Flag.PRINT_SELECT_ONLY_FIRST, value);
	}

	/** Only the form as a whole, not its pages, is chosen for printing. */
	public boolean isSingleRow() {
		return flags.contains(Flag.PRINT_SELECT_ONLY_FIRST);
	}

	public void setPrintAlways(boolean value) {
		set(Flag.PRINT_ALWAYS, value);
	}

	public boolean isPrimary() {
		return flags.contains(Flag.PRINT_ALWAYS);
	}

	public boolean isPinned() {
		return flags.contains(Flag.PRINT_ALWAYS);
	}

	public void setPrintWithSte(boolean value) {
		set(Flag.PRINT_WITH_STE, value);
	}

	/** Printed together with the main form. */
	public boolean isSecondary() {
		return flags.contains(Flag.PRINT_WITH_STE);
	}

	public void setPrintAlone(boolean value) {
		set(Flag.PRINT_ALONE, value);
	}

	public void setSkipEmptyPages(boolean value) {
		set(Flag.SKIP_EMPTY_PAGES, value);
	}

	/** Pages of the form may be left out of the declaration. */
	public boolean isExcludable() {
		return flags.contains(Flag.SKIP_EMPTY_PAGES);
	}

	public void setWithoutFile(boolean value) {
		set(Flag.WITHOUT_FILE, value);
	}

	/** A sub form without a file of its own. */
	public boolean isManual() {
		return flags.contains(Flag.WITHOUT_FILE);
	}

	/** A sub form without a file of its own shows the form of the nearest form above it. */
	public boolean isOmnibus() {
		return isManual();
	}

	public boolean isPrintOriginal() {
		return flags.contains(Flag.PRINT_ORIGINAL);
	}

	public void setPrintOriginal(boolean value) {
		set(Flag.PRINT_ORIGINAL, value);
	}

	public int getPrintOrder() {
		return printOrder;
	}

	public void setPrintOrder(int printOrder) {
		this.printOrder = printOrder;
	}

	public void addPrintout(Printout printout) {
		printouts.put(printout.getPosition(), printout);
	}

	public Map<Integer, Printout> getPrintouts() {
		return printouts;
	}

	public Bookmark getOriginalA4() {
		return originalA4;
	}

	public void setOriginalA4(Bookmark originalA4) {
		this.originalA4 = originalA4;
	}

	public Bookmark getOriginalA3() {
		return originalA3;
	}

	public void setOriginalA3(Bookmark originalA3) {
		this.originalA3 = originalA3;
	}

	/**
	 * The original of the form on the given paper, or null.
	 */
	public Bookmark forPaperSize(PaperSize paperSize) {
		return paperSize == PaperSize.A3 ? originalA3 : paperSize == PaperSize.A4 ? originalA4 : null;
	}

	/**
	 * True when the form has an original for A4 or A3 paper.
	 */
	public boolean supportsPaperSize() {
		return originalA4 != null || originalA3 != null;
	}

	/**
	 * Marks this bookmark as the original of a form: it is never shown in the tree.
	 */
	public void prepareAsOriginal() {
		set(Flag.ORIGINAL, true);
		set(Flag.HIDDEN_IN_TREE, true);
	}

	/**
	 * An original prints itself, it has no original of its own.
	 */
	public void finishOriginalSetup() {
		set(Flag.PRINT_ORIGINAL, false);
	}

	/**
	 * Called once the form and its sub forms are read: every page starts empty.
	 */
	public void finishLoading() {
		pageStatus.clear();
		changed = false;
	}

	public void setFormExtension(Bookmark formExtension) {
		this.formExtension = formExtension;
		if (formExtension != null) {
			formExtension.omnibusParent = this;
		}
	}

	/** A form-extension shows the fields of the form it extends, page by page. */
	public boolean hasOmnibusParent() {
		return omnibusParent != null;
	}

	public Bookmark getOmnibusParent() {
		return omnibusParent;
	}

	public Bookmark getCounterpart() {
		return formExtension;
	}

	// ---- further settings of the forms XML

	public boolean isCommon() {
		return flags.contains(Flag.COMMON);
	}

	public void setCommon(boolean value) {
		set(Flag.COMMON, value);
	}

	public boolean isVersionProfessional() {
		return flags.contains(Flag.VERSION_PROFESSIONAL);
	}

	public void setVersionProfessional(boolean value) {
		set(Flag.VERSION_PROFESSIONAL, value);
	}

	public boolean isVersionKanton() {
		return flags.contains(Flag.VERSION_KANTON);
	}

	public void setVersionKanton(boolean value) {
		set(Flag.VERSION_KANTON, value);
	}

	public boolean isTestVersion() {
		return flags.contains(Flag.TEST_VERSION);
	}

	public void setTestVersion(boolean value) {
		set(Flag.TEST_VERSION, value);
	}

	public boolean isExcludedFromPageCount() {
		return flags.contains(Flag.EXCLUDED_FROM_PAGE_COUNT);
	}

	public void setExcludedFromPageCount(boolean value) {
		set(Flag.EXCLUDED_FROM_PAGE_COUNT, value);
	}

	/**
	 * A form only for the submission needs the final version of the program.
	 */
	public boolean isFinalRequired() {
		return flags.contains(Flag.ONLY_FOR_SUBMISSION);
	}

	public void setOnlyForSubmission(boolean value) {
		set(Flag.ONLY_FOR_SUBMISSION, value);
	}

	public void setOnlyForOfficialCopy(boolean value) {
		set(Flag.ONLY_FOR_OFFICIAL_COPY, value);
	}

	public void setOnlyForCustomerCopy(boolean value) {
		set(Flag.ONLY_FOR_CUSTOMER_COPY, value);
	}

	public void setBarcode(boolean value) {
		set(Flag.BARCODE, value);
	}

	public void setIgnoreClip(boolean value) {
		set(Flag.IGNORE_CLIP, value);
	}

	public void setPageTranslator(IndexMapper pageTranslator) {
		this.pageTranslator = pageTranslator;
	}

	public void setNumberPagesAsListing(boolean value) {
		set(Flag.NUMBER_PAGES_AS_LISTING, value);
	}

	public void setListingTo(String listingTo) {
		this.listingTo = listingTo;
	}

	public void setListingsAfterPage(boolean value) {
		set(Flag.LISTINGS_AFTER_PAGE, value);
	}

	public void setHidePosition(boolean value) {
		set(Flag.HIDE_POSITION, value);
	}

	public void setPrintForScanning(boolean value) {
		set(Flag.PRINT_FOR_SCANNING, value);
	}

	public void setDirekteBundessteuerForm(boolean value) {
		set(Flag.DIREKTE_BUNDESSTEUER_FORM, value);
	}

	/** A difference between the listed and the form file's page count is no error. */
	public boolean ignoresPageCount() {
		return flags.contains(Flag.IGNORE_PAGE_COUNT_DIFF);
	}

	public void setIgnorePageCountDiff(boolean value) {
		set(Flag.IGNORE_PAGE_COUNT_DIFF, value);
	}

	/** The forms menu puts a separator after this form ("separator"). */
	public boolean hasSeparatorAfter() {
		return flags.contains(Flag.SEPARATOR);
	}

	public void setSeparator(boolean value) {
		set(Flag.SEPARATOR, value);
	}

	public void setNotesEnabled(boolean value) {
		set(Flag.NOTES_ENABLED, value);
	}

	/** Notes may be attached to the form ("notes_enabled"). */
	public boolean isAttachAllowed() {
		return flags.contains(Flag.NOTES_ENABLED);
	}

	public void setScale(double scale) {
		this.scale = scale;
	}

	public void setReportTemplate(boolean value) {
		set(Flag.REPORT_TEMPLATE, value);
	}

	public void setPlaceholderId(String placeholderId) {
		this.placeholderId = placeholderId;
	}

	private void set(Flag flag, boolean value) {
		if (value) {
			flags.add(flag);
		} else {
			flags.remove(flag);
		}
	}

	@Override
	public String toString() {
		return id + " (" + position + ")";
	}

	// ---- what the print engine asks of a form

	/** The code the form's print settings are kept under: its id. */
	public String getFormCode() {
		return getId();
	}

	public String getFormKey() {
		return getId();
	}

	public String getDocumentId() {
		return getId();
	}

	/** The reference the form's document is loaded by: its file. */
	public String getAttachmentRef() {
		return getFormId();
	}

	public String getSourceName() {
		return getFileName();
	}

	/** The form's full name, else its name (a page's layout shift is kept under it). */
	public String getLabel() {
		return fullName == null || fullName.isEmpty() ? getName() : fullName;
	}

	/** The index of the form among forms of its name, -1 for the only one. */
	public int getOrdinal() {
		return getIndex();
	}

	public int getGroupIndex() {
		return getIndex();
	}

	public int getListingNumber() {
		return getReportIndex();
	}

	/** The record a report of the form is filled from. */
	public int getReportData() {
		return getDynamicIndex();
	}

	public int getSortOrder() {
		return getPrintOrder();
	}

	/** The dynamic source of a form whose pages are generated, null for a form with its own file. */
	public Object getDataSource() {
		return getDynamicSource();
	}

	/** What the form's page at the index shows, null when it has no such page. */
	public Object getDataValue(int page) {
		return page >= 0 && page < getPageCount() ? getEntry(page) : null;
	}

	public Date getDate() {
		return getDateFrom();
	}

	/** The page of the form being printed. */
	public void setPageIndex(int page) {
		enterPage(page);
	}

	/** The table of the form whose rows are printed now. */
	public int getActiveTable() {
		return activeTable;
	}

	public void setActiveTable(int activeTable) {
		this.activeTable = activeTable;
	}

	/** A form repeated under its omnibus form, once for each of its rows. */
	public boolean isRepeating() {
		return hasOmnibusParent();
	}

	public int getRepeatCount() {
		return getSubitemCount();
	}

	public int getRowCount() {
		return getRepeatCount();
	}

	/** Forms print each page on its own sheet; pages are paired by their layout. */
	public int getLinkIndex() {
		return -1;
	}

	/** A form scaled to fit several pages on a sheet: as many as its scale. */
	public boolean hasSubPages() {
		return scale > 0;
	}

	public double getSubPageCount() {
		return scale;
	}

	/** Every page of the form is printed. */
	public boolean isAllPages() {
		return isPrimary();
	}

	/** A form printed alone, on sheets of its own. */
	public boolean isDetached() {
		return flags.contains(Flag.PRINT_ALONE);
	}

	public boolean isSeparate() {
		return isDetached();
	}

	/** A form left out when its pages are empty, and empty now. */
	public boolean isDeleted() {
		return isExcludable() && isEmpty();
	}

	public boolean isDisabled() {
		return isLocked();
	}

	/** A receipt is printed with the priority pages, after the forms. */
	public boolean isHeader() {
		return isReceipt();
	}

	/** A form followed by a separator is printed with the deferred pages. */
	public boolean isFooter() {
		return hasSeparatorAfter();
	}

	public boolean isMarked() {
		return isTagged();
	}

	/** A form with tables printed as listings. */
	public boolean isTable() {
		return !printouts.isEmpty();
	}

	public boolean hasParent() {
		return parent != null;
	}

	/**
	 * How the form's table of that name is listed, null when the form has no printouts: by the form
	 * at the position its printout names (the printout of the table's name, else the first).
	 */
	public TableDescriptor getTableDescriptor(String tableName) {
		Printout found = null;
		for (Printout printout : printouts.values()) {
			if (found == null || printout.getTableId().equalsIgnoreCase(tableName)) {
				found = printout;
			}
		}
		if (found == null) {
			return null;
		}
		TableDescriptor descriptor = new TableDescriptor(null);
		descriptor.setSourceId(found.getTableId());
		return descriptor;
	}

	/** How the form's table of that name is listed: by the form it lists to. */
	public FieldSetting getField(String tableName) {
		return getTableDescriptor(tableName) == null ? null : new FieldSetting(getTableDescriptor(tableName).getSourceId(), false);
	}

	/** An external form keeps its own head: no header line is printed on it. */
	public boolean isShowHeader() {
		return !isExternalForm();
	}

	public boolean isHeaderDisabled() {
		return isExternalForm();
	}

	@Override
	public boolean isForcePrint() {
		return isPrimary();
	}

	@Override
	public boolean isRepeatable() {
		return isPrintable();
	}
}
