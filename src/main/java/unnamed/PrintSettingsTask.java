/*
 * Wait-dialog task that builds the print specification for a PrintAllDialog and then has the main
 * module update its print state; the caller reads the result, clears it and disposes the task.
 */
package unnamed;

class PrintSettingsTask extends WaitDialog {

  final PrintAllDialog owner;
  protected PrintJobSpec result;

  public PrintSettingsTask(final PrintAllDialog owner, final boolean modal) {
    // Parented to the print dialog when modal, otherwise to its context's frame.
    super(modal ? owner : owner.getContext().getParentFrame());
    this.owner = owner;
  }

  @Override
  protected void doWork() {
    this.result = this.owner.createPrintModel();
    this.owner.getContext().getMainModule().updatePrintState();
  }

  public PrintJobSpec getResult() {
    return this.result;
  }

  public void clearResult() {
    this.result = null;
  }
}
