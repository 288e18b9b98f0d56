package unnamed;

import com.beltavia.app.tool.Dialogs;
import com.beltavia.app.tool.InstanceContext;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.border.Border;

/**
 * Dialog for printing the current document. It gathers the options and builds a PrintJob with this
 * dialog as owner.
 */
public abstract class PrintAllDialog extends BaseDialog implements PrintJobOwner, ActionListener {

  private final static Logger LOGGER = Logger.getLogger(PrintAllDialog.class.getName());
  private Document2 document;
  private boolean overwriteAll = false;
  private boolean printAttachments = true;

  private InstanceContext context;
  public PrintAllDialog(final InstanceContext context) {
    super(context.getParentFrame());

    this.context = context;
    this.document = getContext().getMainModule().getCurrentEvent();
    // The document is taken from the context before onInitialize. initComponents must run before
    // initUi, which calls the component getters.
    onInitialize();
    initComponents();
    registerDocumentListener();

    initUi();
  }

  protected void onInitialize() {
  }

  protected final boolean isDocumentLoaded() {
    return getDocument().isLoaded();
  }

  protected final Document2 getDocument() {
    return this.document;
  }

  private void registerDocumentListener() {
    // A refresh is queued only for refreshable documents that are not locked.
    if (getDocument() instanceof RefreshableDeclarationEvent) {
      if (!getDocument().isLocked()) {
        getContext().getEventCollector()
            .add(new Runnable() {
              @Override
              public void run() {
                ((RefreshableDeclarationEvent) PrintAllDialog.this.getDocument()).refreshData();
              }
            });
      }
    }
  }

  private void initUi() {
    initListeners();
    initButtons();
    initPageOptions();
    initPrintOptions();

    final boolean showColors = AppSettings.getInstance().isColorOptionEnabled();
    if (showColors) {
      // The color toggle is preset only when the option and the toggle are both enabled. Choosing
      // PDF then forces colors on.
      if (getColorToggle().isEnabled()) {
        getColorToggle().setSelected(AppSettings.getInstance().isPrintColors());
        getPdfToggle().addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(final ActionEvent e) {
            if (getPdfToggle().isSelected()) {
              getColorToggle().setSelected(true);
            }
          }
        });
      }
    }

    initDefaults();
    initControls();

    getPrintPanel();
    getDetailsPanel();
    initLayout();
    
    setPreferredSize(new Dimension(800, 627));
  }

  protected abstract void initPrintOptions();

  protected abstract void initPageOptions();

  protected abstract void initButtons();

  protected void initListeners() {
  }

  protected abstract void initControls();

  protected abstract void refreshView();

  protected abstract void initDefaults();

  public InstanceContext getContext() {
    return this.context;
  }

  public void release() {
    this.context = null;
    this.document = null;
  }

  @Override
  protected Border createBorder() {
    return null;
  }

  protected abstract void initComponents();

  protected abstract JPanel getMainPanel();

  protected abstract JPanel getSecondaryPanel();

  protected abstract JComponent getPrintPanel();

  protected abstract JComponent getDetailsPanel();

  protected abstract void initLayout();

  protected abstract void setTitleText(final String text);

  @Override
  public JComponent createContent() {
    return getMainPanel();
  }

  protected abstract JButton getPrintButton();

  protected abstract JButton getPreviewButton();

  protected abstract JButton getOverwriteButton();

  protected abstract JButton getCancelButton();

  protected abstract JComponent getAttachmentsToggle();

  protected abstract PrintOptions getOptions();

  protected abstract PrintAttachmentsTableModel getRowModel();

  private void printWithPrompt(final boolean admin) {
    // Cleared first so an earlier Overwrite press does not carry into this print job.
    this.overwriteAll = false;

    // Without a loaded document or a selection, the options must be complete. The attachment
    // question is asked only when a document is loaded and the row model has rows. With a
    // selection, printing happens only if the row model is not empty, with no question asked and
    // no options saved.
    if (!isDocumentLoaded() || !hasSelection()) {
      if (needsAttachmentPrompt()) {
        if (hasAttachments()) {
          final int option = Dialogs.askQuestion(PrintAllDialog.this,
                                                   localizeAll("QuestionPrintAttachments"),
                                                   JOptionPane.YES_NO_CANCEL_OPTION);
          if (option == JOptionPane.CANCEL_OPTION || option == JOptionPane.CLOSED_OPTION) {
            return;
          }
          // Yes means print attachments and No means skip them. Without a question, the previous
          // value is kept, and it starts as true.
          this.printAttachments = option == JOptionPane.YES_OPTION;
        }
        savePrintOptions();

        // In admin mode the dialog closes instead of printing.
        if (admin) {
          close();
        }
        else {
          finishPrint();
        }
      }
    }
    else {
      if (getRowModel().getRowCount() > 0) {
        if (admin) {
          close();
        }
        else {
          finishPrint();
        }
      }
    }
  }

  protected boolean hasAttachments() {
    return isDocumentLoaded() && getRowModel().getRowCount() > 0;
  }

  private void finishPrint() {
    // A failure here is only logged, and printing goes on.
    try {
      getDocument().prepareForPrint();
    }
    catch (final Exception e) {
      LOGGER.log(Level.WARNING, "unexpected", e);
    }
    refreshView();
    final PrintJob instance = buildPrintJob();
    PrintRendering.print(getContext()
        .getMainModule(), instance);
  }

  public PrintJob buildPrintJob() {
    // Runs first and blocks in a wait dialog. The toggle reads below are also correct off the
    // event thread.
    final PrintJobSpec jobSpec = showPrintSettings();

    final PrintJob instance = new PrintJob();
    instance.setOwner(this);
    instance.setJobSpec(jobSpec);
    instance.setGrayscale(isPrintGrayscale());
    instance.setPdf(isPrintAsPDF());
    instance.setPrintToFile(isPrintToFile());
    instance.setSeparateSheets(isSeparateSheets());
    instance.setPrintBothSides(isPrintBothSides());
    instance.setCopies(getCopies());
    instance.setCollated(isCollated());
    instance.setDuplex(isDuplexEnabled());
    instance.setReverseOrder(isReverseOrder());
    instance.setFitToPage(isFitToPage());
    instance.setOverwriteAll(getOverwriteAll());
    instance.setPrintDate(getPrintDate());

    return instance;
  }

  public boolean getPrintAttachments() {
    return this.printAttachments;
  }

  protected abstract boolean hasSelection();

  protected abstract boolean isDuplexEnabled();

  protected abstract boolean isCollated();

  protected abstract boolean isReverseOrder();

  protected abstract boolean isFitToPage();

  protected abstract boolean isPrintToFile();

  protected abstract boolean isSeparateSheets();

  protected abstract Date getPrintDate();

  protected abstract boolean isPrintBothSides();

  protected abstract int getCopies();

  public abstract void refresh();

  abstract JToggleButton getColorToggle();

  abstract JToggleButton getPdfToggle();

  protected abstract JTextField getNameField();

  protected abstract JTextField getPathField();

  protected abstract JCheckBox getOverwriteCheckBox();

  private void savePrintOptions() {
    final String name = getNameField().getText().trim();
    final String path = getPathField().getText().trim();
    final boolean only = getOverwriteCheckBox().isSelected();
    PrintRendering.saveOptions(getDocument(), name, path, only);
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    if (e.getSource() == getCancelButton()) {
      cancelDialog();
    }
    else if (e.getSource() == getPrintButton()) {
      if (isDuplexEnabled()) {
        // Duplex needs the blank-paper size to be supported. Otherwise a message is shown and
        // nothing is printed.
        if (!PrintRendering.isPaperSupported(new BlankPaperSettings(getContext()).getPaperSize())) {
          Dialogs.showMessage(Messages2.getString("Framework",
                                                                       "Printing.NotSupportedA3.text"));
          return;
        }
      }
      // Disabled PDF output clears the toggle before the job is built.
      if (AppConfig.getInstance().isPdfDisabled()) {
        getPdfToggle().setSelected(false);
      }
      printWithPrompt(AppConfig.getInstance().isAdminMode());
    }
    else if (e.getSource() == getPreviewButton()) {
      // preview is always PDF
      getPdfToggle().setSelected(true);
      printWithPrompt(AppConfig.getInstance().isAdminMode());
    }
    else if (e.getSource() == getOverwriteButton()) {
      // The flag stays set even when the options are incomplete and the dialog stays open.
      this.overwriteAll = true;

      if (isReadyToPrint()) {
        savePrintOptions();
        close();
      }
    }
    else if (handleOptionEvent(e)) {
      // already handled
    }
    else if (handleAuxEvent(e)) {
      // already handled
    }
    else {
      if (e.getSource() == getAttachmentsToggle()) {
        onAttachmentToggle();
      }
      else if (handleExtraEvent(e)) {
        // already handled
      }
    }
  }

  protected abstract boolean handleExtraEvent(final ActionEvent e);

  protected abstract boolean handleOptionEvent(final ActionEvent ev);

  protected abstract boolean handleAuxEvent(final ActionEvent ev);

  protected boolean isReadyToPrint() {
    return getOptions().isComplete();
  }

  protected boolean needsAttachmentPrompt() {
    return getOptions().isComplete();
  }

  @Override
  public void reset() {
    refreshView();
    super.reset();
  }

  protected void onAttachmentToggle() {
  }

  private boolean getOverwriteAll() {
    return this.overwriteAll;
  }

  public boolean isOverwriteOnlyIfEmpty() {
    if (EventQueue.isDispatchThread()) {
      return getOverwriteCheckBox().isSelected();
    }

    // Off the event thread the checkbox is read through invokeAndWait. If that fails or is
    // interrupted, the result is false.
    final ValueAccessor result = new ValueHolder(Boolean.FALSE);
    try {
      EventQueue.invokeAndWait(new Runnable() {
        @Override
        public void run() {
          result.setValue(Boolean.valueOf(getOverwriteCheckBox().isSelected()));
        }
      });
    }
    catch (final Throwable t) {
      LOGGER.log(Level.WARNING, "error in isOverwriteOnlyIfEmpty", t);
    }

    return ((Boolean) result.getValue()).booleanValue();
  }

  public void setOverwriteOnlyIfEmpty(final boolean value) {
    getOverwriteCheckBox().setSelected(value);
  }

  private boolean isPrintGrayscale() {
    if (EventQueue.isDispatchThread()) {
      return !getColorToggle().isSelected();
    }

    // Grayscale is the inverse of the color toggle. If the read fails, this returns false, meaning
    // color.
    final ValueAccessor result = new ValueHolder(Boolean.FALSE);
    try {
      EventQueue.invokeAndWait(new Runnable() {
        @Override
        public void run() {
          result.setValue(Boolean.valueOf(!getColorToggle().isSelected()));
        }
      });
    }
    catch (final Throwable t) {
      LOGGER.log(Level.WARNING, "error in printGrayscale", t);
    }

    return ((Boolean) result.getValue()).booleanValue();
  }

  protected boolean isPrintColors() {
    if (EventQueue.isDispatchThread()) {
      return getColorToggle().isSelected();
    }

    // If the read fails, this returns false, so isPrintColors and isPrintGrayscale can both be
    // false.
    final ValueAccessor result = new ValueHolder(Boolean.FALSE);
    try {
      EventQueue.invokeAndWait(new Runnable() {
        @Override
        public void run() {
          result.setValue(Boolean.valueOf(getColorToggle().isSelected()));
        }
      });
    }
    catch (final Throwable t) {
      LOGGER.log(Level.WARNING, "error in isPrintColors", t);
    }

    return ((Boolean) result.getValue()).booleanValue();
  }

  protected void setPrintColors(final boolean value) {
    getColorToggle().setSelected(value);
  }

  private boolean isPrintAsPDF() {
    if (EventQueue.isDispatchThread()) {
      return getPdfToggle().isSelected();
    }

    final ValueAccessor result = new ValueHolder(Boolean.FALSE);
    try {
      EventQueue.invokeAndWait(new Runnable() {
        @Override
        public void run() {
          result.setValue(Boolean.valueOf(getPdfToggle().isSelected()));
        }
      });
    }
    catch (final Throwable t) {
      LOGGER.log(Level.WARNING, "error in printAsPDF", t);
    }

    return ((Boolean) result.getValue()).booleanValue();
  }

  private PrintJobSpec showPrintSettings() {
    // While this dialog is visible the task is parented to it; otherwise it is parented to the
    // main frame. The result is cleared once read so the disposed task keeps no reference.
    final PrintSettingsTask printSettingsTask = new PrintSettingsTask(this, isVisible());
    printSettingsTask.startWorking();
    final PrintJobSpec result = printSettingsTask.getResult();
    printSettingsTask.clearResult();
    printSettingsTask.dispose();

    return result;
  }
  protected abstract PrintJobSpec createPrintModel();

  protected final String localizeAll(final String id) {
    return Messages2.getMessage("Framework", "dlgPrintAll." + id + ".text");
  }
}
