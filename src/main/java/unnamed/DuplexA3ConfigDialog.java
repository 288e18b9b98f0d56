/*
 * Shows the printer in use and a table of stored print settings, and saves those settings when the
 * dialog closes. Construction stores the settings and lets a subclass build its fields and
 * buttons. It then labels the close button and starts a WaitDialog on the owner; the dialog's work
 * fills the printer label and adds the settings table to the printer panel. Subclasses supply
 * every widget through the abstract getters, so buildFields and buildButtons must create them
 * before the getters are read. The settings reference is shared by the refresh, close and cancel
 * paths, and dispose drops it.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public abstract class DuplexA3ConfigDialog extends BaseDialog {

  private final static Logger LOGGER = Logger.getLogger(DuplexA3ConfigDialog.class.getName());
  /**
   * Read by refreshPrinterInfo, saved by close and cancel, and set to null by dispose.
   */
  private PrintSettingsStore settings;

  /**
   * Looks up the Framework bundle key DlgConfigureDuplexA3.<id>.text, so id btnClose reads
   * DlgConfigureDuplexA3.btnClose.text.
   */
  protected final String localize(final String id) {
    return Messages2.getString("Framework", "DlgConfigureDuplexA3." + id + ".text");
  }

  public DuplexA3ConfigDialog(final JFrame owner, final PrintSettingsStore settings) {
    super(owner);
    initialize(settings);
  }

  public DuplexA3ConfigDialog(final BaseDialog owner, final PrintSettingsStore settings) {
    super(owner);
    // Takes over the parent dialog's title; the frame-owned constructor sets no title.
    setTitle(owner.getTitle());
    initialize(settings);
  }

  @Override
  public void dispose() {
    super.dispose();
    this.settings = null;
  }

  /**
   * Settings must be stored before the subclass hooks run and before the wait dialog reads them.
   * The close button must exist from buildButtons before its text is set here.
   */
  private void initialize(final PrintSettingsStore settings) {
    this.settings = settings;
    buildFields();
    buildButtons();
    initListeners();
    getCloseButton().setText(localize("btnClose"));
    attachOwnerListener();
    setPreferredSize(new Dimension(700, 600));
  }

  @Override
  protected Border createBorder() {
    return null;
  }

  /**
   * Runs the printer refresh inside a WaitDialog parented to the owner; the two branches differ
   * only in which WaitDialog constructor gets the owner. Any other owner type skips the refresh
   * and logs a warning with a new exception, so the calling stack is recorded.
   */
  private void attachOwnerListener() {
    if (getOwner() instanceof JFrame) {
      new WaitDialog(getOwner()) {
        @Override
        protected void doWork() {
          refreshPrinterInfo();
        }
      }.startWorking();
    }
    else if (getOwner() instanceof JDialog) {
      new WaitDialog((JDialog) getOwner()) {
        @Override
        protected void doWork() {
          refreshPrinterInfo();
        }
      }.startWorking();
    }
    else {
      LOGGER.log(Level.WARNING, "Unexpected.", new Exception());
    }
  }

  /**
   * Runs as the wait dialog's work. It sets the caption, shows the stored printer's name and adds
   * a fresh settings table to the printer panel.
   */
  final void refreshPrinterInfo() {
    getPrinterNameLabel().setText(localize("printerName"));

    String displayName = this.settings.getOriginalPrinter().getName();
    // fall back to the system's default printer
    if (StringUtils.isBlank(displayName)) {
      final PrintService ps = PrintServiceLookup.lookupDefaultPrintService();
      // With no default print service either, the label keeps the blank stored name.
      if (null != ps) {
        displayName = ps.getName();
      }
    }
    getPrinterValueLabel().setText(displayName);

    final SettingsTableModel model = new SettingsTableModel(this.settings);
    final SettingsTable table = new SettingsTable(model);
    // Makes the table commit a pending cell edit when it loses focus, so a value typed just before
    // closing is in the settings when save runs.
    table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    getPrinterPanel().add(ScrollPaneFactory.createScrollPane(table, 1), BorderLayout.CENTER);
  }

  @Override
  public void close() {
    // Persists the settings before the base close runs.
    this.settings.save();
    super.close();
  }

  @Override
  protected JComponent createContent() {
    // Packs before handing the subclass panel to the base dialog, so the window is sized from the
    // content built in initialize.
    pack();
    return getContentPanel();
  }

  private void initListeners() {
  }

  protected abstract void buildFields();

  protected abstract void buildButtons();

  protected abstract JPanel getContentPanel();

  protected abstract JButton getCloseButton();

  protected abstract JLabel getPrinterNameLabel();

  protected abstract JLabel getPrinterValueLabel();

  protected abstract JPanel getPrinterPanel();

  /**
   * Saves, then goes through close, which also saves before closing.
   */
  protected void cancel() {
    this.settings.save();
    close();
  }
}
