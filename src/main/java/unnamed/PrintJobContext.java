/*
 * Gathers the settings one print job needs into a single object. The private constructor reads the
 * job's PrintOptions, the application settings and the form or page set, and freezes the results
 * in final flags. The two public constructors pick the case, a single PrintTask or a PrintJobSpec
 * page set, and leave the other null. Print tasks read the flags through getters, and release
 * drops the job's references and releases the data cache.
 */
package unnamed;

import com.jgoodies.util.Utilities;
import com.beltavia.app.tool.InstanceContext;

import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

final class PrintJobContext {

    private static final Logger logger = Logger.getLogger(PrintJobContext.class.getName());

    /**
     * Set only by the single-task constructor, after the private constructor has run; it is null
     * for page-set jobs and after release.
     */
    private PrintTask printItem;

    /**
     * Set only by the page-set constructor and still null while the private constructor runs, so
     * that constructor tests its pages parameter instead of hasPageSet.
     */
    private PrintJobSpec pageSet;

    private Document2 context;

    private PrintDataCache printOptions;

    private ReportRenderer printSetup;

    /**
     * Built from the document's instance context at construction; getRenderer, getLayoutSettings
     * and getSettings all return it, and release does not clear it.
     */
    private PrintSettingsStore renderer;

    private final boolean useMacWorkaround;

    private final boolean separateSheets;

    private final boolean forcePrintMode;

    private final boolean printOnlySupplementary;
    
    private final boolean useSimpleLayout;

    private final boolean showHeader;

    private final boolean printOriginalPage;

    private final boolean printAllPages;

    private final PaperSize paperType;

    private final boolean multiPage;

    private final boolean showPageNumbers;

    private final boolean showTotals;

    private final boolean useColorOutput;

    private final boolean useBookmarks;

    private final boolean useCompactLayout;

    private final boolean hasCoverPage;

    private final boolean showRowNumbers;

    private final boolean showDates;

    private final boolean showSubtitle;

    private final boolean showEmptySections;

    private final Date createdAt;

    /**
     * The public constructors pass null for one of printItem_ and pages, and a non-null pages
     * selects the page-set branch. context_ is assigned first because the settings store, the
     * watermark flag and resolveDate all read it.
     */
    private PrintJobContext(PrintTask printItem_, PrintJobSpec pages, Document2 context_, PrintDataCache options,
            ReportRenderer printSetup_, PrintOptions job) {
        context = context_;
        printOptions = options;
        printSetup = printSetup_;
        renderer = new PrintSettingsStore(context.getContext());
        forcePrintMode = job.isCollate();
        useSimpleLayout = job.isDuplex();
        // Assigned before the branches because hasPaperType, isA4 and isA3 read this field while
        // the constructor is still running.
        paperType = job.getLayout();
        hasCoverPage = getMainModule3().shouldPrintWaterMarks();
        useColorOutput = AppSettings.getInstance().isUseColorOutput();
        useBookmarks = AppSettings.getInstance().isUseBookmarks();
        // Compact layout needs both the application setting and a job that is not grayscale.
        useCompactLayout = AppSettings.getInstance().isUseCompactLayout() && !job.isGrayscale();
        showRowNumbers = AppSettings.getInstance().isShowRowNumbers();
        showDates = job.isIncludeFooter();
        showSubtitle = job.isSaveAsPdf();
        showEmptySections = job.isInteractive();
        createdAt = resolveDate(job);
        if (pages != null) {
            showHeader = job.isFitToPage();
            printOriginalPage = false;
            printAllPages = job.isIncludeHeader();
            boolean tmpMode = job.isLandscape();
            // The page set's mode can turn supplementary-only printing on even when the job leaves
            // it off.
            if (pages.getMode() == PrintMode.PrintOnlySuplementaryPages) {
                tmpMode = true;
            }
            printOnlySupplementary = tmpMode;
            // Page numbers and totals follow the job only when the page set has a priority item;
            // otherwise both stay off.
            if (pages.hasPriorityItem()) {
                showPageNumbers = job.isReverse();
                showTotals = job.isAutoRotate();
            } else {
                showPageNumbers = false;
                showTotals = false;
            }
            // This only logs, and both flags keep their values.
            if (isA4() && printOnlySupplementary) {
                logger.log(Level.WARNING, "You cannot print both original page and it's suplementary pages!");
            }
            // Example: A3 paper with 3 pages gives true, while A3 with 2 pages or A4 with 10 pages
            // gives false.
            multiPage = isA3() && pages.getTotalPageCount() > 2;
            boolean separateSheets_ = job.isPreview();
            // In the page-set case a set paper type turns separate sheets off, whatever the
            // preview flag says.
            if (hasPaperType()) {
                separateSheets_ = false;
            }
            separateSheets = separateSheets_;
            // For page sets the workaround needs collate and duplex both off and no paper type,
            // with no operating-system test. For example, plain paper with neither gives true, and
            // A4 gives false.
            boolean workaround = false;
            if (!forcePrintMode && !useSimpleLayout)
                workaround = true;
            if (hasPaperType()) {
                workaround = false;
            }
            useMacWorkaround = workaround;
        } else {
            printOnlySupplementary = false;
            printAllPages = false;
            multiPage = false;
            showPageNumbers = false;
            showTotals = false;
            separateSheets = job.isPreview();
            boolean tmp = false;
            // printItem_ is dereferenced here, so the single-task case needs it non-null; a task
            // without a form item does not print its original.
            if (printItem_.getFormItem() != null && printItem_.getFormItem().isPrintOriginal()) {
                tmp = true;
            }
            printOriginalPage = tmp;
            tmp = false;
            // The header is decided in order: the global setting, then the form's own choice when
            // per-form headers are on, and last a form with its header disabled forces false.
            // Example: global on, per-form on and the form says off gives false.
            if (AppSettings.getInstance().isShowHeader()) {
                tmp = true;
            }
            if (AppSettings.getInstance().isShowHeaderPerForm() && printItem_.getFormItem() != null) {
                tmp = printItem_.getFormItem().isShowHeader();
            }
            if (printItem_.getFormItem() != null && printItem_.getFormItem().isHeaderDisabled()) {
                tmp = false;
            }
            showHeader = tmp;
            boolean workaround = false;
            // In the single-task case the same collate and duplex test also needs the Mac
            // operating system.
            if (!forcePrintMode && !useSimpleLayout) {
                if (Utilities.IS_OS_MAC)
                    workaround = true;
            }
            useMacWorkaround = workaround;
        }
    }

    public PrintJobContext(PrintTask printItem_, Document2 context_, PrintDataCache options,
            ReportRenderer printSetup_, PrintOptions job) {
        this(printItem_, null, context_, options, printSetup_, job);
        // Assigned after delegation, so the private constructor sees the task only through its
        // parameter.
        printItem = printItem_;
    }

    public PrintJobContext(PrintJobSpec pageSet_, Document2 context_, PrintDataCache options,
            ReportRenderer printSetup_, PrintOptions job) {
        this(null, pageSet_, context_, options, printSetup_, job);
        pageSet = pageSet_;
    }

    /**
     * Clears the job's references; the data cache is released at most once because it is nulled
     * afterwards. The flags and the settings store remain, but getters that go through the
     * document, such as getInstanceContext, getPrinter, getFormList and getMainModule3, need it
     * and must not be called after release.
     */
    public void release() {
        printItem = null;
        pageSet = null;
        context = null;
        if (printOptions != null) {
            printOptions.release();
            printOptions = null;
        }
        printSetup = null;
    }

    public PrintTask getPrintItem() {
        return printItem;
    }

    public PrintJobSpec getPageSet() {
        return pageSet;
    }

    public Document2 getContext3() {
        return context;
    }

    public InstanceContext getInstanceContext() {
        return getContext3().getContext();
    }

    public com.beltavia.app.tool.FormCache getPrinter() {
        return getInstanceContext().getMainModule().getActualDocManager();
    }

    public OutlineView getFormList() {
        return getInstanceContext().getFormListHolder().getFormList();
    }

    public com.beltavia.app.tool.MainActions getMainModule3() {
        return getInstanceContext().getMainModule();
    }

    public PrintDataCache getPrintOptions() {
        return printOptions;
    }

    /**
     * Returns null for single-task jobs, because only a page set carries a locale.
     */
    public Locale getLocale() {
        if (hasPageSet())
            return pageSet.getLocale();
        else
            return null;
    }

    public ReportRenderer getPrintSetup() {
        return printSetup;
    }

    public boolean hasPageSet() {
        return getPageSet() != null;
    }

    public boolean hasPaperType() {
        return paperType != null;
    }

    public boolean isA4() {
        return paperType != null && paperType == PaperSize.A4;
    }

    public boolean isA3() {
        return paperType != null && paperType == PaperSize.A3;
    }

    public boolean isMultiPage() {
        return multiPage;
    }

    public boolean isPrintOnlySupplementary() {
        return printOnlySupplementary;
    }

    public PaperSize getPaperType() {
        return paperType;
    }

    public PrintSettingsStore getRenderer() {
        return renderer;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public boolean isPrintAllPages() {
        return printAllPages;
    }

    public boolean isShowDates() {
        return showDates;
    }

    public boolean isShowRowNumbers() {
        return showRowNumbers;
    }

    public boolean isUseColorOutput() {
        return useColorOutput;
    }

    public boolean isUseBookmarks() {
        return useBookmarks;
    }

    public boolean isUseCompactLayout() {
        return useCompactLayout;
    }

    public boolean isUseSimpleLayout() {
        return useSimpleLayout;
    }

    public boolean isShowPageNumbers() {
        return showPageNumbers;
    }

    public boolean isForcePrintMode() {
        return forcePrintMode;
    }

    public boolean hasCoverPage() {
        return hasCoverPage;
    }

    public boolean isShowSubtitle() {
        return showSubtitle;
    }

    public boolean isShowTotals() {
        return showTotals;
    }

    public boolean isSeparateSheets() {
        return separateSheets;
    }

    public boolean isPrintOriginalPage() {
        return printOriginalPage;
    }

    public boolean isUseMacWorkaround() {
        return useMacWorkaround;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public boolean isShowEmptySections() {
        return showEmptySections;
    }

    private Date resolveDate(PrintOptions job) {
        // A dated document's own date wins, then the date set in the job, then the current time.
        // The instanceof check keeps the cast from failing when isDated is true on another
        // document type.
        if (context.isDated() && (context instanceof DatedContext)) {
            DateInfo vdi = ((DatedContext) context).getDateInfo();
            if (vdi != null)
                return (vdi.getDate()); 
        }
        if (job.getPrintDate() != null)
            return (job.getPrintDate());
        return new Date();
    }

    // ---- what the page painter asks of the print

    /** The user's printer settings, with the layout shift. */
    public PrintSettingsStore getLayoutSettings() {
        return renderer;
    }

    /**
     * Returns the same store as getRenderer.
     */
    public PrintSettingsStore getSettings() {
        return renderer;
    }

    /** An edition without a licence prints its pages marked as a demo. */
    public boolean isDemo() {
        // True only when the edition is neither full nor trial.
        return !AppContext.getInstance().isFullVersion() && !AppContext.getInstance().isTrialVersion();
    }

    /** The header line is at the top of the page, unless printing on originals. */
    public boolean isHeaderOnTop() {
        return !hasPaperType();
    }

    public boolean isDateShown() {
        return showDates;
    }

    public boolean isHeaderless() {
        return !showHeader;
    }

    /** In admin mode the header also names the workbench's language and settings. */
    public boolean isWorkbenchHeader() {
        return AppConfig.getInstance().isAdminMode();
    }

}
