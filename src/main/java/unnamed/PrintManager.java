/*
 * Builds, previews and sends printouts of a Document2, either for a selected PrintJobSpec or for
 * the stored PrintTask source. Each entry point creates a job, copies the manager's flag fields
 * into a fresh PrintOptions, and gets a FormPrintable from PrintPreviewFactory. That printable
 * becomes the job's pageable and is released in a finally block. Printer choice goes through
 * findPrintService, which matches a configured name or falls back to the default service. Flags
 * are read at call time, so setters must run before the print call. previewDialog is shared state
 * that the print paths close and clear, and dispose drops all references.
 */
package unnamed;

import com.beltavia.app.tool.DisposableAction;
import com.beltavia.app.tool.Dialogs;
import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.Statistics;
import com.beltavia.app.tool.TaxManagerLifecycle;
import com.beltavia.app.tool.WaitCursorManager;
import com.beltavia.app.tool.WorkbenchHelper;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Chromaticity;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.MediaTray;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PageRanges;
import javax.print.attribute.standard.SheetCollate;
import javax.print.attribute.standard.Sides;
import javax.swing.JDialog;

/**
 * Each flag field is read by the print methods below and passed to the PrintOptions setter it is
 * wired to there. For example, landscape goes to setFitToPage, reverse to setGrayscale, duplex to
 * setReverse and twoSided to setIgnoreErrors, so trace that wiring before changing a flag.
 */
public final class PrintManager implements DisposableAction {
    /** Logger for this class */
    final static Logger logger = Logger.getLogger(PrintManager.class.getName());

    /**
     * Supplies the context for the main module, the parent frame and the report template. dispose
     * sets it to null, after which any call reaching getContext throws NullPointerException.
     */
    private Document2 owner;

    /**
     * Task used by printDirect, showPreview, and printToFile when no spec is given. Only the third
     * constructor sets it; the other two leave it null.
     */
    PrintTask source;

    /**
     * Passed to setPreview in printDocument, printDirect, showPreview, showPreviewTitled and
     * printOriginalPage. printToFile, printBatchOriginals and printSupplementPages use fixed or
     * other values instead.
     */
    private boolean collated = false;

    /** Print only black & white. */
    boolean monochrome = !AppSettings.getInstance().isPrintColors();

    /** Output file name for files. */
    private String outputFileName = "";

    /**
     * Fed to setIncludeFooter in the source-task paths and in printToFile; only the third
     * constructor and setCover change it.
     */
    private boolean cover = false;

    /**
     * Read through isFitToPage and passed to setSaveAsPdf; showPreview also uses it to decide
     * whether the preview is modal.
     */
    private boolean fitToPage = false;

    /**
     * When true, printToFile opens the written file through TaxManagerLifecycle after a successful
     * export.
     */
    private boolean showDialog = true;

    /** The print preview window. */
    PrintPreviewDialog previewDialog = null;

    private boolean interactive = false;

    private boolean landscape = false;

    private boolean reverse = false;

    private boolean fitToPaper = false;

    private boolean a3Paper = false;

    /**
     * Changed only through setInteractive and passed to PrintOptions.setInteractive; it is
     * independent of the interactive parameters of printDocument and printDirect.
     */
    private boolean printAll = false;

    private boolean twoSided = false;

    private boolean duplex = false;

    /**
     * Default copy count. printJob adds it as a Copies attribute, and PrintSetupDialog receives it
     * as its initial value.
     */
    private int copies = 1;

    private boolean separateSheets = false;

    /**
     * Only printToFile reads it, passing it to setIncludeHeader when a spec is exported.
     */
    private boolean autoSave = false;

    /**
     * Passed to setPrintDate; it stays null unless setScheduledDate was called.
     */
    private Date scheduledDate;

    /**
     * Owner handed to createPreviewWindow. It is also tested for PrintDialogCloseable so that
     * finished synchronous printing or file export can notify it.
     */
    JDialog parentDialog;

    /** Additional options. */
    private Bookmark printOptions;


    /**
     * Delegates with collated false and monochrome true, overriding the value monochrome took from
     * AppSettings.
     */
    public PrintManager(Document2 owner) {
        this(owner, false, true);
    }

    /**
     * Field initializers, including monochrome from AppSettings, run before this body, so the
     * monochrome argument always replaces that value.
     */
    public PrintManager(Document2 owner, boolean collated, boolean monochrome) {
        this.owner = owner;
        this.source = null;

        this.collated = collated;
        this.monochrome = monochrome;

        // The main module's report template becomes the extra options that every PrintOptions
        // built here receives through setDocument.
        setPrintOptions(owner.getContext().getMainModule().getReportTemplate(false));
    }

    /**
     * Leaves monochrome at the value read from AppSettings, unlike the other two constructors.
     */
    public PrintManager(Document2 owner, PrintTask source, boolean collated,
        boolean cover) {
        this.owner = owner;
        this.source = source;

        this.collated = collated;
        this.cover = cover;

        setPrintOptions(owner.getContext().getMainModule().getReportTemplate(false));
    }

    final InstanceContext getContext() {
        return owner.getContext();
    }

    @Override
    public void dispose() {
        // Only references are dropped; an open preview window is not hidden and no printable is
        // released here.
        previewDialog = null;
        setParentDialog((JDialog) null);
        owner = null;
        source = null;
        printOptions = null;
    }

    public void printInBackground(boolean showSetupDialog, PrintJobSpec document) {
        // The method returns as soon as the thread starts, so the caller gets no result or error
        // from the print.
        PrintThread thread = new PrintThread(this, showSetupDialog, document);
        thread.start();
    }

    public void setLandscape(boolean value) {
        landscape = value;
    }

    public void setReverse(boolean value) {
        reverse = value;
    }

    public void setFitToPaper(boolean value) {
        fitToPaper = value;
    }


    /**
     *
     * @param preferences
     * @return print service specified by the given preferences. If no preferred
     *         print is defined then default print service is returned.
     */
    public PrintService findPrintService(PrinterPreferences preferences) {
        PrintService result = null;

        String printerName = preferences.getPrinterName();

        // With an empty printer name, discovery is skipped and the default service below is used
        // directly.
        if (StringUtils.isNotEmpty(printerName)) {
            PrintManager.logger.info("Printer discovery started. "
                    + "Looking for printer >>>" + printerName + "<<<.");

            // Get all print services on this machine.
            PrintService[] services = PrintServiceLookup.lookupPrintServices(
                    null, null);

            for (int i = 0; i < services.length; i++) {
                String serviceName = services[i].getName();
                PrintManager.logger
                .info("PrintService " + i + ". Name >>>" + serviceName
                        + "<<<.");

                // The comparison ignores case and stops at the first hit. A configured "Office"
                // therefore matches a service named "OFFICE", and the lookup order decides among
                // equal names.
                if (printerName.equalsIgnoreCase(serviceName)) {
                    result = services[i];
                    PrintManager.logger.info("PrintService >>>" + serviceName
                            + "<<< has been selected.");

                    break;
                }
            }
        }

        if (result == null) {
            if (StringUtils.isNotEmpty(printerName)) {
                PrintManager.logger
                .info("Failed to find print service with with name >>> "
                        + printerName + "<<<. Using default printer.");
            }

            // lookupDefaultPrintService returns null when the machine has no default printer, so
            // callers may receive null.
            result = PrintServiceLookup.lookupDefaultPrintService();
        }

        return result;
    }

    /**
     * @param interactive
     * @param printableDocument
     * @param expectedPageCount
     * @return true if document was printed.
     */
    public boolean printJob(boolean interactive,
        PrintJobSpec printableDocument, int expectedPageCount) {
        // Both stay null outside blank-paper mode. printDocument then keeps the job's own service
        // and, when interactive, shows the platform print dialog.
        PrintService service = null;
        PrintRequestAttributeSet attributeSet = null;

        if (AppContext.getInstance().isBlankPaperMode()) {
            // Blank-paper mode takes its printer and trays from BlankPaperSettings. The A4 tray
            // added first can be replaced by later Media attributes, because an attribute set
            // keeps one value per category.
            PrinterPreferences pref = new BlankPaperSettings(getContext())
            .getPrinterPreferences();

            service = findPrintService(pref);

            attributeSet = new HashPrintRequestAttributeSet();

            attributeSet.add(pref.getA4Tray(service));

            if (isMonochrome()) {
                attributeSet.add(Chromaticity.MONOCHROME);
            } else {
                attributeSet.add(Chromaticity.COLOR);
            }

            // Sides.DUPLEX is the same value as TWO_SIDED_LONG_EDGE, so this branch ends with
            // long-edge two-sided. Any later Sides add replaces it.
            if (isTwoSided()) {
                attributeSet.add(Sides.TWO_SIDED_LONG_EDGE);
                attributeSet.add(Sides.DUPLEX);
            } else {
                attributeSet.add(Sides.ONE_SIDED);
            }

            if (isDuplex()) {
                attributeSet.add(Sides.DUPLEX);

                // The A3 layout is chosen only for a spec that has a priority item and is printed
                // without supplementary pages; every other spec gets A4 long-edge. With twoSided
                // and duplex both set on an A3 spec, the final Sides value is
                // TWO_SIDED_SHORT_EDGE.
                if (printableDocument.hasPriorityItem()
                        && printableDocument.getMode() == PrintMode.PrintWithoutSuplementaryPages) {
                    // A3.
                    attributeSet.add(OrientationRequested.LANDSCAPE);
                    // MediaSizeName and MediaTray share the Media category, so the A3 tray added
                    // next takes the place of ISO_A3 in the set.
                    attributeSet.add(MediaSizeName.ISO_A3);

                    attributeSet.add(Sides.TWO_SIDED_SHORT_EDGE);
                    attributeSet.add(pref.getA3Tray(service));
                } else {
                    // A4.
                    attributeSet.add(Sides.TWO_SIDED_LONG_EDGE);
                    attributeSet.add(pref.getA4Tray(service));
                }
            }

            // Copies and collation go in last; the interactive setup dialog in printDocument may
            // replace both.
            attributeSet.add(new Copies(getCopies()));
            attributeSet.add(SheetCollate.COLLATED);
        }

        return printDocument(interactive, printableDocument, service,
            attributeSet, expectedPageCount);
    }

    /**
     * @param interactive
     * @param printable
     * @param service
     * @param attributeSet
     * @param expectedPageCount
     * @return true
     */
    boolean printDocument(boolean interactive, PrintJobSpec printable,
        PrintService service, PrintRequestAttributeSet attributeSet,
        int expectedPageCount) {

        // Make compiler happy.
        FormPrintable document = null;

        try {
            PrinterJob job = PrinterJob.getPrinterJob();

            // Options come from the flag fields with the wiring shown. The footer is fixed off
            // here, and saveAsPdf follows fitToPage.
            PrintOptions options = new PrintOptions();
            options.setPreview(collated);
            options.setFitToPage(landscape);
            options.setGrayscale(reverse);
            options.setShowProgress(fitToPaper);
            // Layout is A3 only when a3Paper is set; null otherwise.
            options.setLayout(a3Paper ? PaperSize.A3 : null);
            options.setInteractive(printAll);
            options.setDocument(printOptions);
            options.setIgnoreErrors(twoSided);
            options.setReverse(duplex);
            options.setAutoRotate(separateSheets);
            options.setPrintDate(scheduledDate);
            options.setIncludeFooter(false);
            options.setSaveAsPdf(isFitToPage());

            // The printable is built against this job and the parent dialog. The finally block
            // releases it whichever way the method exits.
            document = PrintPreviewFactory.createPreviewWindow(this.owner, job, printable,
                options, parentDialog);
            job.setPageable(document);

            // A failure to switch printers is only reported. Printing then continues on the job's
            // current service.
            if (service != null) {
                try {
                    job.setPrintService(service);
                } catch (PrinterException e) {
                    // Silent mode logs instead of showing a dialog; the same choice is made for
                    // the later printer switch.
                    if (AppContext.getInstance().isSilentMode()) {
                        PrintManager.logger.log(Level.WARNING, "Print failed.", e);
                    } else {
                        Dialogs.showException(getContext().getParentFrame(), getPrintText("PrintFailed"), e, true);
                    }
                }
            }

            job.setJobName(WorkbenchHelper.getContext().getApplicationTitle());

            if (interactive) {
                boolean doPrint = false;
                // the pages are laid out first: both dialogs ask the printout for its page count
                document.setAttachmentsEnabled(options.isIgnoreErrors());

                // printJob supplies an attribute set only in blank-paper mode. That case uses the
                // custom PrintSetupDialog, and a null set falls back to the platform dialog.
                if (attributeSet != null) {
                    // -1 means the caller does not know the page count, so it is taken from the
                    // laid-out printable. An expected count of 5 skips that query and the dialog
                    // offers 5 pages.
                    int actualPageCount = expectedPageCount != -1 ? expectedPageCount
                            : document.getNumberOfPages();

                    BlankPaperSettings pref = new BlankPaperSettings(
                            getContext());
                    PrintSetupDialog dialog = new PrintSetupDialog(
                            this.previewDialog, pref, actualPageCount, getCopies());
                    dialog.showSetup();

                    doPrint = !dialog.isCancelled();

                    if (doPrint) {
                        // These adds replace the Copies and collation values printJob put in the
                        // set, since the set keeps one value per category.
                        attributeSet.add(new Copies(dialog.getCopies()));

                        attributeSet.add(SheetCollate.COLLATED);

                        if (!dialog.isAllPages()) {
                            int min = dialog.getFromPage();
                            int max = dialog.getToPage();

                            // PageRanges throws IllegalArgumentException when the lower bound is
                            // below 1 or above the upper bound. Only OutOfMemoryError is caught
                            // here, so that propagates after the finally block.
                            attributeSet.add(new PageRanges(min, max));
                        }

                        PrintService newService = dialog.getPrintService();

                        // Only a printer different from the one already set triggers a second
                        // setPrintService.
                        if (!newService.equals(service)) {
                            try {
                                job.setPrintService(newService);
                            } catch (PrinterException e) {
                                if (AppContext.getInstance().isSilentMode()) {
                                    PrintManager.logger.log(Level.WARNING, "Print failed.", e);
                                } else {
                                    Dialogs.showException(getContext().getParentFrame(), getPrintText("PrintFailed"), e, true);
                                }
                            }
                        }
                    }
                } else {
                    doPrint = job.printDialog();
                }

                // Cancelling returns false before the preview is touched. The finally block still
                // releases the printable and collects garbage.
                if (!doPrint) {
                    return false;
                }
            }

            // When the preview sits inside a JDialog, printing runs as a PrintDialogTask owned by
            // that dialog; otherwise it runs synchronously on this thread.
            JDialog ownerFrame = null;

            if (this.previewDialog != null) {
                if (this.previewDialog.getParent() instanceof JDialog) {
                    ownerFrame = (JDialog) this.previewDialog.getParent();
                }

                // The preview is hidden and disposed before printing, and the shared reference is
                // cleared.
                this.previewDialog.setVisible(false);
                this.previewDialog.dispose();
                this.previewDialog = null;
            }

            FormPrintable copyOfDocument = document;

            if (ownerFrame != null) {
                PrintDialogTask thread = new PrintDialogTask(ownerFrame,
                        getContext().getMainModule(), copyOfDocument, job, attributeSet, options);
                thread.startWorking();
            } else {
                PrintDialogTask.printDocument(getContext().getMainModule(), copyOfDocument, job,
                    attributeSet, options);

                // Only the synchronous path notifies the parent dialog here.
                if (parentDialog instanceof PrintDialogCloseable) {
                    ((PrintDialogCloseable) parentDialog).onPrintFinished();
                }
            }
        } catch (OutOfMemoryError ex) {
            // Release document, if possible.
            if (document != null) {
                document.release();
            }

            // Out-of-memory is handed to the main module, and execution falls through to return
            // true.
            getContext().getMainModule().handleOutOfMemory();
        } finally {
            if (document != null) {
                // Release resources.
                document.release();
            }

            // Gc all the rest.
            WorkbenchHelper.collectGarbage();
        }

        // True is returned whenever the dialogs were passed, including after an out-of-memory
        // error. False is returned only on cancel.
        return true;
    }

    /**
     * Prints the source task in a background thread.
     */
    public void printAsync(boolean interactive) {
        PrintThread thread = new PrintThread(this, interactive);
        thread.start();
    }

    /** Prints the source task directly to the printer. */
    boolean printDirect(boolean interactive) {
        // Get printer job.
        PrinterJob job = PrinterJob.getPrinterJob();

        // Only part of the flags applies to the source task: preview from collated, the extra
        // options, the footer from cover and saveAsPdf from fitToPage.
        PrintOptions options = new PrintOptions();
        options.setPreview(collated);
        options.setDocument(printOptions);
        options.setIncludeFooter(cover);
        options.setSaveAsPdf(isFitToPage());

        // The source-task printable comes from createPrintWindow, which takes no parent dialog.
        FormPrintable document = PrintPreviewFactory.createPrintWindow(this.owner, job,
            this.source, options);

        try {
            job.setPageable(document);
            job.setJobName(source.getPrinter().getJobName());

            // A cancelled dialog returns false. The finally block still releases the printable and
            // hides the wait cursor.
            if (interactive && !job.printDialog()) {
                return false;
            }

            // Delete print preview if it's shown.
            if (previewDialog != null) {
                previewDialog.dispose();
                previewDialog = null;
            }

            WaitCursorManager.showWaitCursorOnActiveWindow();

            // Pages are laid out again after the dialog and the preview are gone, immediately
            // before print.
            document.resetPages();
            job.print();
        } catch (Throwable ex) {
            // Any Throwable, including errors, is logged and shown outside silent mode, and the
            // method reports false.
            PrintManager.logger.log(Level.WARNING, "Unexpected.", ex);
            if (!AppContext.getInstance().isSilentMode()) {
                Dialogs.showError(getPrintText("Error") + " " + ex.getLocalizedMessage());
            }
            return false;
        } finally {
            // Release resources.
            if (document != null) {
                document.release();
            }

            WaitCursorManager.hideWaitCursorOnActiveWindow();
        }

        return true;
    }

    /** Shows the print preview of the source task. */
    public void printCurrent() {
        // Going through PrintCommand adds out-of-memory handling and a form-list refresh around
        // showPreview.
        PrintCommand command = new PrintCommand(this);
        command.execute();
    }

    /**
     * Shows the print preview of the source task.
     */
    void showPreview() {
        // Get printer job.
        PrinterJob job = PrinterJob.getPrinterJob();

        // Collation is forced on for previews here and in showPreviewTitled, but not in the print
        // paths.
        PrintOptions options = new PrintOptions();
        options.setPreview(collated);
        options.setCollate(true);
        options.setDocument(printOptions);
        options.setIncludeFooter(cover);
        options.setSaveAsPdf(isFitToPage());

        final FormPrintable document = PrintPreviewFactory.createPrintWindow(this.owner, job,
            this.source, options);
        job.setPageable(document);
        job.setJobName(source.getPrinter().getJobName());

        new WaitDialog(getContext().getParentFrame()) {
            @Override
            protected void doWork() {
                // ColorPolicy takes the monochrome flag only around the page layout and is
                // switched off right after.
                ColorPolicy.getInstance().setEnabled(monochrome);
                document.resetPages();
                ColorPolicy.getInstance().setEnabled(false);
            }
        }.startWorking();

        previewDialog = new PrintPreviewDialog(this.owner.getContext(), getPrintText("Preview"),
            this.owner.getContext().getParentFrame(), document);
        // Modality follows fitToPage. The preview gets this manager but no spec, unlike
        // showPreviewTitled, which passes the selected one.
        previewDialog.setModal(isFitToPage());
        previewDialog.setPrintManager(this);
        previewDialog.setPrintJobSpec((PrintJobSpec) null);
        previewDialog.open();
    }

    public void printSelected(PrintJobSpec printableDocument) {
        // PrintCommand calls showPreviewIn with a null owner window, so the preview is parented to
        // the main frame.
        PrintCommand command = new PrintCommand(this, printableDocument);
        command.execute();
    }

    /**
     * Show selected print preview.
     *
     * @param printableDocument
     * @param ownerWindow
     *            Window to make parent to. If null then main app window is
     *            parent.
     */
    public void showPreviewIn(PrintJobSpec printableDocument, JDialog ownerWindow) {
        showPreviewTitled(printableDocument, ownerWindow, null);
    }


    /**
     * Show selected print preview with given title.
     *
     * @param printableDocument -
     *            Selected document to show.
     * @param ownerWindow -
     *            Window to make parent to. If null then main app window is
     *            parent.
     * @param customTitle -
     *            Window title.
     */
    public void showPreviewTitled(PrintJobSpec printableDocument,
        JDialog ownerWindow, String customTitle) {
        // Most flags are copied, but no layout, footer or saveAsPdf is set, unlike printDocument.
        PrintOptions options = new PrintOptions();
        options.setPreview(collated);
        options.setCollate(true);
        options.setFitToPage(landscape);
        options.setGrayscale(reverse);
        options.setShowProgress(fitToPaper);
        options.setInteractive(printAll);
        options.setDocument(printOptions);
        options.setIgnoreErrors(twoSided);
        options.setReverse(duplex);
        options.setAutoRotate(separateSheets);
        options.setPrintDate(scheduledDate);

        // Get printer job.
        PrinterJob job = PrinterJob.getPrinterJob();

        final FormPrintable document = PrintPreviewFactory.createPreviewWindow(this.owner, job,
            printableDocument, options, parentDialog);
        job.setPageable(document);
        job.setJobName(getPrintText("Preview"));

        // Copied into a final local so the anonymous WaitDialog subclasses below can read it.
        final boolean ignoreErrors = options.isIgnoreErrors();

        // Use dialog task if the is window assigned to present error dialogs in
        // dialog mode.
        if (ownerWindow != null) {
            // The wait dialog is parented to the given window so errors show over it. The work
            // done is the same in both branches.
            new WaitDialog(ownerWindow) {
                @Override
                protected void doWork() {
                    try {
                        // The monochrome color policy is active only while the printable lays out.
                        // The finally block switches it off even if layout runs out of memory.
                        ColorPolicy.getInstance().setEnabled(monochrome);
                        document.setAttachmentsEnabled(ignoreErrors);
                        ColorPolicy.getInstance().setEnabled(false);
                    } catch (OutOfMemoryError ex) {
                        // Release document, if possible.
                        document.release();
                        getContext().getMainModule().handleOutOfMemory();
                    } finally {
                        ColorPolicy.getInstance().setEnabled(false);
                    }
                }
            }.startWorking();
        } else {
            // Start wait dialog.
            new WaitDialog(getContext().getParentFrame()) {
                @Override
                protected void doWork() {
                    try {
                        ColorPolicy.getInstance().setEnabled(monochrome);
                        document.setAttachmentsEnabled(ignoreErrors);
                        ColorPolicy.getInstance().setEnabled(false);
                    } catch (OutOfMemoryError ex) {
                        // Release document, if possible.
                        document.release();
                        getContext().getMainModule().handleOutOfMemory();
                    } finally {
                        ColorPolicy.getInstance().setEnabled(false);
                    }
                }
            }.startWorking();
        }

        // User has pressed cancel in the wait dialog.
        if (document.isDisposed()) {
            // A disposed printable ends the method without creating a preview, so previewDialog
            // keeps its previous value.
            return;
        }

        String title = getPrintText("Preview");

        // A null title keeps the localized Preview text.
        if (customTitle != null) {
            title = customTitle;
        }

        if (ownerWindow == null) {
            previewDialog = new PrintPreviewDialog(this.owner.getContext(), title,
                this.owner.getContext().getParentFrame(), document);
        } else {
            previewDialog = new PrintPreviewDialog(this.owner.getContext(), title,
                ownerWindow, document);
        }

        previewDialog.setPrintManager(this);
        // The spec is kept on the preview together with this manager.
        previewDialog.setPrintJobSpec(printableDocument);
        previewDialog.open();
    }

    /**
     * Prints document to chosen output file.
     */
    public void exportToFile(String outputFile, PrintJobSpec document) {
        // printToFile reads its target from this field, so it must be stored before the thread
        // runs.
        this.outputFileName = outputFile;

        PrintThread thread = new PrintThread(this, false, document, true);
        thread.executePrint();
    }


    void saveAs(PrintJobSpec printable) {
        // The chooser starts from the last output name. A null result exports nothing and leaves
        // outputFileName unchanged.
        File file = ItemFilter.chooseOutputFile(getContext().getParentFrame(),
            outputFileName);

        if (file != null) {
            // The absolute path replaces the stored name and becomes the next chooser's starting
            // point.
            outputFileName = file.getAbsolutePath();

            // Clear all printable dirty states.
            owner.clearDirtyStates();

            clearCache();

            PrintThread thread = new PrintThread(this, false, printable, true);
            thread.start();
        }
    }

    void printCopies(PrintJobSpec printable, int copies) {
        // Clear all printable dirty states.
        owner.clearDirtyStates();

        clearCache();

        PrintThread thread = new PrintThread(this, true, printable);
        // The count argument reaches the thread through setStartPage.
        thread.setStartPage(copies);
        thread.start();
    }

    /** Resets form printables cache. */
    void clearCache() {
        getContext().getMainModule().reportAttachmentsManager_Close();
    }

    /**
     * Renders print image of the document to the output file.
     *
     * @param printable
     *            Printable document to render to file; if null the source task
     *            is rendered.
     *
     * @return true if printing to file was completed succesfully.
     */
    public boolean printToFile(PrintJobSpec printable) {
        // Compile variable.
        FormPrintable document = null;

        try {
            FilePrintJob.register("YOUR_LICENSE_KEY");

            // A job of another type would raise ClassCastException, which the generic Exception
            // handler below reports as a failed export.
            FilePrintJob job = (FilePrintJob) FilePrintJob.createJob();

            // With a spec, the full flag set is used, plus a header from autoSave and a footer
            // from cover. With null, the source task is exported with only the options, footer and
            // saveAsPdf settings.
            if (printable != null) {
                PrintOptions options = new PrintOptions();
                // Preview and to-file are fixed on here, regardless of collated.
                options.setPreview(true);
                options.setToFile(true);
                options.setFitToPage(landscape);
                options.setGrayscale(reverse);
                options.setShowProgress(fitToPaper);
                options.setInteractive(printAll);
                options.setDocument(printOptions);
                options.setIgnoreErrors(twoSided);
                options.setReverse(duplex);
                options.setAutoRotate(separateSheets);
                options.setPrintDate(scheduledDate);
                options.setIncludeHeader(autoSave);
                options.setIncludeFooter(getCover());
                options.setSaveAsPdf(isFitToPage());

                document = PrintPreviewFactory.createPreviewWindow(this.owner, job, printable,
                    options, parentDialog);
                job.setPageable(document);

                job.setJobName(WorkbenchHelper.getContext().getApplicationTitle());

                document.setAttachmentsEnabled(options.isIgnoreErrors());
            } else {
                PrintOptions options = new PrintOptions();
                options.setPreview(true);
                options.setToFile(true);
                options.setDocument(printOptions);
                options.setIncludeFooter(getCover());
                options.setSaveAsPdf(isFitToPage());

                document = PrintPreviewFactory.createPrintWindow(this.owner, job, source,
                    options);
                job.setPageable(document);

                job.setJobName(source.getPrinter().getJobName());

                // The source task is laid out through resetPages, while a spec is laid out through
                // setAttachmentsEnabled.
                document.resetPages();
            }

            try {
                // Set output file.
                job.setOutputFile(outputFileName);
            } catch (PrinterException exc) {
                // An unusable output file shows its message, even in silent mode, and fails before
                // rendering. The finally block still releases the printable.
                Dialogs.showError(exc.getMessage());
                return false;
            }

            job.render();

            // Statistics failures are only logged, so they never turn a finished export into a
            // failure.
            try {
                // Update statistic.
                if (AppContext.getInstance().isStatisticsEnabled()) {
                    Statistics statistics = Statistics.get();
                    statistics.incrementCounterPrints(this.owner);
                }
            } catch (Throwable ex) {
                PrintManager.logger.log(Level.WARNING, "Failed to collect statistic", ex);
            }
        } catch (OutOfMemoryError ex) {
            // Release document, if possible.
            if (document != null) {
                document.release();
            }

            getContext().getMainModule().handleOutOfMemory();
            return false;
        } catch (Exception ex) {
            // Any other exception is logged, shown and the export is reported as failed.
            PrintManager.logger.log(Level.WARNING, "Unexpected", ex);
            if (!AppContext.getInstance().isSilentMode()) {
                Dialogs.showError(getPrintText("Error") + " " + ex.getLocalizedMessage());
            }
            return false;
        } finally {
            // Release resources.
            if (document != null) {
                document.release();
            }

            // Gc all the rest.
            WorkbenchHelper.collectGarbage();
        }

        // Reached only on success. Opening the file and notifying the parent happen after the
        // printable was released.
        if (showDialog) {
            TaxManagerLifecycle.openFile(outputFileName);
        }

        if (parentDialog instanceof PrintDialogCloseable) {
            ((PrintDialogCloseable)parentDialog).onPrintFinished();
        }

        return true;
    }

    /**
     * Prints the document on the standard or the original printer.
     */
    public void printOriginalPage(PrintJobSpec document, boolean standardPage) {
        // standardPage selects the standard printer with no fixed layout and landscape on.
        // Otherwise the original printer is used with A4 layout and landscape off.
        PrintSettingsStore settings = new PrintSettingsStore(getContext());

        PrinterPreferences prefs = null;

        if (standardPage) {
            prefs = settings.getStandardPrinter();
        } else {
            prefs = settings.getOriginalPrinter();
        }

        PrintService service = findPrintService(prefs);

        PrintRequestAttributeSet attributeSet = new HashPrintRequestAttributeSet();
        attributeSet.add(prefs.getA4Tray(service));

        String form = WorkbenchHelper.getContext().getApplicationName();

        // With application name "Tool" and title "Form", the job is "Tool - Form", and the
        // standard printer adds the localized listings text in parentheses.
        String jobName = form + " - " + document.getTitle();

        if (standardPage) {
            jobName += " (" + getPrintText("Listings") + ")";
        }

        // Prepare preview options.
        PrintOptions options = new PrintOptions();
        options.setPreview(collated);
        options.setLayout(standardPage ? null : PaperSize.A4);
        options.setLandscape(standardPage);

        PrinterJob job = PrinterJob.getPrinterJob();

        FormPrintable document2 = null;

        try {
            // Setting the service inside the try sends a PrinterException to the same handler as
            // print failures.
            job.setPrintService(service);
            document2 = PrintPreviewFactory.createPreviewWindow(this.owner, job,
                document, options, this.parentDialog);
            job.setPageable(document2);
            job.setJobName(jobName);
            document2.setAttachmentsEnabled(false);

            // Printing with an attribute set shows no dialog. The statistics count only after
            // print returns without an exception.
            job.print(attributeSet);

            // Update number of reports.
            recordPrintStatistics(this.owner);
        } catch (Exception exc) {
            Exception printException = exc;

            // A PrintException whose message contains "accepting job" gets exactly one retry. The
            // old printable is released, the job is wrapped by PrintServiceProxy, and a new
            // printable is built and printed.
            if (printException instanceof PrintException
                    && StringUtils.contains(printException.getMessage(),
                    "accepting job")) {
                // Release document before instantiating another one.
                if (document2 != null) {
                    document2.release();
                }

                PrintServiceProxy.wrap(job);

                document2 = PrintPreviewFactory.createPreviewWindow(this.owner, job, document,
                    options, this.parentDialog);
                job.setPageable(document2);
                job.setJobName(jobName);
                document2.setAttachmentsEnabled(false);

                try {
                    job.print(attributeSet);

                    // Update number of reports.
                    recordPrintStatistics(this.owner);

                    // Returning from inside the try still runs the finally, which releases the
                    // retried printable.
                    return;
                } catch (Exception ex2) {
                    // A second failure replaces the first exception in the report below.
                    printException = ex2;
                }
            }

            // Both cases log and show an error, even in silent mode; the standard-page message is
            // prefixed with the listings text.
            if (standardPage) {
                PrintManager.logger.log(Level.WARNING,
                        "Error in printPageOnOriginal (Suppl. pages).",
                        printException);

                Dialogs.showError(getPrintText("Listings") + ". "
                        + getPrintText("Error") + " "
                        + printException.getLocalizedMessage());
            } else {
                PrintManager.logger.log(Level.WARNING,
                        "Error in printPageOnOriginal.", printException);

                Dialogs.showError(getPrintText("Error") + " "
                        + printException.getLocalizedMessage());
            }
        } finally {
            // Release resources.
            if (document2 != null) {
                document2.release();
            }
        }
    }

    static String getPrintText(String name) {
        // The key is built as Printing.<name>.text, so "Preview" looks up Printing.Preview.text
        // with "Framework" as the first argument.
        return Messages2.getString("Framework", "Printing." + name + ".text");
    }

    public boolean getCover() {
        return cover;
    }

    public void setCover(boolean cover) {
        this.cover = cover;
    }

    public boolean isFitToPage() {
        return fitToPage;
    }

    public void setFitToPage(boolean fitToPage) {
        this.fitToPage = fitToPage;
    }

    public void setOutputFileName(String fileName) {
        outputFileName = fileName;
    }

    public void setShowDialog(boolean value) {
        this.showDialog = value;
    }

    /**
     * Increases print counter for the given document.
     *
     * @param document
     *            Document to add reports performed.
     */
    static void recordPrintStatistics(Document2 document) {
        // Any Throwable from the statistics is logged and swallowed, so counting never affects the
        // print result.
        try {
            // Update statistic.
            if (AppContext.getInstance().isStatisticsEnabled()) {
                Statistics statistics = Statistics.get();
                statistics.incrementCounterPrints(document);
            }
        } catch (Throwable ex) {
            PrintManager.logger.log(Level.WARNING, "Failed to updateTaxOfficeProperties.", ex);
        }
    }

    /**
     * Prints original paper.
     *
     * @param specs -
     *            Describes the content of each page.
     * @param standardPrinter -
     *            Indicates if we should use main or A4 printer.
     */
    public void printBatchOriginals(PrintSettingsStore settings,
        NamedPrintSpec[] specs, boolean standardPrinter) {
        // The same printer choice as printOriginalPage, but the settings come from the caller.
        PrinterPreferences printerPrefs = null;

        if (standardPrinter) {
            printerPrefs = settings.getStandardPrinter();
        } else {
            printerPrefs = settings.getOriginalPrinter();
        }

        PrintService printService = findPrintService(printerPrefs);

        MediaTray[] trays = ItemFilter.getMediaTrays(printService);

        // The printer must report a paper tray (see the fallback below); without one, or without
        // a printer, nothing is printed and the user is told.
        if (trays.length == 0) {
            PrintManager.logger.warning("printBatchOriginals: no paper tray of printer " + printerPrefs.getPrinterName());
            Dialogs.showError(getPrintText("Error") + " " + getPrintText("NoTray"));
            return;
        }

        // Each spec is a separate job with its own attribute set, printable and error handling. A
        // failure on one spec shows an error, and the loop moves on to the next.
        for (NamedPrintSpec spec : specs) {
            PrintRequestAttributeSet attributeSet = new HashPrintRequestAttributeSet();

            // On the original printer the side is chosen per spec: more than 2 pages or a
            // non-portrait orientation give short-edge, otherwise long-edge. For example, 2
            // portrait pages give long-edge and 3 portrait pages give short-edge. The standard
            // printer adds no Sides.
            if (!standardPrinter) {
                if (spec.getPageCount() > 2) {
                    attributeSet.add(Sides.TWO_SIDED_SHORT_EDGE);
                } else if (spec.getOrientation() != OrientationRequested.PORTRAIT) {
                    attributeSet.add(Sides.TWO_SIDED_SHORT_EDGE);
                } else {
                    attributeSet.add(Sides.TWO_SIDED_LONG_EDGE);
                }
            }

            // The tray index comes from the A4 preference on the standard printer and from the
            // spec's getMaxPages otherwise.
            MediaTray tray = ItemFilter.findTray(trays, (standardPrinter)
                    ? printerPrefs.getTrayA4Index() : spec.getMaxPages());

            // With no matching tray the first one is used, which is why an empty tray list ends
            // the method before this loop.
            if (tray == null) {
                // Default to first assigned tray.
                tray = trays[0];
            }

            attributeSet.add(tray);

            PrintOptions options = new PrintOptions();
            // The standard printer gets preview and landscape with no fixed layout; the original
            // printer gets A3 layout without them.
            options.setPreview(standardPrinter);
            options.setLayout(standardPrinter ? null : PaperSize.A3);
            options.setLandscape(standardPrinter);

            final String form = WorkbenchHelper.getContext().getApplicationTitle();

            final String jobName2 = form + " - " + spec.getDescription();

            PrinterJob job = PrinterJob.getPrinterJob();
            FormPrintable document2 = null;

            try {
                job.setPrintService(printService);

                document2 = PrintPreviewFactory.createPreviewWindow(this.owner, job, spec,
                    options, this.parentDialog);
                job.setPageable(document2);

                job.setJobName(jobName2);
                document2.setAttachmentsEnabled(false);

                job.print(attributeSet);

                // Update number of reports.
                recordPrintStatistics(this.owner);
            } catch (Exception ex) {
                Exception printException = ex;

                // Only PrintExceptions are reported at once and checked for the retry. Other
                // exceptions go straight to the log and error dialog below.
                if (printException instanceof PrintException) {
                    if (AppContext.getInstance().isSilentMode()) {
                        PrintManager.logger.log(Level.WARNING, "Print failed.", printException);
                    } else {
                        Dialogs.showException(getContext().getParentFrame(), getPrintText("PrintFailed"), printException, true);
                    }

                    if (StringUtils.contains(printException.getMessage(),
                            "accepting job")) {
                        // Release document before instantiating another one.
                        if (document2 != null) {
                            document2.release();
                        }

                        PrintServiceProxy.wrap(job);
                        document2 = PrintPreviewFactory.createPreviewWindow(this.owner,
                            job, spec, options, this.parentDialog);
                        job.setPageable(document2);
                        job.setJobName(jobName2);
                        document2.setAttachmentsEnabled(false);

                        try {
                            job.print(attributeSet);

                            // Update number of reports.
                            recordPrintStatistics(this.owner);

                            // continue moves to the next spec, and the finally block first
                            // releases the retried printable.
                            continue;
                        } catch (Exception ex2) {
                            printException = ex2;
                        }
                    }
                }

                // Reached when no retry happened or the retry also failed; the error dialog
                // appears even in silent mode.
                PrintManager.logger.log(Level.WARNING, "Error in printBatchOriginalsDuplexA3", printException);

                Dialogs.showError(getPrintText("Error") + " "
                        + printException.getLocalizedMessage());
            } finally {
                // Release resources.
                if (document2 != null) {
                    document2.release();
                }
            }
        }
    }

    /**
     * Prints given supplementary pages on the standard printer.
     *
     * @param supplement
     *            Group of supplementary pages to print which are wrapped inside
     *            printable aware object.
     */
    public void printSupplementPages(PrintJobSpec supplement) {
        // Always uses the standard printer's A4 tray and, unlike printOriginalPage, records no
        // statistics.
        PrintSettingsStore settings = new PrintSettingsStore(getContext());

        PrinterPreferences prefs = null;
        prefs = settings.getStandardPrinter();

        PrintService service = findPrintService(prefs);

        PrintRequestAttributeSet attributeSet = new HashPrintRequestAttributeSet();
        attributeSet.add(prefs.getA4Tray(service));

        String form = WorkbenchHelper.getContext().getApplicationName();

        String jobName = form + " - " + supplement.getTitle();
        jobName += " (" + getPrintText("Listings") + ")";

        // Prepare preview options.
        PrintOptions options = new PrintOptions();
        // Preview is fixed on, and the scheduled date is the only flag taken from the manager.
        options.setPreview(true);
        options.setPrintDate(scheduledDate);

        PrinterJob job = PrinterJob.getPrinterJob();

        FormPrintable document2 = null;

        try {
            job.setPrintService(service);

            document2 = PrintPreviewFactory.createPreviewWindow(this.owner, job, supplement,
                options, this.parentDialog);
            job.setPageable(document2);
            job.setJobName(jobName);
            document2.setAttachmentsEnabled(false);

            job.print(attributeSet);
        } catch (Exception exc) {
            Exception printException = exc;

            // The same single retry as printOriginalPage. Success returns, and the finally block
            // releases the new printable.
            if (printException instanceof PrintException
                    && StringUtils.contains(printException.getMessage(),
                    "accepting job")) {
                // Release document before instantiating another one.
                if (document2 != null) {
                    document2.release();
                }

                PrintServiceProxy.wrap(job);

                document2 = PrintPreviewFactory.createPreviewWindow(this.owner, job, supplement,
                    options, this.parentDialog);
                job.setPageable(document2);
                job.setJobName(jobName);
                document2.setAttachmentsEnabled(false);

                try {
                    job.print(attributeSet);

                    return;
                } catch (Exception ex2) {
                    printException = ex2;
                }
            }

            // The exception is appended as text rather than passed as a Throwable, so the log line
            // carries no stack trace.
            PrintManager.logger.log(Level.WARNING, "Error in printPageOnOriginal (Suppl. pages): "
                    + printException);

            Dialogs.showError(getPrintText("Listings") + ". "
                    + getPrintText("Error") + " "
                    + printException.getLocalizedMessage());
        } finally {
            // Release resources.
            if (document2 != null) {
                document2.release();
            }
        }
    }

    public void setInteractive(boolean interactive) {
        // Stores into printAll, which the print methods pass to PrintOptions.setInteractive. The
        // interactive arguments of printDocument and printDirect are unaffected.
        this.printAll = interactive;
    }

    public void setPrintOptions(Bookmark printOptions) {
        // Replaces the report template loaded by the constructor; dispose stores null here.
        this.printOptions = printOptions;
    }

    public boolean isTwoSided() {
        return this.twoSided;
    }

    public void setTwoSided(boolean twoSided) {
        this.twoSided = twoSided;
    }

    public boolean isDuplex() {
        return this.duplex;
    }

    public void setDuplex(boolean duplex) {
        this.duplex = duplex;
    }

    public void setSeparateSheets(boolean separateSheets) {
        this.separateSheets = separateSheets;
    }

    public int getCopies() {
        return this.copies;
    }

    public void setCopies(int copies) {
        this.copies = copies;
    }

    public void setParentDialog(JDialog parentDialog) {
        this.parentDialog = parentDialog;
    }

    public boolean isMonochrome() {
        return this.monochrome;
    }

    public void setScheduledDate(Date scheduledDate2) {
        this.scheduledDate = scheduledDate2;
    }
}
