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

}
