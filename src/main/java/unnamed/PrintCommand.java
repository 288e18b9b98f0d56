/*
 * Runs one preview request against a PrintManager. With a selected PrintJobSpec it opens that
 * spec's preview; otherwise it opens the manager's source-task preview. Afterwards it drops the
 * spec and refreshes the form list.
 */
package unnamed;

/**
 * Shows the print preview of a selected document or of the source task.
 */
class PrintCommand {
    /** Selected document to print. */
    PrintJobSpec document;

    /**
     * True only when the second constructor supplied a document; execute uses it to choose between
     * showPreviewIn and showPreview.
     */
    boolean previewMode;

    final PrintManager printer;

    public PrintCommand(PrintManager printer) {
        this.printer = printer;

        this.previewMode = false;
        this.document = null;
    }

    public PrintCommand(PrintManager printer, PrintJobSpec document) {
        this.printer = printer;

        this.previewMode = false;
        this.document = null;

        this.previewMode = true;
        this.document = document;
    }

    public void execute() {
        try {
            if (previewMode) {
                this.printer.showPreviewIn(document, null);
            } else {
                this.printer.showPreview();
            }
        } catch (OutOfMemoryError ex) {
            // An out-of-memory error while building the preview goes to the main module instead of
            // propagating, so the reference release and refresh below still run.
            this.printer.getContext().getMainModule().handleOutOfMemory();
        }

        // Release reference.
        document = null;

        this.printer.getContext().getFormListHolder().refresh();
    }
}
