/*
 * Shows two tabs of print settings for one page of a document and saves the settings store on
 * close. Construction stores the store, document name, page name and page index, then calls
 * initState, initVariants and initComponents in that order. initVariants already labels the
 * subclass's buttons, so they must exist once initState has run. Selecting a tab writes its index
 * back to the store as the current variant. Enter and Shift+Enter are added to the focus traversal
 * keys alongside Tab and Shift+Tab.
 */
package unnamed;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public abstract class PrintOptionsDialog extends BaseDialog {

  private final static Logger LOGGER = Logger.getLogger(PrintOptionsDialog.class.getName());
  /**
   * Tab control of the variants; its selected index mirrors the store's variant.
   */
  TabPanel variantSelector;
  PrintSettingsStore settings;
  private String docName;
  private String pageName;
  /**
   * Held zero-based; getPageIndex adds one back.
   */
  private int pageIndex;

  public PrintOptionsDialog(final BaseDialog pdlg, final PrintSettingsStore appSettings,
      final String docName, final String pageName, final int pageIndex) {
    super(pdlg);
    setTitle(pdlg.getTitle());
    initialize(appSettings, docName, pageName, pageIndex);
  }

  public PrintOptionsDialog(final StartWindow sw, final PrintSettingsStore appSettings,
      final String docName, final String pageName, final int pageIndex) {
    super(sw.asFrame());
    initialize(appSettings, docName, pageName, pageIndex);
  }

  private void initialize(final PrintSettingsStore appSettings, final String docName,
      final String pageName, final int pageIndex) {
    this.settings = appSettings;
    this.docName = docName;
    this.pageName = pageName;
    // store zero-based
    this.pageIndex = pageIndex - 1;

    // initVariants reads the settings and calls the subclass's button getters, so initState must
    // create whatever those getters return.
    initState();
    initVariants();
    initComponents();
  }

  protected abstract void initState();

  protected abstract void initComponents();

  protected abstract JPanel getRootPanel();

  protected abstract JPanel getPreviewPanel();

  protected abstract JButton getPrintButton();

  protected abstract JButton getSaveButton();

  protected abstract JButton getCancelButton();

  public String getPageName() {
    return this.pageName;
  }

  public int getPageIndex() {
    // convert to one-based
    return this.pageIndex + 1;
  }

  @Override
  public void dispose() {
    super.dispose();
    this.settings = null;
  }

  protected final void applyVariant() {
    // Only saves the store.
    this.settings.save();
  }

  protected final void closeDialog() {
    close();
  }

  protected final void printDocument() {
    cancelDialog();
  }

  @Override
  protected Border createBorder() {
    return null;
  }

  /**
   * Adds the two per-page variants of print settings as tabs.
   */
  void initVariants() {
    setupFocusKeys();

    this.variantSelector = new TabPanel();
    this.variantSelector.setShowTabs(true);
    // Builds exactly two tabs, variant indices 0 and 1, each from the store's settings for this
    // document, page and variant. Tab titles count from one, so index 1 is titled "Variant 2" in
    // the localized form.
    for (int i = 0; i < 2; i++) {
      PrefsPosition prefs = this.settings.getLocalSettings(this.docName,
                                                                     this.pageIndex,
                                                                     i);
      VariantModel model = new VariantModel(prefs);
      this.variantSelector.addPage(localize("Variant") + " " + (i + 1),
                                    wrapVariant(model.createPanel()));
    }

    // The tab is selected before the listener is attached, so the initial selection does not write
    // the variant back to the store.
    this.variantSelector.selectTab(this.settings.getVariant());
    this.variantSelector.addSelectionListener(new ChangeListener() {
      @Override
      public void stateChanged(final ChangeEvent e) {
        PrintOptionsDialog.this.settings.setVariant(PrintOptionsDialog.this.variantSelector.getSelectedTab());
      }
    });

    getSaveButton().setText(localize("btnSave"));
    getCancelButton().setText(localize("btnCancel"));
    getPrintButton().setText(localize("btnPrint"));
    setDefaultButton(getPrintButton());
  }

  /**
   * Centers a single variant component with vertical padding.
   */
  private JComponent wrapVariant(final JComponent component) {
    FormLayout layout = new FormLayout("center:pref:grow", "10dlu, pref, 10dlu");
    PanelBuilder builder = new PanelBuilder(layout);
    builder.add(component, new CellConstraints().xy(1, 2));
    builder.getPanel().setOpaque(false);
    return builder.getPanel();
  }

  @Override
  protected JComponent createContent() {
    // Fills the subclass preview panel with the tabs and packs before returning the root panel.
    createVariantPanel();
    pack();
    return getRootPanel();
  }

  private JComponent createVariantPanel() {
    FormLayout layout = new FormLayout("250dlu:grow", "pref");
    PanelBuilder builder = new PanelBuilder(layout, getPreviewPanel());
    builder.setBorder(Borders.DLU7_BORDER);
    CellConstraints cc = new CellConstraints();
    builder.add(this.variantSelector, cc.xy(1, 1));
    return builder.getPanel();
  }

  @Override
  protected void resizeDialog() {
    // Clears the restored flag, applies the initial size, then packs, so the final size follows
    // the content's preferred size.
    super.setSizeRestored(false);
    setSize(this.initialSize);
    pack();
  }

  @Override
  public void close() {
    // Saves the store before the base close.
    this.settings.save();
    super.close();
  }

  protected final String localize(final String id) {
    return Messages2.getString("Framework", "dlgPagePrintOptions." + id + ".text");
  }

  private void setupFocusKeys() {
    // forward moves
    final Set downCycleKeys = getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
    final Set forwardMoves = new HashSet(downCycleKeys);
    forwardMoves.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
    forwardMoves.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
    setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, forwardMoves);

    // backward moves
    final Set upCycleKeys = getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS);
    final Set backwardMoves = new HashSet(upCycleKeys);
    backwardMoves.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_MASK));
    backwardMoves.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, KeyEvent.SHIFT_MASK));
    setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, backwardMoves);
  }
}
