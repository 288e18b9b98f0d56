package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.util.Date;
import java.util.Locale;
import java.util.logging.Logger;

/**
 * Base for print tasks that read their settings through a shared PrintJobContext. Most methods
 * pass straight through to it.
 */
abstract class PrintTaskBase {

    private static final Logger logger = Logger.getLogger(PrintTaskBase.class.getName());

    private PrintJobContext printContext;

    /**
     * Only an owning task releases the context. The one-argument constructor creates a non-owning
     * task.
     */
    private boolean ownsContext;

    protected PrintTaskBase(PrintJobContext context_) {
        this(context_, false);
    }

    protected PrintTaskBase(PrintJobContext context_, boolean ownsPrintContext_) {
        super();
        printContext = context_;
        ownsContext = ownsPrintContext_;
    }

    /**
     * Does nothing for a non-owning task. An owning task releases the context once and nulls it,
     * so a repeated call is a no-op. After that, every delegating accessor throws
     * NullPointerException.
     */
    protected void release() {
        if (ownsContext) {
            if (printContext != null) {
                printContext.release();
                printContext = null;
            }
        }
    }

    /**
     * null after an owning task has been released.
     */
    protected final PrintJobContext getPrintContext() {
        return printContext;
    }

    protected final Document2 getContext() {
        return printContext.getContext3();
    }

    protected final boolean isSeparateSheets() {
        return printContext.isSeparateSheets();
    }

    protected final boolean isForcePrintMode() {
        return printContext.isForcePrintMode();
    }

    protected final boolean isUseSimpleLayout() {
        return printContext.isUseSimpleLayout();
    }

    protected final boolean isUseColorOutput() {
        return printContext.isUseColorOutput();
    }

    protected final PaperSize getPaperType() {
        return printContext.getPaperType();
    }

    protected final boolean isMultiPage() {
        return printContext.isMultiPage();
    }

    protected final Date getCreatedAt() {
        return printContext.getCreatedAt();
    }

    protected final boolean isShowHeader() {
        return printContext.isShowHeader();
    }

    protected final boolean isPrintAllPages() {
        return printContext.isPrintAllPages();
    }

    protected final boolean isShowPageNumbers() {
        return printContext.isShowPageNumbers();
    }

    protected final boolean isShowTotals() {
        return printContext.isShowTotals();
    }

    protected final boolean isShowDates() {
        return printContext.isShowDates();
    }

    protected final boolean isShowSubtitle() {
        return printContext.isShowSubtitle();
    }

    protected final boolean isUseMacWorkaround() {
        return printContext.isUseMacWorkaround();
    }

    protected final OutlineView getFormList() {
        return printContext.getFormList();
    }

    /**
     * Standard layout means the paper is neither A4 nor A3, and the job is not supplementary-only.
     */
    protected final boolean isStandardLayout() {
        return !isA4() && !isPrintOnlySupplementary() && !isA3();
    }

    protected final boolean hasPaperType() {
        return printContext.hasPaperType();
    }

    protected final boolean isA4() {
        return printContext.isA4();
    }

    protected final boolean isA3() {
        return printContext.isA3();
    }

    protected final boolean isPrintOnlySupplementary() {
        return printContext.isPrintOnlySupplementary();
    }

    protected final com.beltavia.app.tool.MainActions getMainModule() {
        return printContext.getMainModule3();
    }

    protected final ReportRenderer getPrintSetup() {
        return printContext.getPrintSetup();
    }

    protected final PrintDataCache getPrintOptions() {
        return printContext.getPrintOptions();
    }

    protected final InstanceContext getInstanceContext() {
        return printContext.getInstanceContext();
    }

    protected final boolean hasPageSet() {
        return printContext.hasPageSet();
    }

    protected final PrintJobSpec getPageSet() {
        return printContext.getPageSet();
    }

    protected final PrintTask getPrintItem() {
        return printContext.getPrintItem();
    }

    protected final com.beltavia.app.tool.FormCache getPrinter() {
        return printContext.getPrinter();
    }

    /**
     * null when the context was built from a single PrintTask.
     */
    protected final Locale getLocale() {
        if (getPageSet() != null)
            return getPageSet().getLocale();
        else
            return null;
    }

    // ---- the print engine's names for the flags and parts above

    protected final PrintJobContext getDocument() {
        return printContext;
    }

    protected final PrintJobSpec getPrintJobSpec() {
        return getPageSet();
    }

    protected final Date getDate() {
        return getCreatedAt();
    }

    protected final InstanceContext getApplication() {
        return getInstanceContext();
    }

    /** The renderer whose report is the template page of generated report pages. */
    protected final ReportRenderer getTemplateRegistry() {
        return getPrintSetup();
    }

    protected final PrintDataCache getElementSettingsResolver() {
        return getPrintOptions();
    }

    /** The form of a single-task print. */
    protected final FormDocument getFormDocument() {
        return getPrintItem().getPrinter();
    }

    /** What holds the parts of the print that are released at its end. */
    protected final ReportRenderer getHolder() {
        return getPrintSetup();
    }

    protected final boolean isIncludeAll() {
        return isPrintAllPages();
    }

    protected final boolean isSupplementaryOnly() {
        return isPrintOnlySupplementary();
    }

    protected final boolean isSingleForm() {
        return !hasPageSet();
    }

    protected final boolean isOrientationSwitched() {
        return isUseMacWorkaround();
    }

    protected final boolean isDuplexMode() {
        return isUseSimpleLayout();
    }

    protected final boolean isBookletMode() {
        return isForcePrintMode();
    }

    /** A single original page is printed: a form printed on its original, on paper of a set size. */
    protected final boolean isSinglePage() {
        return printContext.isPrintOriginalPage() && hasPaperType();
    }

    /** Both sides of the sheets are printed. */
    protected final boolean isAlternatingSides() {
        return isShowPageNumbers();
    }

    /** The copy for the taxpayer. */
    protected final boolean isCopyMode() {
        return printContext.hasCoverPage();
    }

    /** The pages are moved by the layout shift the user set. */
    protected final boolean isCustomOffset() {
        return printContext.getRenderer().isAdjustment();
    }

    /** The pages are fitted into the printer's sheets. */
    protected final boolean isFitToPrinter() {
        return isShowSubtitle();
    }

    /** The back sides of A3 sheets are turned by 180 degrees. */
    protected final boolean isMirroredLayout() {
        return printContext.getRenderer().isRotateA3();
    }

    /** No dialog can be shown while the pages are counted: no screen, or no main window. */
    protected final boolean isNonInteractive() {
        return java.awt.GraphicsEnvironment.isHeadless() || getInstanceContext().getMainFrame() == null;
    }

    /** Printing on pre-printed originals: only the values, moved by the layout shift. */
    protected final boolean isOffsetEnabled() {
        return hasPaperType();
    }

    /** The header line carries neither title nor page numbers. */
    protected final boolean isPlainHeader() {
        return !isShowHeader();
    }

    /** The rows of listings are numbered. */
    protected final boolean isShowAllPages() {
        return printContext.isShowRowNumbers();
    }

    protected final boolean isSupplementaryEnabled() {
        return isStandardLayout();
    }

}
