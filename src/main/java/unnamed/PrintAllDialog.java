/*
 * Runs the print-all dialog and turns the user's choices into a PrintJob. The dialog offers a
 * forms list, an attachments list when the document is loaded, marking buttons, date and place
 * fields, colour and PDF options and footer buttons. The constructor reads the document from the
 * context, builds the container panels in initComponents and registers a document refresh with the
 * event collector. It then creates controls and layout in initUi, whose steps must keep their
 * order because later builders read fields set by earlier ones. Print and preview clicks go
 * through printWithPrompt, which may ask about attachments, saves the date and place options, and
 * either closes the dialog in admin mode or calls finishPrint to hand a job to PrintRendering.
 * Getters that read Swing controls switch to the event thread when called from another thread.
 */
package unnamed;

import com.beltavia.app.tool.Dialogs;
import com.beltavia.app.tool.InstanceContext;
import com.jgoodies.forms.builder.ButtonBarBuilder;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.ButtonBarFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.uif.component.UIFButton;
import com.jgoodies.util.Utilities;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public abstract class PrintAllDialog extends BaseDialog implements PrintJobOwner, ActionListener {

  private final static Logger LOGGER = Logger.getLogger(PrintAllDialog.class.getName());
  /**
   * Taken from the main module at construction; isDocumentLoaded, the place default and the
   * originals notice all read it, and release sets it to null.
   */
  private Document2 document;
  /**
   * Set by the overwrite button and copied into each PrintJob; printWithPrompt resets it to false
   * before deciding anything.
   */
  private boolean overwriteAll = false;
  /**
   * Answer to the attachments question: YES keeps attachments in the print model, NO drops them.
   * Starts true, so when no question is asked attachments are included.
   */
  private boolean printAttachments = true;

  private InstanceContext context;
  public PrintAllDialog(final InstanceContext context) {
    super(context.getParentFrame());

    this.context = context;
    this.document = getContext().getMainModule().getTaxData();
    // Subclass hook that runs before any component exists.
    onInitialize();
    initComponents();
    registerDocumentListener();

    initUi();
    setTitleText(localizeAll("MainTitle"));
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
    // Only a document that implements RefreshableDeclarationEvent and is not locked gets the
    // callback. The Runnable fetches the document through getDocument when it runs, not when it is
    // added.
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

  /**
   * initListeners creates the date, place and label-only controls, initButtons creates the marking
   * buttons, initPageOptions creates the colour and PDF boxes, and initPrintOptions creates the
   * tables. The colour block and initDialogButtons rely on these, and getPrintPanel places them
   * all into mainPanel.
   */
  private void initUi() {
    initListeners();
    initButtons();
    initPageOptions();
    initPrintOptions();

    final boolean showColors = AppSettings.getInstance().isColorOptionEnabled();
    if (showColors) {
      // The saved colour default is applied only while the colour box is enabled, and ticking PDF
      // then forces colour on. When colour print is unavailable, the box stays disabled and
      // unticked.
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

    initDialogButtons();
    initControls();

    // Both are called for their side effects: getPrintPanel fills mainPanel, and getDetailsPanel
    // fills the footer with the dialog buttons. The returned components are not kept.
    getPrintPanel();
    getDetailsPanel();
    initLayout();
    
    setPreferredSize(new Dimension(800, 627));
  }


  /** Shows the dialog and returns when it is closed. */
  public void open() {
    showDialog();
  }

  public InstanceContext getContext() {
    return this.context;
  }

  public void release() {
    // Drops the context and document so the dialog no longer refers to the loaded data.
    this.context = null;
    this.document = null;
  }

  @Override
  protected Border createBorder() {
    return null;
  }

  protected JPanel getMainPanel() {
    return getContentPanel();
  }

  protected JPanel getSecondaryPanel() {
    return getFooterContainer();
  }

  protected JComponent getDetailsPanel() {
    return buildFooterButtons();
  }

  @Override
  public JComponent createContent() {
    return getMainPanel();
  }

  /**
   * The first branch runs when no document is loaded or when the dialog is in forms mode, since
   * canPrint returns printAttachmentsMode. The second branch prints only when the attachments list
   * has rows. Example: forms tab with two forms marked, three attachments, and the user answers
   * NO; printAttachments becomes false, the options are saved, and finishPrint runs.
   */
  private void printWithPrompt(final boolean admin) {
    this.overwriteAll = false;

    if (!isDocumentLoaded() || !canPrint()) {
      // Proceeds when the form model reports isComplete; otherwise the NothingMarked message is
      // shown and nothing is saved.
      if (needsAttachmentPrompt()) {
        if (hasAttachments()) {
          final int option = Dialogs.askQuestion(PrintAllDialog.this,
                                                   localizeAll("QuestionPrintAttachments"),
                                                   JOptionPane.YES_NO_CANCEL_OPTION);
          // Cancel, or closing the question window, returns without saving options or printing.
          if (option == JOptionPane.CANCEL_OPTION || option == JOptionPane.CLOSED_OPTION) {
            return;
          }
          this.printAttachments = option == JOptionPane.YES_OPTION;
        }
        savePrintOptions();

        // In admin mode the dialog only closes; no print job is built here.
        if (admin) {
          close();
        }
        else {
          finishPrint();
        }
      }
      else {
        // Nothing marked: the print is refused.
        Dialogs.showMessage(this, localizeAll("NothingMarked"));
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
    // True only with a loaded document and at least one attachment row; without a document the
    // attachments model is never created.
    return isDocumentLoaded() && getRowModel().getRowCount() > 0;
  }

  private void finishPrint() {
    try {
      // A failure while preparing the document is logged, and printing goes on with whatever state
      // it reached.
      getDocument().prepareForPrint();
    }
    catch (final Exception e) {
      LOGGER.log(Level.WARNING, "unexpected", e);
    }
    refreshView();
    // Building the job runs PrintSettingsTask, which collects the selected forms and attachments
    // before the option flags are copied.
    final PrintJob instance = buildPrintJob();
    PrintRendering.print(getContext()
        .getMainModule(), instance);
  }

  /**
   * Copies each option into a new PrintJob. Several getters return fixed defaults unless a
   * subclass overrides them: one copy, no duplex, no print date. Grayscale is the inverse of the
   * colour box.
   */
  public PrintJob buildPrintJob() {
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

  private void savePrintOptions() {
    // Passes the trimmed text of the place field as the name, the trimmed text of the date field
    // as the path, and the label-only flag to PrintRendering.saveOptions.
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
      // With duplex on, printing stops with a message when PrintRendering rejects the blank paper
      // size.
      if (isDuplexEnabled()) {
        if (!PrintRendering.isPaperSupported(new BlankPaperSettings(getContext()).getPaperSize())) {
          Dialogs.showMessage(Messages2.getString("Framework",
                                                                       "Printing.NotSupportedA3.text"));
          return;
        }
      }
      // When the configuration disables PDF, the PDF box is cleared before the job reads it.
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
      // Sets the overwrite flag, then saves and closes only when the form model reports
      // isComplete; otherwise the flag stays set until the next printWithPrompt resets it.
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
      // getAttachmentsToggle returns null here, so this branch only takes effect in a subclass
      // that supplies a component.
      if (e.getSource() == getAttachmentsToggle()) {
        onAttachmentToggle();
      }
      else if (handleExtraEvent(e)) {
        // already handled
      }
    }
  }

  protected boolean isReadyToPrint() {
    return getOptions().isComplete();
  }

  protected boolean needsAttachmentPrompt() {
    return getOptions().isComplete();
  }

  @Override
  public void reset() {
    // Refreshes the subclass view before the base reset runs.
    refreshView();
    super.reset();
  }

  protected void onAttachmentToggle() {
  }

  private boolean getOverwriteAll() {
    return this.overwriteAll;
  }

  public boolean isOverwriteOnlyIfEmpty() {
    // On the event thread the box is read directly. From any other thread invokeAndWait blocks
    // until the event thread has read it, and on an error or interrupt the error is logged and the
    // preset false is returned.
    if (EventQueue.isDispatchThread()) {
      return getOverwriteCheckBox().isSelected();
    }

    // Preset to FALSE so a failed invokeAndWait still leaves a Boolean to unbox.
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
    // Grayscale is the negation of the colour box, read with the same event-thread pattern; an
    // error returns false, which means colour.
    if (EventQueue.isDispatchThread()) {
      return !getColorToggle().isSelected();
    }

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
    // Same pattern, so after an error this and isPrintGrayscale can both report false.
    if (EventQueue.isDispatchThread()) {
      return getColorToggle().isSelected();
    }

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
    // PDF flag read with the same pattern; an error means no PDF.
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
    // Parents the task to this dialog when it is visible, otherwise to the context's frame. The
    // result is read once startWorking returns, then cleared from the task, and the task is
    // disposed.
    final PrintSettingsTask printSettingsTask = new PrintSettingsTask(this, isVisible());
    printSettingsTask.startWorking();
    final PrintJobSpec result = printSettingsTask.getResult();
    printSettingsTask.clearResult();
    printSettingsTask.dispose();

    return result;
  }

  protected final String localizeAll(final String id) {
    // Reads dlgPrintAll.<id>.text from the Framework bundle, so MainTitle gives
    // dlgPrintAll.MainTitle.text.
    return Messages2.getMessage("Framework", "dlgPrintAll." + id + ".text");
  }

  // ---- the forms list, attachments tab, marking, date and place, colour and PDF

    private final static Logger LOG = Logger.getLogger(PrintAllDialog.class.getName());


    /**
     * Forms selection list for printing
     */
    ConfiguredTable formsTable;
    /**
     * Selectable forms; backs the forms table, the marking buttons and the forms part of the print
     * model.
     */
    private FormListTableModel formSelection;

    /**
     * Attachments table
     */
    AttachmentPrintTable attachmentsTable;
    /**
     * Created only when a document is loaded and null otherwise, so attachment code first checks
     * isDocumentLoaded or getRowModel.
     */
    private PrintAttachmentsTableModel attachmentsModel;

    private JPanel listPanel;

    private DateEntryField dateField;
    private JTextField placeField;
    private JCheckBox labelOnlyBox;
    private UIFButton markNotPrintedButton;
    private UIFButton markAllButton;
    private UIFButton removeMarksButton;
    private JCheckBox colorPrintBox;
    private JCheckBox pdfPrintBox;
    /**
     * True while the attachments tab is selected; it makes canPrint true and keeps forms out of
     * createPrintModel.
     */
    private boolean printAttachmentsMode = false;
    private UIFButton printButton;
    private UIFButton previewButton;
    private UIFButton cancelButton;

    protected void initListeners() {
        // Creates the date, place and label-only controls: the date defaults to today in the
        // configured pattern, the place to the document's place, and label-only to ticked.
        dateField = new DateEntryField("date");
        placeField = new JTextField(100);
        labelOnlyBox = new JCheckBox(localizeAll("LabelOnlyIf"));
        labelOnlyBox.setOpaque(false);

        String formatString = AppContext.getInstance().getFormatSettings().getDatePattern();
        SimpleDateFormat fmt = new SimpleDateFormat(formatString);

        // Example: with pattern dd.MM.yyyy the field shows today as two-digit day and month and
        // four-digit year.
        dateField.setText(fmt.format(new Date()));
        placeField.setText(getDocument().getPlace());

        labelOnlyBox.setSelected(true);
    }

    protected void initButtons() {
        markNotPrintedButton = new UIFButton(localizeAll("MarkNotPrinted"));
        // The dialog itself listens, and handleOptionEvent maps each button to its action.
        markNotPrintedButton.addActionListener(this);
        markAllButton = new UIFButton(localizeAll("MarkAll"));
        markAllButton.addActionListener(this);
        removeMarksButton = new UIFButton(localizeAll("RemoveMarks"));
        removeMarksButton.addActionListener(this);
    }

    protected void initPageOptions() {
        colorPrintBox = new JCheckBox(localizeAll("ColorPrint"));
        colorPrintBox.setOpaque(false);
        // When colour print is unavailable, the box is forced off and disabled, which also keeps
        // initUi from applying the saved colour default.
        if (!AppSettings.getInstance().isColorPrintAvailable()) {
            colorPrintBox.setSelected(false);
            colorPrintBox.setEnabled(false);
        }
        pdfPrintBox = new JCheckBox(localizeAll("PDFPrint"));
        pdfPrintBox.setOpaque(false);
        pdfPrintBox.setSelected(AppSettings.getInstance().isPdfPrintDefault());
    }


    protected void initPrintOptions() {
        listPanel = new JPanel(new BorderLayout());
        listPanel.setOpaque(false);
        formSelection = createFormSelection();
        formsTable = new ConfiguredTable(formSelection);
        // Prepare attachments tab
        if (isDocumentLoaded()) {
            attachmentsModel = new PrintAttachmentsTableModel(getContext().getAttachmentsManager().getAttachments(), defaultAttachmentMode());
            attachmentsTable = new AttachmentPrintTable(attachmentsModel);
        }
    }

    private byte defaultAttachmentMode() {
        return 7;
    }

    protected JTextField getNameField() {
        return placeField;
    }

    protected JTextField getPathField() {
        return dateField;
    }

    protected JCheckBox getOverwriteCheckBox() {
        return labelOnlyBox;
    }

    protected JCheckBox getColorPrintBox() {
        return colorPrintBox;
    }

    protected JCheckBox getPdfPrintBox() {
        return pdfPrintBox;
    }

    protected FormListTableModel getOptions() {
        return formSelection;
    }

    protected PrintAttachmentsTableModel getRowModel() {
        return attachmentsModel;
    }

    public void refreshAll() {
        // Queues the repaint on the event thread, so any thread may call this; the attachments
        // table is skipped when there is no model.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (getRowModel() != null) {
                    attachmentsTable.invalidate();
                    attachmentsTable.repaint();
                }
                formsTable.invalidate();
                formsTable.repaint();
            }
        });
    }

    private JComponent createListsPanel() {
        // With a loaded document, forms and attachments become two tabs whose titles include the
        // row counts, for example "Forms (12)", and choosing the second tab (index 1) switches to
        // attachments mode. The tab widget depends on the tabbed-layout setting and, within it, on
        // Windows. Without a document only the forms list appears under a separator.
        listPanel.add(buildFormsList(formsTable), BorderLayout.CENTER);
        if (isDocumentLoaded()) {
            String formsTitle = localizeAll("FormsListTitle") + " (" + formsTable.getRowCount() + ")";
            String attachmentsTitle = localizeAll("AttachmentsListTitle") + " (" + attachmentsTable.getRowCount() + ")";
            if (AppContext.getInstance().useTabbedLayout()) {
                if (Utilities.IS_OS_WINDOWS)  {
                    final TabPanel tabPanel = new TabPanel();
                    tabPanel.setOpaque(false);
                    tabPanel.setTabStyle(0);
                    tabPanel.addTab(formsTitle, listPanel);
                    tabPanel.addTab(attachmentsTitle, buildAttachmentsList());
                    tabPanel.addChangeListener(new ChangeListener() {
                        @Override
                        public void stateChanged(ChangeEvent e) {
                            togglePrintMode(tabPanel.getSelectedIndex() == 1);
                        }
                    });
                    return tabPanel;
                } else {
                    final JTabbedPane tabPanel = new JTabbedPane();
                    tabPanel.setOpaque(false);
                    tabPanel.addTab(formsTitle, listPanel);
                    tabPanel.addTab(attachmentsTitle, buildAttachmentsList());
                    tabPanel.addChangeListener(new ChangeListener() {
                        @Override
                        public void stateChanged(ChangeEvent e) {
                            togglePrintMode(tabPanel.getSelectedIndex() == 1);
                        }
                    });
                    return tabPanel;
                }
            } else {
                final TabPanel tabPanel = new TabPanel();
                tabPanel.setOpaque(true);
                tabPanel.setTabSpacing(5);
                tabPanel.setBorderVisible(false);
                tabPanel.addChangeListener(new ChangeListener() {
                    @Override
                    public void stateChanged(ChangeEvent e) {
                        togglePrintMode(tabPanel.getSelectedIndex() == 1);
                    }
                });
                tabPanel.addTab(formsTitle, listPanel);
                tabPanel.addTab(attachmentsTitle, buildAttachmentsList());
                return tabPanel;
            }
        } else {
            FormLayout layout = new FormLayout(
                    "fill:pref:grow",
                    "pref, 1dlu, fill:pref:grow");

            PanelBuilder builder = new PanelBuilder(layout);

            CellConstraints cc = new CellConstraints();

            String formsListTitle = localizeAll("FormsListTitle") + " (" + formsTable.getRowCount() + ")";
            builder.addSeparator(formsListTitle, cc.xy(1, 1));
            builder.add(listPanel, cc.xy(1, 3));
            builder.getPanel().setOpaque(false);

            return builder.getPanel();
        }
    }

    // switches between printing the forms and printing the attachments
    final void togglePrintMode(final boolean b) {
        // The existing mode comment aside, Swing state changes only on the event thread: from
        // another thread the method calls itself through invokeAndWait and blocks, and an error
        // there is logged with the mode left as it was.
        if (EventQueue.isDispatchThread()) {
            if (b) {
                setTitleText(localizeAll("btnPrintAttachments"));
                getPrintButton().setText(localizeAll("btnPrintAttachments"));
                printAttachmentsMode = true;
            } else {
                setTitleText(localizeAll("MainTitle"));
                getPrintButton().setText(localizeAll("btnPrint"));
                printAttachmentsMode = false;
            }
            // Revalidates because the new label can change the button's width.
            getPrintButton().revalidate();
        } else {
            try {
                EventQueue.invokeAndWait(new Runnable() {
                    @Override
                    public void run() {
                        togglePrintMode(b);
                    }
                });
            } catch (Throwable t) {
                LOG.log(Level.WARNING, "error in togglePrintMode", t);
            }
        }
    }

    private JComponent buildFormsList(ConfiguredTable list) {
        // Sets up the columns, then wraps the table in a decorated scroll pane inside a panel with
        // a 2-pixel top gap.
        list.setupColumns();
        return wrapInPanel(
                ScrollPaneFactory.decorate(list,
                        ScrollPaneFactory.createScrollPane(list, 8))
        );
    }

    private JComponent buildAttachmentsList() {
        attachmentsTable.setupColumns();
        return wrapInPanel(
                ScrollPaneFactory.decorate(attachmentsTable,
                        ScrollPaneFactory.createScrollPane(attachmentsTable, 8))
        );
    }

    private JComponent wrapInPanel(JComponent c) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setOpaque(false);
        panel.setBorder(new EmptyBorder(2, 0, 0, 0));
        panel.add(c, BorderLayout.CENTER);
        return panel;
    }

    protected JComponent getPrintPanel() {
        // Fills mainPanel through the builder. Layout row 1 holds the lists, rows 3 and 5 the
        // marking separator and bar, rows 7 and 9 date and place, rows 11 and 13 the miscellaneous
        // options, and rows 15 and 17 the originals notice. The gap rows stay even when the
        // marking rows are hidden.
        FormLayout layout = new FormLayout(
                "fill:380dlu:grow",
                "fill:pref:grow, 6dlu," +
                        "pref, 1dlu, top:pref, 6dlu," +
                        "pref, 2dlu, top:pref, 6dlu," +
                        "pref, 1dlu, top:pref, 4dlu," +
                        "pref, 1dlu, fill:pref"
        );

        PanelBuilder builder = new PanelBuilder(layout, mainPanel);
        builder.setBorder(Borders.DLU4_BORDER);
        CellConstraints cc = new CellConstraints();

        String dateTitle = localizeAll("TitleDatePlace");
        // Without a place field the title names only the date.
        if (!AppSettings.getInstance().isPlaceEnabled()) {
            dateTitle = localizeAll("TitleDate");
        }

        builder.add(createListsPanel(), cc.xy(1, 1));

        if (!AppSettings.getInstance().isMarkFormsHidden()) {
            builder.addSeparator(localizeAll("MarkForms"), cc.xy(1, 3));
            builder.add(buildMarkingBar(), cc.xy(1, 5));
        }

        builder.addSeparator(dateTitle, cc.xy(1, 7));
        builder.add(buildDatePlacePanel(), cc.xy(1, 9));

        builder.addSeparator(localizeAll("Miscellaneous"), cc.xy(1, 11));
        builder.add(buildMiscPanel(), cc.xy(1, 13));


        // empty separator as spacer above the originals notice
        builder.addSeparator("", cc.xy(1, 15));
        builder.add(buildOriginalsNotice(), cc.xy(1, 17));

        return builder.getPanel();
    }

    private JComponent buildDatePlacePanel() {
        FormLayout layout = new FormLayout(
                "right:pref, 2dlu, fill:max(pref;70dlu), 6dlu, right:pref, 2dlu, left:100dlu:grow, pref:grow",
                "pref, 2dlu, pref");

        PanelBuilder builder = new PanelBuilder(layout);

        CellConstraints cc = new CellConstraints();

        // Row 1 has the date label and field; with place enabled, the place label and field follow
        // in columns 5 and 7. The label-only box then spans columns 3 to 7 of row 3 unless it is
        // hidden.
        if (AppSettings.getInstance().isPlaceEnabled()) {
            builder.addLabel(localizeAll("LabelDate"), cc.xy(1, 1));
            builder.add(dateField, cc.xy(3, 1));
            builder.addLabel(localizeAll("LabelPlace"), cc.xy(5, 1));
            builder.add(placeField, cc.xy(7, 1));
            if (!AppSettings.getInstance().isLabelOnlyHidden()) {
                builder.add(labelOnlyBox, cc.xyw(3, 3, 5));
            }
        } else {
            builder.addLabel(localizeAll("LabelDate"), cc.xy(1, 1));
            builder.add(dateField, cc.xy(3, 1));
        }

        builder.getPanel().setOpaque(false);
        return builder.getPanel();
    }

    private JComponent buildMarkingBar() {
        JPanel bar = ButtonBarFactory.buildCenteredBar(markAllButton, markNotPrintedButton, removeMarksButton);
        bar.setOpaque(false);
        return bar;
    }

    private JComponent buildMiscPanel() {
        CellConstraints cc = new CellConstraints();
        PanelBuilder builder = new PanelBuilder(new FormLayout("P, 10dlu, P", "P"));

        builder.add(colorPrintBox, cc.xy(1, 1));
        builder.add(pdfPrintBox, cc.xy(3, 1));
        builder.getPanel().setOpaque(false);
        return builder.getPanel();
    }

    private JComponent buildOriginalsNotice() {
        // Uses the document's own notice when it has one. Otherwise it builds a bold red centred
        // label from NoOriginals with each '|' turned into an HTML line break, so "A|B" shows A
        // above B.
        JComponent notice = getDocument().getOriginalsNotice();
        if (notice == null) {
            JLabel noticeLabel = new JLabel();
            noticeLabel.setOpaque(false);
            noticeLabel.setHorizontalAlignment(SwingConstants.CENTER);
            noticeLabel.setForeground(Color.RED);
            Font font = noticeLabel.getFont();
            noticeLabel.setFont(font.deriveFont(Font.BOLD));
            // '|' is a regex metacharacter, so it is escaped.
            String noOriginals = localizeAll("NoOriginals").replaceAll("\\|", "<br>");
            noticeLabel.setText("<html><center>" + noOriginals + "</center></html>");
            notice = noticeLabel;
        }
        return notice;
    }

    protected boolean handleAuxEvent(ActionEvent actionEvent) {
        // Subclass hook; returning false lets actionPerformed continue down its chain.
        return false;
    }

    protected boolean handleExtraEvent(ActionEvent evt) {
        return false;
    }

    protected boolean handleOptionEvent(ActionEvent evt) {
        // Runs the action for one of the three marking buttons and returns true when the event was
        // one of them.
        if (evt.getSource() == markNotPrintedButton) {
            markNotPrinted();
            return true;
        }
        if (evt.getSource() == markAllButton) {
            markAll();
            return true;
        }
        if (evt.getSource() == removeMarksButton) {
            removeMarks();
            return true;
        }
        return false;
    }

    private void markNotPrinted() {
        // Calls resetSelection on the form model and, with a loaded document, selects every
        // attachment.
        formSelection.resetSelection();
        if (isDocumentLoaded()) {
            attachmentsModel.selectAll();
        }
    }

    private void markAll() {
        formSelection.setAllSelected(true);
        if (isDocumentLoaded()) {
            attachmentsModel.setAllSelected(true);
        }
    }

    private void removeMarks() {
        formSelection.setAllSelected(false);
        if (isDocumentLoaded()) {
            attachmentsModel.setAllSelected(false);
        }
    }

    public boolean isDuplexEnabled() {
        // These defaults feed buildPrintJob, and a subclass overrides them to offer the option.
        return false;
    }

    public boolean isCollated() {
        return false;
    }

    public boolean isReverseOrder() {
        return false;
    }

    public boolean isFitToPage() {
        return false;
    }

    public Date getPrintDate() {
        return null;
    }

    public boolean isPrintBothSides() {
        return false;
    }

    public int getCopies() {
        return 1;
    }

    protected boolean canPrint() {
        // True only in attachments mode; in forms mode printWithPrompt takes the marked-forms
        // path.
        return printAttachmentsMode;
    }

    public boolean isPrintToFile() {
        return false;
    }

    public boolean isSeparateSheets() {
        return false;
    }


    protected JPanel getContentPanel() {
        return contentPanel;
    }

    protected JPanel getFooterContainer() {
        return footer.getContentPanel();
    }

    protected JButton getPreviewButton() {
        return previewButton;
    }

    protected JButton getOverwriteButton() {
        return previewButton;
    }

    protected JButton getCancelButton() {
        return cancelButton;
    }

    protected JButton getPrintButton() {
        return printButton;
    }

    protected JComponent getAttachmentsToggle() {
        // Null means no toggle, so the comparison in actionPerformed never matches a real event
        // source.
        return null;
    }

    protected void initDialogButtons() {
        // The print button gets bold text and double its natural width, and becomes the default
        // button.
        printButton = new UIFButton(localizeAll("btnPrint"));
        printButton.setFont(printButton.getFont().deriveFont(Font.BOLD));
        printButton.addActionListener(this);
        Dimension size = printButton.getPreferredSize();
        // Example: a natural width of 80 becomes 160, and the height is unchanged.
        size.width *= 2;
        printButton.setPreferredSize(size);
        setDefaultButton(printButton);

        previewButton = new UIFButton(localizeAll("btnPreview"));
        previewButton.addActionListener(this);

        cancelButton = new UIFButton(localizeAll("btnCancel"));
        cancelButton.addActionListener(this);
    }

    protected void initControls() {}

    protected void initLayout() {}

    protected void refreshView() {}

    protected JComponent buildFooterButtons() {
        // Puts preview, print and cancel at the right of the footer container after an unrelated
        // gap and glue.
        ButtonBarBuilder builder = new ButtonBarBuilder(getFooterContainer());
        builder.addUnrelatedGap();
        builder.addGlue();
        builder.addFixed(previewButton);
        builder.addRelatedGap();
        builder.addFixed(printButton);
        builder.addRelatedGap();
        builder.addFixed(cancelButton);
        return builder.getPanel();
    }

    protected void setTitleText(String text) {
        setTitle(text);
    }

    private FormListTableModel createFormSelection() {
        // Lists only forms of type TaxAuthorities; the model also receives the dlgPrintAll
        // identifier.
        final FormType filter = FormType.TaxAuthorities;
        return new FormListTableModel(getContext().getMainModule(), filter, "dlgPrintAll");
    }

    public void refresh() {}

    protected PrintJobSpec createPrintModel() {
        // Called from PrintSettingsTask. In forms mode the selected forms are added, and
        // attachments are added whenever a document is loaded and printAttachments is true.
        // Example: on the attachments tab with printAttachments true, the spec holds attachments
        // only.
        PrintJobSpec result = new PrintJobSpec();
        if (!printAttachmentsMode) {
            getOptions().addSelectedItemsTo(result);
        }
        if (isDocumentLoaded() && getPrintAttachments()) {
            getRowModel().collectAll(result);
        }
        return result;
    }


    // state
    private JPanel contentPanel;
    /**
     * getPrintPanel fills mainPanel, and contentPanel stacks it above the footer.
     */
    private JPanel mainPanel;
    private TopBorderPanel footer;
    private JPanel footerPanel;

    protected void initComponents() {
        // Must run before initUi, because getPrintPanel and buildFooterButtons write into
        // mainPanel and the footer container created here.
        contentPanel = new JPanel();
        mainPanel = new JPanel();
        footer = new TopBorderPanel();
        footerPanel = new JPanel();

        CellConstraints cc = new CellConstraints();

        //======== contentPanel ========
        {
            contentPanel.setName("contentPanel");
            // One growing column: row 1 fills with the main area, and row 2 holds the footer at
            // its default height.
            contentPanel.setLayout(new FormLayout(
                    "default:grow",
                    "fill:default:grow, default"));

            //======== mainPanel ========
            {
                mainPanel.setBackground(Color.white);
                mainPanel.setName("mainPanel");
                mainPanel.setLayout(new BorderLayout());
            }
            contentPanel.add(mainPanel, cc.xy(1, 1));

            //======== dialogFooter ========
            {
                footer.setName("dialogFooter");
                Container dialogFooterContentPanel = footer.getContentPanel();
                dialogFooterContentPanel.setLayout(new FormLayout(
                        "default:grow",
                        "fill:default"));

                //======== footerPanel ========
                {
                    footerPanel.setOpaque(false);
                    footerPanel.setName("footerPanel");
                    footerPanel.setLayout(new BorderLayout());
                }
                dialogFooterContentPanel.add(footerPanel, cc.xy(1, 1));
            }
            contentPanel.add(footer, cc.xy(1, 2));
        }
    }

    protected JToggleButton getPdfToggle() {
        // The toggles are the check boxes themselves, so the colour and PDF logic works on the
        // JToggleButton type.
        return getPdfPrintBox();
    }

    protected JToggleButton getColorToggle() {
        return getColorPrintBox();
    }
}
