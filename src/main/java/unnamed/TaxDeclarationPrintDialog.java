/*
 * Builds and runs a Swing print dialog for a tax declaration, with a column of print settings on
 * the left and a stack of check-box tables on the right: forms, listings, a second form list and,
 * when a document is loaded, attachments. Widgets come from initComponents; the setup methods then
 * localize them and lock, hide or preselect options according to AppSettings flags and the product
 * licence. initPrintOptions creates the table models, getPrintPanel nests them in split panes,
 * initControls restores the last choices from two preference stores and refreshView writes them
 * back. Changing the version radio rebuilds every table for the other form type, keeping the
 * marks. createPrintModel gathers the selected rows of all tables into a PrintJobSpec, and the
 * public getters can be called from any thread because they read widget state on the event thread
 * through invokeAndWait.
 */
package unnamed;

import com.jgoodies.forms.builder.ButtonBarBuilder;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.WorkbenchHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GraphicsDevice;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.print.PrintService;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;
import javax.swing.text.NumberFormatter;

public class TaxDeclarationPrintDialog extends PrintAllDialog {
    private static final Logger LOG = Logger.getLogger(TaxDeclarationPrintDialog.class.getName());

    /**
     * Each table section is a quadruple of model, table, holder panel and three links;
     * rebuildPanels always replaces a model and its table together, so within one section the two
     * fields stay a matching pair.
     */
    ItemTable itemTable;
    ItemListTableModel itemModel;
    ListingPrintTable listingTable;
    private ListingPrintTableModel listingModel;
    ItemTable secondaryTable;
    private ItemListTableModel secondaryModel;
    AttachmentPrintTable attachmentTable;
    private PrintAttachmentsTableModel attachmentModel;
    /**
     * Holder panels use BorderLayout so a section's scroll pane can be exchanged with removeAll
     * plus a CENTER add, without touching the split panes that contain the holder.
     */
    private JPanel itemPanel;
    private JPanel listingPanel;
    private JPanel secondaryPanel;
    private JPanel attachmentPanel;
    private ThemedButton itemMarkAllLink;
    private ThemedButton itemMarkNotPrintedLink;
    private ThemedButton listingMarkAllLink;
    private ThemedButton listingMarkNotPrintedLink;
    private ThemedButton listingRemoveMarksLink;
    private ThemedButton secondaryMarkAllLink;
    private ThemedButton secondaryMarkNotPrintedLink;
    private ThemedButton secondaryRemoveMarksLink;
    private ThemedButton attachmentMarkAllLink;
    private ThemedButton attachmentMarkNotPrintedLink;
    private ThemedButton attachmentRemoveMarksLink;
    private ThemedButton itemRemoveMarksLink;
    private JCheckBox pdfPrintCheckBox;
    private DialogButton printButton;
    private DialogButton previewButton;
    private DialogButton closeButton;
    private DialogButton pdfButton;
    /**
     * Set by onInitialize when the screen is lower than the dialog height initUi asks for, or when
     * the product is unlicensed; it is handed to every ItemTable and lowers the visible row counts
     * of the listing, secondary and attachment sections.
     */
    private boolean compactLayout;
    /**
     * Holds the skip-timestamp choice last made while the taxpayer copy was selected; refreshView
     * ORs it with the current skip radio when storing keySkipHeaderFooterTimestamp, so that choice
     * is still saved after switching back to the authorities copy.
     */
    private boolean skipHeaderFooter;
    /**
     * Visible row count of the attachment section, fixed the first time that section is built;
     * zero or less means it has not been computed yet, and later rebuilds reuse the stored count
     * so the section keeps its height.
     */
    private int cachedRowCount;
    private JPanel contentPanel;
    private DialogHeader dialogHeader;
    private JPanel mainPanel;
    private SmoothScrollPane scrollWrapper;
    private JPanel settingsPanel;
    private TableCellLabel versionLabel;
    private JPanel versionPanel;
    private JRadioButton authoritiesRadio;
    private JRadioButton taxPayerRadio;
    private JRadioButton archiveRadio;
    private TableCellLabel printerLabel;
    private JPanel printerLinkPanel;
    private ThemedButton printerSetupLink;
    private TableCellLabel copiesLabel;
    private JPanel copiesPanel;
    JSpinner copiesSpinner;
    private TableCellLabel watermarkLabel;
    private JTextField watermarkField;
    private TableCellLabel placeLabel;
    private JTextField placeField;
    private TableCellLabel dateLabel;
    private DateEntryField dateField;
    private JPanel overwritePanel;
    private JPanel overwriteCheckPanel;
    private JCheckBox overwriteOnlyIfEmptyCheckBox;
    private JTextArea overwriteHintArea;
    private TableCellLabel timestampLabel;
    private JPanel timestampPanel;
    private JRadioButton timestampAutoRadio;
    JRadioButton timestampSkipRadio;
    JRadioButton timestampManualRadio;
    private JPanel manualTimestampPanel;
    private TableCellLabel timestampDateLabel;
    DateEntryField timestampDateField;
    private TableCellLabel timestampTimeLabel;
    DateEntryField timestampTimeField;
    private JPanel alternativeLanguageLabelPanel;
    private TableCellLabel alternativeLanguageLabel;
    private JPanel alternativeLanguagePanel;
    private JRadioButton originalLanguageRadio;
    JRadioButton alternativeLanguage1Radio;
    JRadioButton alternativeLanguage2Radio;
    private JPanel printMovementsLabelPanel;
    private TableCellLabel printMovements1Label;
    private TableCellLabel printMovements2Label;
    private JPanel printMovementsPanel;
    JRadioButton movementsPrintRadio;
    private JRadioButton movementsSkipRadio;
    private TableCellLabel printColorLabel;
    private JPanel printColorPanel;
    private JRadioButton colorPrintRadio;
    private JRadioButton blackAndWhitePrintRadio;
    private TableCellLabel outputOptionsLabel;
    private JPanel outputOptionsPanel;
    JCheckBox duplexCheckBox;
    JCheckBox doubleSideOnA3CheckBox;
    JCheckBox rotate180CheckBox;
    private JPanel bottomPanel;
    private JPanel tablesPanel;
    private TopBorderPanel dialogFooter;
    private JPanel footerPanel;

    /**
     * The preferred size is computed first and only then replaced by a stored size when loadBounds
     * finds one, so a size saved on an earlier close takes precedence over the computed one.
     */
    public TaxDeclarationPrintDialog(InstanceContext context) {
        super(context);

        setTitle(WorkbenchHelper.getContext().getTitle());
        setTitleText(localizeAll("MainTitle"));

        // registerDocumentListener computes and returns a Dimension; the body shown registers no
        // listener.
        setPreferredSize(registerDocumentListener());

        // Only the size part of the stored bounds is reused; the stored position plays no part
        // here.
        Dimension current = loadBounds(WorkbenchHelper.getModulePreferences());
        if (current != null) {
            setDialogSize(current);
        }
    }

    @Override
    public void setMinimumSize(Dimension dimension) {
        super.setMinimumSize(dimension);
    }

    @Override
    public Dimension getMinimumSize() {
        return super.getMinimumSize();
    }

    /**
     * Worked case: with a document loaded initUi asks for a height of 920; on a display 768 pixels
     * high 768 < 920, so compactLayout becomes true, while a 1080 pixel display gives false. An
     * unlicensed product is compact regardless of screen size.
     */
    @Override
    protected void onInitialize() {
        Dimension max = getOverwriteAll();
        Dimension expected = initUi();
        if (max.height < expected.height) {
            compactLayout = true;
        } else {
            compactLayout = false;
        }

        if (!isLicensed()) {
            compactLayout = true;
        }
    }

    /**
     * Two candidates go to fitSizes: the wide size with height 768, first passed through clampSize
     * against the screen size, and the narrow size from initUi, which is replaced by the unclamped
     * wide size when the product is unlicensed.
     */
    private Dimension registerDocumentListener() {
        Dimension max = getOverwriteAll();

        Dimension widescreen = clampSize(finishPrint(), max);

        Dimension result = initUi();
        if (!isLicensed()) {
            result = finishPrint();
        }

        return fitSizes(widescreen, result);
    }

    /**
     * Height grows from 820 to 920 when a document is loaded, the case in which buildMainLayout
     * adds the attachment section; the width comes from ColumnWidths.
     */
    private Dimension initUi() {
        return new Dimension(ColumnWidths.getNarrowWidth(), isDocumentLoaded() ? 920 : 820);
    }

    /**
     * Wide variant used as the upper candidate in registerDocumentListener and as the unlicensed
     * size; its height is fixed at 768 whatever the screen.
     */
    private Dimension finishPrint() {
        return new Dimension(ColumnWidths.getWideWidth(), 768);
    }

    /**
     * Takes the display mode of the device that shows the parent frame, so the result is that
     * screen's full resolution, e.g. 1920x1080, not the area left free by other windows.
     */
    private Dimension getOverwriteAll() {
        GraphicsDevice device = getContext().getParentFrame().getGraphicsConfiguration().getDevice();
        int w = device.getDisplayMode().getWidth();
        int h = device.getDisplayMode().getHeight();
        return new Dimension(w, h);
    }

    /**
     * Writes under the same key loadBounds reads, using BorderPainter's text form of the
     * rectangle, so the two methods must keep that key in step.
     */
    private void saveBounds(Preferences preferences) {
        preferences.put("DlgPrintAll.window.bounds", BorderPainter.formatBounds(getBounds()));
    }

    /**
     * Returns just the size of the parsed rectangle, or null when parseBounds yields no rectangle,
     * in which case the constructor keeps the computed preferred size.
     */
    private Dimension loadBounds(Preferences preferences) {
        String bounds = preferences.get("DlgPrintAll.window.bounds", "");
        Rectangle r = BorderPainter.parseBounds(bounds);
        if (r != null) {
            return r.getSize();
        }
        return null;
    }

    @Override
    public void reset() {
        // The current size is logged and stored in module preferences before the base reset runs,
        // which is how the next dialog instance gets its size back through loadBounds.
        LOG.info("debug. size: " + getSize());
        saveBounds(WorkbenchHelper.getModulePreferences());
        super.reset();
    }

    /**
     * Creates three links per section (mark all, mark not printed, remove marks) for the item,
     * listing, secondary and attachment sections, twelve in all; every one reports to this dialog,
     * and since several carry identical text handleOptionEvent tells them apart only by source
     * identity.
     */
    @Override
    protected void initButtons() {
        itemMarkAllLink = new ThemedButton(localizeAll("LinkMarkAll"));
        itemMarkAllLink.addActionListener(this);
        itemMarkNotPrintedLink = new ThemedButton(localizeAll("LinkMarkNotPrinted"));
        itemMarkNotPrintedLink.addActionListener(this);
        itemRemoveMarksLink = new ThemedButton(localizeAll("LinkRemoveMarks"));
        itemRemoveMarksLink.addActionListener(this);
        listingMarkAllLink = new ThemedButton(localizeAll("LinkMarkAll"));
        listingMarkAllLink.addActionListener(this);
        listingMarkNotPrintedLink = new ThemedButton(localizeAll("LinkMarkNotPrinted"));
        listingMarkNotPrintedLink.addActionListener(this);
        listingRemoveMarksLink = new ThemedButton(localizeAll("LinkRemoveMarks"));
        listingRemoveMarksLink.addActionListener(this);
        secondaryMarkAllLink = new ThemedButton(localizeAll("LinkMarkAll"));
        secondaryMarkAllLink.addActionListener(this);
        secondaryMarkNotPrintedLink = new ThemedButton(localizeAll("LinkMarkNotPrinted"));
        secondaryMarkNotPrintedLink.addActionListener(this);
        secondaryRemoveMarksLink = new ThemedButton(localizeAll("LinkRemoveMarks"));
        secondaryRemoveMarksLink.addActionListener(this);
        attachmentMarkAllLink = new ThemedButton(localizeAll("LinkMarkAll"));
        attachmentMarkAllLink.addActionListener(this);
        attachmentMarkNotPrintedLink = new ThemedButton(localizeAll("LinkMarkNotPrinted"));
        attachmentMarkNotPrintedLink.addActionListener(this);
        attachmentRemoveMarksLink = new ThemedButton(localizeAll("LinkRemoveMarks"));
        attachmentRemoveMarksLink.addActionListener(this);
    }

    @Override
    protected void initPageOptions() {
        // Every settings widget it touches is created in initComponents, so initComponents must
        // have run before this hook.
        setupPrintOptions();

        // The PDF check box is not placed in settingsPanel by initComponents; in this class it is
        // reached only through getPdfToggle.
        pdfPrintCheckBox = new JCheckBox(localizeAll("PDFPrint"));
        pdfPrintCheckBox.setOpaque(false);
    }

    /**
     * Each setup method localizes one group of settings rows and applies the AppSettings limits
     * for it; showPrintSettings runs last and may install the listener that couples the duplex, A3
     * and rotate boxes.
     */
    private void setupPrintOptions() {
        setupVersionOptions();
        setupPrinterOptions();

        setupCopiesOptions();
        setupWatermarkOptions();
        setupPlaceDateOptions();
        setupTimestampOptions();
        setupLanguageOptions();
        setupMovementOptions();
        setupColorOptions();

        showPrintSettings();
    }

    private void showPrintSettings() {
        outputOptionsLabel.setText(localizeAll("labelOutputOptions"));
        FontSizes.applyBodyFont(outputOptionsLabel);
        duplexCheckBox.setText(localizeAll("selectionPrintDuplex"));
        doubleSideOnA3CheckBox.setText(localizeAll("selectionPrintDoubleSideOnA3"));
        rotate180CheckBox.setText(localizeAll("selectionRotateDoubleSideOnA3"));
        FontSizes.applyBodyFont(duplexCheckBox);
        FontSizes.applyBodyFont(doubleSideOnA3CheckBox);
        FontSizes.applyBodyFont(rotate180CheckBox);

        // Licensed cases: if duplex is not allowed, A3 and rotate are cleared and locked; the next
        // block then unlocks A3 again when A3 alone is allowed. Example: duplex not allowed, A3
        // allowed gives A3 enabled and rotate locked until A3 is ticked; both not allowed leaves
        // both locked.
        if (isLicensed()) {
            if (!AppSettings.getInstance().isDuplexAllowed()) {
                doubleSideOnA3CheckBox.setSelected(false);
                rotate180CheckBox.setSelected(false);
                doubleSideOnA3CheckBox.setEnabled(false);
                rotate180CheckBox.setEnabled(false);
            }

            if (AppSettings.getInstance().isDuplexAllowed() || AppSettings.getInstance().isDoubleSideOnA3Allowed()) {
                doubleSideOnA3CheckBox.setEnabled(true);
                rotate180CheckBox.setSelected(false);
                rotate180CheckBox.setEnabled(false);
                // The listener couples three boxes: ticking A3 forces duplex on and locks it and
                // unlocks rotate; unticking frees duplex, clears and locks rotate, and enables the
                // getPreviewButton button again. It is only installed when duplex or A3 is
                // allowed.
                doubleSideOnA3CheckBox.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent arg0) {
                        if (doubleSideOnA3CheckBox.isSelected()) {
                            duplexCheckBox.setSelected(true);
                            duplexCheckBox.setEnabled(false);
                            rotate180CheckBox.setEnabled(true);

                            // getPreviewButton returns pdfButton, so without rotate permission
                            // that button stays disabled for as long as A3 is ticked.
                            if (!AppSettings.getInstance().isRotate180Allowed()) {
                                getPreviewButton().setEnabled(false);
                            }

                            // Asks the item model for a later refresh once A3 is ticked;
                            // createPrintModel does the same before it collects items while A3 is
                            // on.
                            itemModel.refreshLater();
                        } else {
                            duplexCheckBox.setEnabled(true);
                            rotate180CheckBox.setSelected(false);
                            rotate180CheckBox.setEnabled(false);
                            getPreviewButton().setEnabled(true);
                        }
                    }
                });
            }
        } else {
            // Unlicensed products get both A3 and rotate unticked and hidden; the duplex box
            // itself stays visible and usable.
            doubleSideOnA3CheckBox.setSelected(false);
            rotate180CheckBox.setSelected(false);
            doubleSideOnA3CheckBox.setVisible(false);
            rotate180CheckBox.setVisible(false);
        }

    }

    /**
     * Design-time texts are replaced by localized ones. The archive radio is hidden, so from the
     * UI only the authorities or taxpayer copy can be chosen, with authorities preselected; all
     * three radios report to this dialog and handleAuxEvent reacts to them.
     */
    private void setupVersionOptions() {
        versionLabel.setText(localizeAll("labelVersion"));
        FontSizes.applyBodyFont(versionLabel);
        authoritiesRadio.setText(localizeAll("selectionAuthorities"));
        taxPayerRadio.setText(localizeAll("selectionTaxPayer"));
        archiveRadio.setText(localizeAll("selectionArchive"));
        FontSizes.applyBodyFont(authoritiesRadio);
        FontSizes.applyBodyFont(taxPayerRadio);
        FontSizes.applyBodyFont(archiveRadio);
        archiveRadio.setVisible(false);

        authoritiesRadio.setSelected(true);
        authoritiesRadio.addActionListener(this);
        taxPayerRadio.addActionListener(this);
        archiveRadio.addActionListener(this);
    }

    /**
     * The link text is the default printer's name or, without one, a setup prompt;
     * onAttachmentToggle renews it after the printer setup dialog is applied, and
     * getAttachmentsToggle exposes this link.
     */
    private void setupPrinterOptions() {
        printerLabel.setText(localizeAll("labelPrinter"));
        FontSizes.applyBodyFont(printerLabel);
        printerSetupLink.setText(getPrinterLinkText());
        printerSetupLink.addActionListener(this);
        FontSizes.applyBodyFont(printerSetupLink);
    }

    private void setupCopiesOptions() {
        copiesLabel.setText(localizeAll("labelCopiesCount"));
        FontSizes.applyBodyFont(copiesLabel);
        // Allows 1 to 10 copies in steps of 1 and starts at 1; the model is installed again here
        // before its editor's text field is configured.
        copiesSpinner.setModel(new SpinnerNumberModel(1, 1, 10, 1));
        JFormattedTextField field = ((JSpinner.NumberEditor) copiesSpinner.getEditor()).getTextField();
        field.setHorizontalAlignment(JTextField.LEADING);
        ((NumberFormatter) field.getFormatter()).setAllowsInvalid(false);
        FontSizes.applyBodyFont(field);
    }

    private void setupWatermarkOptions() {
        watermarkLabel.setText(localizeAll("labelWatermark"));
        FontSizes.applyBodyFont(watermarkLabel);
        // The watermark field is read-only (set in initComponents); its text comes only from
        // updateWatermark.
        updateWatermark();
        FontSizes.applyBodyFont(watermarkField);
    }

    private void setupPlaceDateOptions() {
        placeLabel.setText(localizeAll("labelPlace"));
        FontSizes.applyBodyFont(placeLabel);
        dateLabel.setText(localizeAll("labelDate"));
        FontSizes.applyBodyFont(dateLabel);

        overwriteHintArea.setText(localizeAll("labelOverwriteOnlyIfEmpty"));
        FontSizes.applyBodyFont(overwriteHintArea);

        // Today's date in the application's configured date pattern; the place comes from the
        // loaded document.
        String datePattern = AppContext.getInstance().getFormats().getDatePattern();
        SimpleDateFormat format = new SimpleDateFormat(datePattern);
        dateField.setText(format.format(new Date()));
        FontSizes.applyBodyFont(dateField);

        placeField.setText(getDocument().getPlaceName());
        FontSizes.applyBodyFont(placeField);

        // Overwrite-only-if-empty starts ticked, but when timestamps are disabled it is unticked
        // and hidden together with its hint, so isOverwriteOnlyIfEmpty then reports the unticked
        // state.
        overwriteOnlyIfEmptyCheckBox.setSelected(true);
        if (AppSettings.getInstance().isTimestampDisabled()) {
            overwriteOnlyIfEmptyCheckBox.setSelected(false);
            overwriteOnlyIfEmptyCheckBox.setVisible(false);
            overwriteHintArea.setVisible(false);
        }
    }

    private void setupTimestampOptions() {
        timestampLabel.setText(localizeAll("labelTimestamp"));
        FontSizes.applyBodyFont(timestampLabel);
        timestampAutoRadio.setText(localizeAll("selectionTimestampPrint"));
        timestampSkipRadio.setText(localizeAll("selectionTimestampSkip"));
        timestampManualRadio.setText(localizeAll("selectionTimestampManual"));
        FontSizes.applyBodyFont(timestampAutoRadio);
        FontSizes.applyBodyFont(timestampSkipRadio);
        FontSizes.applyBodyFont(timestampManualRadio);
        timestampDateLabel.setText(localizeAll("labelTimestampDate"));
        FontSizes.applyBodyFont(timestampDateLabel);
        timestampTimeLabel.setText(localizeAll("labelTimestampTime"));
        FontSizes.applyBodyFont(timestampTimeLabel);
        // The manual date field keeps day, month and year and the time field only hours and
        // minutes, which are exactly the fields getPrintDate copies into its calendar.
        timestampDateField.setPattern("dd.MM.yyyy");
        FontSizes.applyBodyFont(timestampDateField);
        timestampTimeField.setPattern("HH:mm");
        FontSizes.applyBodyFont(timestampTimeField);

        timestampAutoRadio.addActionListener(this);
        timestampSkipRadio.addActionListener(this);
        timestampManualRadio.addActionListener(this);
        // Initial sync: unless manual is already selected, the manual date and time panel is
        // hidden and both fields are cleared to null.
        updateTimestampFields();
    }

    private void setupLanguageOptions() {
        alternativeLanguageLabel.setText(localizeAll("labelAlternativeLanguage"));
        FontSizes.applyBodyFont(alternativeLanguageLabel);
        FontSizes.applyBodyFont(originalLanguageRadio);
        FontSizes.applyBodyFont(alternativeLanguage1Radio);
        FontSizes.applyBodyFont(alternativeLanguage2Radio);
        // The label is localized here, but radio visibility and texts are decided entirely in
        // updateLanguageOptions.
        updateLanguageOptions();
    }

    private void setupMovementOptions() {
        printMovements1Label.setText(localizeAll("labelPrintMovements1"));
        FontSizes.applyBodyFont(printMovements1Label);
        printMovements2Label.setText(localizeAll("labelPrintMovements2"));
        FontSizes.applyBodyFont(printMovements2Label);
        movementsPrintRadio.setText(localizeAll("selectionMovementsPrint"));
        FontSizes.applyBodyFont(movementsPrintRadio);
        movementsSkipRadio.setText(localizeAll("selectionMovementsSkip"));
        FontSizes.applyBodyFont(movementsSkipRadio);
        // The two label lines get the preferred height of the radio beside them, so each label
        // line sits level with its radio in the neighbouring panel.
        matchPreferredHeight(printMovements1Label, movementsPrintRadio);
        matchPreferredHeight(printMovements2Label, movementsSkipRadio);
        updateMovementOptions();
    }

    /**
     * Colour is preselected; when colour printing is not allowed black and white is forced and
     * both radios are locked, and initControls then skips restoring the stored colour choice.
     */
    private void setupColorOptions() {
        printColorLabel.setText(localizeAll("labelPrintColor"));
        FontSizes.applyBodyFont(printColorLabel);
        colorPrintRadio.setText(localizeAll("selectionPrintColors"));
        blackAndWhitePrintRadio.setText(localizeAll("selectionPrintBlackAndWait"));
        FontSizes.applyBodyFont(colorPrintRadio);
        FontSizes.applyBodyFont(blackAndWhitePrintRadio);
        colorPrintRadio.setSelected(true);

        if (!AppSettings.getInstance().isColorPrintAllowed()) {
            colorPrintRadio.setSelected(false);
            blackAndWhitePrintRadio.setSelected(true);
            colorPrintRadio.setEnabled(false);
            blackAndWhitePrintRadio.setEnabled(false);
        }
    }

    /**
     * hideOption becomes false when movement printing is not allowed or the product is unlicensed;
     * in that case skip is forced, both radios are locked and both panels of the row are hidden.
     * Otherwise, if movements print by default, print is forced and both radios are locked;
     * otherwise the radios keep their state.
     */
    private void updateMovementOptions() {
        boolean hideOption = true;
        if (!AppSettings.getInstance().isMovementPrintAllowed()) {
            hideOption = false;
        }
        if (!isLicensed()) {
            hideOption = false;
        }
        if (!hideOption) {
            movementsPrintRadio.setEnabled(false);
            movementsSkipRadio.setEnabled(false);
            movementsPrintRadio.setSelected(false);
            movementsSkipRadio.setSelected(true);
            printMovementsLabelPanel.setVisible(false);
            printMovementsPanel.setVisible(false);
        } else if (AppSettings.getInstance().isMovementsPrintedByDefault()) {
            movementsPrintRadio.setEnabled(false);
            movementsSkipRadio.setEnabled(false);
            movementsPrintRadio.setSelected(true);
            movementsSkipRadio.setSelected(false);
        }
    }

    /**
     * Keeps l1's own width and takes the other component's height, e.g. a label preferring 80x16
     * beside a radio preferring 60x21 becomes 80x21.
     */
    private void matchPreferredHeight(Component l1, Component component) {
        Dimension d1 = component.getPreferredSize();
        Dimension d2 = l1.getPreferredSize();
        l1.setPreferredSize(new Dimension(d2.width, d1.height));
    }

    /**
     * Starts by hiding and clearing every language control, so the row only appears when all
     * conditions below hold.
     */
    private void updateLanguageOptions() {
        alternativeLanguageLabelPanel.setVisible(false);
        alternativeLanguagePanel.setVisible(false);
        originalLanguageRadio.setSelected(false);
        originalLanguageRadio.setVisible(false);
        alternativeLanguage1Radio.setSelected(false);
        alternativeLanguage1Radio.setVisible(false);
        alternativeLanguage2Radio.setSelected(false);
        alternativeLanguage2Radio.setVisible(false);

        // Shown only for licensed or limited versions that allow an alternative language and offer
        // more than one language. Example: languages [de, fr] show the original and one
        // alternative; [de, fr, it] also show the second alternative; a single language leaves the
        // row hidden.
        if ((isLicensed() || AppContext.getInstance().isLimitedVersion())
                && AppSettings.getInstance().isAlternativeLanguageAllowed()) {
            List<Locale> locales = AppContext.getInstance().getLanguages();
            if (locales.size() > 1) {
                alternativeLanguageLabelPanel.setVisible(true);
                alternativeLanguagePanel.setVisible(true);
                // The original radio is labelled with AppConfig's primary locale, while the
                // alternatives are found by comparing against the JVM default locale's language in
                // findOtherLocale and findSecondOtherLocale.
                originalLanguageRadio.setText(AppConfig.getInstance().getPrimaryLocale().getDisplayLanguage());
                originalLanguageRadio.setVisible(true);
                originalLanguageRadio.setOpaque(false);
                alternativeLanguage1Radio.setText(findOtherLocale().getDisplayLanguage());
                alternativeLanguage1Radio.setVisible(true);
                alternativeLanguage1Radio.setOpaque(false);
                if (locales.size() > 2) {
                    alternativeLanguage2Radio.setText(findSecondOtherLocale().getDisplayLanguage());
                    alternativeLanguage2Radio.setVisible(true);
                    alternativeLanguage2Radio.setOpaque(false);
                } else if (locales.size() > 3) {
                    LOG.log(Level.WARNING, "Unexpected.", new Exception("Only 2 alternative languages are supported."));
                }
                // Original language is preselected, so createPrintModel sets no locale unless the
                // user picks an alternative.
                originalLanguageRadio.setSelected(true);
            }
        }
    }

    /**
     * Full and trial versions count as licensed; this decides compact layout, the A3 options,
     * movement printing and, together with the limited version, the language choice.
     */
    private boolean isLicensed() {
        return AppContext.getInstance().isFullVersion() || AppContext.getInstance().isTrialVersion();
    }

    /**
     * Chooses exactly one of the two colour radios; initControls calls it with the stored colour
     * choice only when colour printing is allowed.
     */
    @Override
    protected void setPrintColors(boolean colors) {
        if (colors) {
            blackAndWhitePrintRadio.setSelected(false);
            colorPrintRadio.setSelected(true);
        } else {
            colorPrintRadio.setSelected(false);
            blackAndWhitePrintRadio.setSelected(true);
        }
    }

    /**
     * Demo modules always get the demo watermark; otherwise a taxpayer copy gets the copy text and
     * the authorities copy none. isPrintToFile here simply reports whether the taxpayer copy is
     * selected.
     */
    private void updateWatermark() {
        String s = "";
        if (getContext().getMainModule().isDemo()) {
            s = getPrintingText("DemoVersion");
        } else if (isPrintToFile()) {
            s = getPrintingText("CopyForTaxPayer");
        }
        watermarkField.setText(s);
    }

    /**
     * Example: key DemoVersion is looked up as Printing.DemoVersion.text in the Framework message
     * bundle.
     */
    private String getPrintingText(String key) {
        return Messages2.getMessage("Framework", "Printing." + key + ".text");
    }

    /**
     * Returns true while the radio is still null, that is before initComponents;
     * isTaxPayerSelected does the same, so at that stage both report true.
     */
    private boolean isAuthoritiesSelected() {
        if (authoritiesRadio != null) {
            return authoritiesRadio.isSelected();
        }
        return true;
    }

    /**
     * Every create*Model method picks FormType.TaxPayer from this; any other version, including
     * the hidden archive radio, yields FormType.TaxAuthorities.
     */
    final boolean isTaxPayerSelected() {
        if (taxPayerRadio != null) {
            return taxPayerRadio.isSelected();
        }
        return true;
    }

    @Override
    protected JComponent getPrintPanel() {
        // buildMainLayout fills tablesPanel, which initComponents already placed inside mainPanel
        // through bottomPanel, so the returned mainPanel shows the new split panes.
        buildMainLayout();
        return mainPanel;
    }

    /**
     * The accessors from here on hand this dialog's widgets to PrintAllDialog under that class's
     * names: the name field is the place field and the path field is the date field.
     */
    @Override
    protected JTextField getNameField() {
        return placeField;
    }

    @Override
    protected JTextField getPathField() {
        return dateField;
    }

    @Override
    protected JCheckBox getOverwriteCheckBox() {
        return overwriteOnlyIfEmptyCheckBox;
    }

    @Override
    protected JToggleButton getColorToggle() {
        return colorPrintRadio;
    }

    @Override
    protected JToggleButton getPdfToggle() {
        return pdfPrintCheckBox;
    }

    /**
     * getOptions is the item model and getRowModel the attachment model, which stays null when no
     * document was loaded as initPrintOptions ran.
     */
    @Override
    protected FormListTableModel getOptions() {
        return itemModel;
    }

    @Override
    protected PrintAttachmentsTableModel getRowModel() {
        return attachmentModel;
    }

    @Override
    public void refreshAll() {
        // Deferred to the event thread so it may be called from any thread; the attachment table
        // is touched only when its model exists, which requires a loaded document.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (getRowModel() != null) {
                    attachmentTable.invalidate();
                    attachmentTable.repaint();
                }

                secondaryTable.invalidate();
                secondaryTable.repaint();
                listingTable.invalidate();
                listingTable.repaint();
                itemTable.invalidate();
                itemTable.repaint();
            }
        });
    }

    /**
     * Returns the first language differing from the JVM default locale's language, or null when
     * there is none. Example: languages [de, fr, it] with default de give fr.
     */
    private Locale findOtherLocale() {
        for (Locale locale : AppContext.getInstance().getLanguages()) {
            if (!locale.getLanguage().equals(Locale.getDefault().getLanguage())) {
                return locale;
            }
        }
        return null;
    }

    /**
     * counter skips the first non-default language and returns the second. Example: [de, fr, it]
     * with default de skips fr and returns it; [de, fr] returns null.
     */
    private Locale findSecondOtherLocale() {
        List<Locale> locales = AppContext.getInstance().getLanguages();
        int counter = 0;
        for (Locale locale : locales) {
            if (!locale.getLanguage().equals(Locale.getDefault().getLanguage())) {
                if (counter > 0) {
                    return locale;
                } else {
                    counter++;
                }
            }
        }
        return null;
    }

    @Override
    protected JPanel getContentPanel() {
        return contentPanel;
    }

    /**
     * Footer buttons are laid into the TopBorderPanel's content panel, not into footerPanel
     * directly.
     */
    @Override
    protected JPanel getFooterContainer() {
        return dialogFooter.getContentPanel();
    }

    @Override
    protected JButton getCancelButton() {
        return closeButton;
    }

    /**
     * The overwrite-button slot returns previewButton and the preview-button slot returns
     * pdfButton, so code here that disables getPreviewButton() acts on pdfButton.
     */
    @Override
    protected JButton getOverwriteButton() {
        return previewButton;
    }

    @Override
    protected JButton getPrintButton() {
        return printButton;
    }

    @Override
    protected JComponent getAttachmentsToggle() {
        // The printer-setup link fills the attachments-toggle slot; onAttachmentToggle is what
        // opens the printer dialog.
        return printerSetupLink;
    }

    @Override
    protected JButton getPreviewButton() {
        return pdfButton;
    }

    @Override
    protected void setTitleText(String title) {
        dialogHeader.setTitle(title);
    }

    /**
     * Rebuilds every section for the currently selected version. For each section it creates a
     * model and table, optionally carries the old marks across, replaces the holder panel's
     * content and only then assigns the fields, so the previous model is still readable while its
     * marks are copied.
     */
    private void rebuildPanels(boolean preserve) {
        ItemListTableModel newItemModel = createPrintPreferences();
        ItemTable newTable = new ItemTable(newItemModel, compactLayout);
        // With preserve, the old item model's states are copied into the new one before the old
        // model is discarded; on the first build the old model may be null and nothing is copied.
        if (preserve && itemModel != null) {
            newItemModel.restoreStates(itemModel.copyStates());
        }
        itemPanel.removeAll();
        itemPanel.add(createTableSection(newTable), BorderLayout.CENTER);
        itemModel = newItemModel;
        itemTable = newTable;

        // Must come after the item swap above: createDataTableModel reads itemModel's print items
        // and registers its listener on itemModel, so the new listing binds to the new item model.
        ListingPrintTableModel newListingModel = createDataTableModel();
        ListingPrintTable newListingTable = new ListingPrintTable(newListingModel);
        if (preserve && listingModel != null) {
            newListingModel.setChecked(listingModel.getItems());
        }
        listingPanel.removeAll();
        listingPanel.add(createListingSection(newListingTable), BorderLayout.CENTER);
        listingModel = newListingModel;
        listingTable = newListingTable;

        ItemListTableModel newSecondaryModel = createMovementPreferences();
        ItemTable newSecondaryTable = new ItemTable(newSecondaryModel, compactLayout);
        if (preserve && secondaryModel != null) {
            newSecondaryModel.restoreStates(secondaryModel.copyStates());
        }
        secondaryPanel.removeAll();
        secondaryPanel.add(createResizableTableSection(newSecondaryTable), BorderLayout.CENTER);
        secondaryModel = newSecondaryModel;
        secondaryTable = newSecondaryTable;

        // The attachment section exists only with a loaded document; without one, attachmentModel
        // and attachmentTable stay null.
        if (isDocumentLoaded()) {
            PrintAttachmentsTableModel newAttachmentModel = createAttachmentsModel();
            AttachmentPrintTable newAttachmentTable = new AttachmentPrintTable(newAttachmentModel);
            if (preserve && attachmentModel != null) {
                newAttachmentModel.setSelected(attachmentModel.getSelected());
            }
            attachmentPanel.removeAll();
            attachmentPanel.add(createAttachmentSection(newAttachmentTable), BorderLayout.CENTER);
            attachmentModel = newAttachmentModel;
            attachmentTable = newAttachmentTable;
        }
    }

    @Override
    protected boolean handleAuxEvent(ActionEvent actionEvent) {
        if (actionEvent.getSource() == authoritiesRadio ||
                actionEvent.getSource() == taxPayerRadio ||
                actionEvent.getSource() == archiveRadio) {

            // A version change means a different form type, so all sections are rebuilt with their
            // marks preserved, then the watermark, the item states and the dependent controls are
            // brought in line with the new version. Any other source returns false.
            rebuildPanels(true);
            updateWatermark();
            updateCopyForTaxpayer();
            initLayout();
            return true;
        }
        return false;
    }

    @Override
    protected boolean handleExtraEvent(ActionEvent actionEvent) {
        // Handles the three timestamp radios: skipHeaderFooter is updated only while the taxpayer
        // copy is selected, then the manual date and time fields are shown or cleared.
        if (actionEvent.getSource() == timestampManualRadio ||
                actionEvent.getSource() == timestampSkipRadio ||
                actionEvent.getSource() == timestampAutoRadio) {

            if (isTaxPayerSelected()) {
                skipHeaderFooter = timestampSkipRadio.isSelected();
            }

            updateTimestampFields();
            return true;
        }
        return false;
    }

    @Override
    protected boolean handleOptionEvent(ActionEvent actionEvent) {
        // With the authorities copy in single-language mode the listing table is left alone by the
        // item-section links, matching updateDependentControls, which disables the listing links
        // in that case.
        boolean patchListing = true;
        if (isAuthoritiesSelected() && AppSettings.getInstance().isSingleLanguageMode()) {
            patchListing = false;
        }

        // The item-section links act on every section. Mark not printed resets the item and
        // secondary selections but calls checkAll on the listing and selectAll on attachments;
        // attachments are only touched with a loaded document, since their model is null
        // otherwise.
        if (actionEvent.getSource() == itemMarkNotPrintedLink) {
            resetMainSelection();
            if (patchListing) {
                checkAllListing();
            }
            resetSecondarySelection();
            if (isDocumentLoaded()) {
                selectAllAttachments();
            }
            return true;
        }

        if (actionEvent.getSource() == itemMarkAllLink) {
            checkMain();
            if (patchListing) {
                checkListing();
            }
            checkSecondary();
            if (isDocumentLoaded()) {
                checkAttachments();
            }
            return true;
        }

        if (actionEvent.getSource() == itemRemoveMarksLink) {
            uncheckMain();
            if (patchListing) {
                uncheckListing();
            }
            uncheckSecondary();
            if (isDocumentLoaded()) {
                uncheckAttachments();
            }
            return true;
        }

        // The links of the other sections act only on their own table.
        if (actionEvent.getSource() == listingMarkNotPrintedLink) {
            checkAllListing();
            return true;
        }

        if (actionEvent.getSource() == listingMarkAllLink) {
            checkListing();
            return true;
        }

        if (actionEvent.getSource() == listingRemoveMarksLink) {
            uncheckListing();
            return true;
        }

        if (actionEvent.getSource() == secondaryMarkNotPrintedLink) {
            resetSecondarySelection();
            return true;
        }

        if (actionEvent.getSource() == secondaryMarkAllLink) {
            checkSecondary();
            return true;
        }

        if (actionEvent.getSource() == secondaryRemoveMarksLink) {
            uncheckSecondary();
            return true;
        }

        // Attachment links are matched only with a loaded document; without one their model is
        // null and the event falls through to false.
        if (isDocumentLoaded()) {
            if (actionEvent.getSource() == attachmentMarkNotPrintedLink) {
                selectAllAttachments();
                return true;
            }

            if (actionEvent.getSource() == attachmentMarkAllLink) {
                checkAttachments();
                return true;
            }

            if (actionEvent.getSource() == attachmentRemoveMarksLink) {
                uncheckAttachments();
                return true;
            }
        }

        return false;
    }

    /**
     * One thin wrapper per model action; for not printed the item and secondary models use
     * resetSelection, while the listing and attachment models use checkAll and selectAll.
     */
    private void resetMainSelection() {
        itemModel.resetSelection();
    }

    private void checkMain() {
        itemModel.setAllSelected(true);
    }

    private void uncheckMain() {
        itemModel.setAllSelected(false);
    }

    private void checkAllListing() {
        listingModel.checkAll();
    }

    private void checkListing() {
        listingModel.setAllChecked(true);
    }

    private void uncheckListing() {
        listingModel.setAllChecked(false);
    }

    private void resetSecondarySelection() {
        secondaryModel.resetSelection();
    }

    private void checkSecondary() {
        secondaryModel.setAllSelected(true);
    }

    private void uncheckSecondary() {
        secondaryModel.setAllSelected(false);
    }

    private void selectAllAttachments() {
        attachmentModel.selectAll();
    }

    private void checkAttachments() {
        attachmentModel.setAllSelected(true);
    }

    private void uncheckAttachments() {
        attachmentModel.setAllSelected(false);
    }

    @Override
    protected void initDialogButtons() {
        printButton = new DialogButton();
        printButton.setStyle(ButtonStyle.PRIMARY);
        printButton.setText(localizeAll("btnPrint"));
        printButton.addActionListener(this);
        // The print button gets twice its natural width, e.g. a preferred width of 80 becomes 160,
        // with the height unchanged.
        Dimension preferredSize = printButton.getPreferredSize();
        preferredSize.width *= 2;
        printButton.setPreferredSize(preferredSize);
        previewButton = new DialogButton();
        previewButton.setText(localizeAll("btnPreview"));
        previewButton.addActionListener(this);
        closeButton = new DialogButton();
        // The close text comes from the shared Framework bundle; the other three buttons use this
        // dialog's keys.
        closeButton.setText(Messages2.getMessage("Framework", "BaseDialog.button.close.text"));
        closeButton.addActionListener(this);
        pdfButton = new DialogButton();
        pdfButton.setText(localizeAll("btnPdf"));
        pdfButton.addActionListener(this);
    }

    /**
     * Restores the last saved choices; each read falls back to the default shown when a key was
     * never stored. Colour is restored only when colour printing is allowed, so a forced black and
     * white selection is not overwritten.
     */
    @Override
    protected void initControls() {
        if (AppSettings.getInstance().isColorPrintAllowed()) {
            setPrintColors(getContext().getPrintPreferencesForTaxDeclaration().getBoolean("keyFarbigDrucken", false));
        }
        setOverwriteOnlyIfEmpty(getContext().getPrintPreferencesForTaxDeclaration().getBoolean("keyOverwriteOnlyIfEmpty", true));
        setUseAlternativeTimestamp(getUseAlternativeTimestampPref());
        setDuplexPref(getContext().getPrintPreferencesForTaxDeclaration().getBoolean("keyPrintDuplex", false));
        // setDoubleSideOnA3Pref also decides whether rotate may be enabled, so it runs before the
        // rotate flag is restored.
        setDoubleSideOnA3Pref(getContext().getPrintPreferencesForTaxDeclaration().getBoolean("keyPrintA4ToA3", false));
        setRotate180Pref(getContext().getPrintPreferencesForTaxDeclaration().getBoolean("keyRotate180", false));
        // Runs after setUseAlternativeTimestamp, so when both stored flags are true the skip radio
        // ends up selected, because the button group keeps only the latest selection.
        setTimestampSkipped(getSkipHeaderFooterPref());
        setPrintMovements(getPrintMovementsPref());
    }

    /**
     * Stores the current choices under the keys initControls reads: manual timestamp radio to
     * keyUseAlternatimeTimestamp, duplex box to keyPrintDuplex, A3 box to keyPrintA4ToA3, rotate
     * box to keyRotate180 and movement print radio to keyPrintWhMovements.
     */
    @Override
    protected void refreshView() {
        getContext().getPrintPreferencesForTaxDeclaration().putBoolean("keyFarbigDrucken", isPrintColors());
        getContext().getPrintPreferencesForTaxDeclaration().putBoolean("keyOverwriteOnlyIfEmpty", isOverwriteOnlyIfEmpty());
        getContext().getPrintPreferencesForTaxDeclaration().putBoolean("keyUseAlternatimeTimestamp", isFitToPage());
        getContext().getPrintPreferencesForTaxDeclaration().putBoolean("keyPrintDuplex", isCollated());
        getContext().getPrintPreferencesForTaxDeclaration().putBoolean("keyPrintA4ToA3", isDuplexEnabled());
        getContext().getPrintPreferencesForTaxDeclaration().putBoolean("keyRotate180", isReverseOrder());
        // Skip-timestamp and movement choices go to module preferences, the others to the
        // tax-declaration print preferences; skip is saved as true when either the radio or
        // skipHeaderFooter is set.
        WorkbenchHelper.getModulePreferences().putBoolean("keySkipHeaderFooterTimestamp", isSeparateSheets() || skipHeaderFooter);
        WorkbenchHelper.getModulePreferences().putBoolean("keyPrintWhMovements", isPrintBothSides());
    }

    /**
     * Reads the module-preference store that refreshView writes; updateDependentControls also
     * consults it each time the version changes.
     */
    private boolean getSkipHeaderFooterPref() {
        return WorkbenchHelper.getModulePreferences().getBoolean("keySkipHeaderFooterTimestamp", false);
    }

    /**
     * Read both by initControls and by updateDependentControls, which uses it to pick manual or
     * automatic timestamp when skipping is not allowed.
     */
    private boolean getUseAlternativeTimestampPref() {
        return getContext().getPrintPreferencesForTaxDeclaration().getBoolean("keyUseAlternatimeTimestamp", false);
    }

    private boolean getPrintMovementsPref() {
        return WorkbenchHelper.getModulePreferences().getBoolean("keyPrintWhMovements", false);
    }

    /** The printer link shows the printer's name, or asks to set one up while none is known. */
    private String getPrinterLinkText() {
        String name = getDefaultPrinterName();
        return StringUtils.isEmpty(name) ? localizeAll("linkSetupPrinter") : name;
    }

    /**
     * Uses the printer name stored in the printer preferences; when that is empty,
     * ItemFilter.findService is asked with the stored value, and a service it returns has its name
     * stored and saved, so later calls find the name directly.
     */
    private String getDefaultPrinterName() {
        PrinterPreferences prefs = new BlankPaperSettings(getContext()).loadPrinterPreferences();

        String result = prefs.getPrinterName();
        if (StringUtils.isEmpty(result)) {
            PrintService service = ItemFilter.findService(prefs.getPrinterName());
            if (service != null) {
                result = service.getName();
                prefs.setPrinterName(result);
                prefs.savePreferences();
            }
        }

        return result;
    }

    @Override
    protected JComponent buildFooterButtons() {
        // Glue pushes the buttons to the right edge, in the order close, preview, PDF and print,
        // with a wider gap after close.
        ButtonBarBuilder builder = new ButtonBarBuilder(getFooterContainer());

        builder.addGlue();
        builder.addFixed(closeButton);
        builder.addUnrelatedGap();
        builder.addFixed(previewButton);
        builder.addRelatedGap();
        builder.addFixed(pdfButton);
        builder.addRelatedGap();
        builder.addFixed(printButton);

        return builder.getPanel();
    }

    @Override
    protected void onAttachmentToggle() {
        // The setup dialog edits the same BlankPaperSettings printer preferences that
        // getDefaultPrinterName reads.
        PrinterSetupDialog dialog = new PrinterSetupDialog(this,
                new BlankPaperSettings(getContext()));
        dialog.open();

        // The link shows the printer the user applied, read from the stored printer preferences.
        if (dialog.wasApplied()) {
            printerSetupLink.setText(getPrinterLinkText());
        }
    }

    @Override
    public boolean isFitToPage() {
        // Reports whether the manual timestamp radio is selected. Off the event thread the radio
        // is read synchronously through invokeAndWait; if that throws, the error is logged and the
        // holder, created with false, is returned.
        if (EventQueue.isDispatchThread()) {
            return timestampManualRadio.isSelected();
        } else {
            final ValueAccessor<Boolean> result = new ValueHolder<>(false);
            try {
                EventQueue.invokeAndWait(new Runnable() {
                    public void run() {
                        result.setValue(timestampManualRadio.isSelected());
                    }
                });
            } catch (Throwable t) {
                LOG.log(Level.WARNING, "error in isUseAlternatimeTimestamp", t);
            }
            return result.getValue();
        }
    }

    /**
     * Selecting manual also fills both timestamp fields with the current moment. Deselecting only
     * falls back to automatic when neither automatic nor skip is already chosen, so an existing
     * skip choice is kept.
     */
    public void setUseAlternativeTimestamp(boolean selected) {
        if (selected) {
            timestampManualRadio.setSelected(true);
            updateTimestampFields();
        } else {
            if (!timestampAutoRadio.isSelected() && !timestampSkipRadio.isSelected()) {
                timestampAutoRadio.setSelected(true);
            }
        }
    }

    /**
     * Every switch to manual refills both fields with the current moment, overwriting earlier
     * manual input; any other choice hides the panel and nulls both fields.
     */
    private void updateTimestampFields() {
        boolean enabled = timestampManualRadio.isSelected();
        manualTimestampPanel.setVisible(enabled);
        if (enabled) {
            Date now = new Date();
            timestampDateField.setValue(now);
            timestampTimeField.setValue(now);
        } else {
            timestampDateField.setValue(null);
            timestampTimeField.setValue(null);
        }
    }

    /**
     * Returns null unless manual is selected and at least one field holds a value. The calendar
     * starts at now and takes day, month and year from the date field and hour and minute from the
     * time field; seconds and milliseconds stay those of now. Example: date 15.03 of some year and
     * time 14:30 give that day at 14:30 plus the current seconds; with only the time set, today's
     * date at 14:30.
     */
    @Override
    public Date getPrintDate() {
        boolean someDateChecked = false;
        if (isFitToPage()) {
            GregorianCalendar cal = new GregorianCalendar();
            if (getDateTimestamp() != null) {
                someDateChecked = true;
                GregorianCalendar tempDate = new GregorianCalendar();
                tempDate.setTime(getDateTimestamp());
                cal.set(GregorianCalendar.DAY_OF_MONTH, tempDate.get(GregorianCalendar.DAY_OF_MONTH));
                cal.set(GregorianCalendar.MONTH, tempDate.get(GregorianCalendar.MONTH));
                cal.set(GregorianCalendar.YEAR, tempDate.get(GregorianCalendar.YEAR));
            }
            if (getTimeTimestamp() != null) {
                someDateChecked = true;
                GregorianCalendar tempTime = new GregorianCalendar();
                tempTime.setTime(getTimeTimestamp());
                cal.set(GregorianCalendar.HOUR_OF_DAY, tempTime.get(GregorianCalendar.HOUR_OF_DAY));
                cal.set(GregorianCalendar.MINUTE, tempTime.get(GregorianCalendar.MINUTE));
            }

            if (someDateChecked) {
                return cal.getTime();
            }
        }

        return null;
    }

    /**
     * Same event-thread pattern as isFitToPage; on failure the holder's initial null is returned,
     * which getPrintDate treats as an unset field.
     */
    private Date getDateTimestamp() {
        if (EventQueue.isDispatchThread()) {
            return (Date) timestampDateField.getValue();
        } else {
            final ValueAccessor<Date> result = new ValueHolder<>(null);
            try {
                EventQueue.invokeAndWait(new Runnable() {
                    public void run() {
                        result.setValue((Date) timestampDateField.getValue());
                    }
                });
            } catch (Throwable t) {
                LOG.log(Level.WARNING, "error in safeGetDateTimestamp", t);
            }
            return result.getValue();
        }
    }

    /**
     * Counterpart for the time field; a null result means the hour and minute of now are kept.
     */
    private Date getTimeTimestamp() {
        if (EventQueue.isDispatchThread()) {
            return (Date) timestampTimeField.getValue();
        } else {
            final ValueAccessor<Date> result = new ValueHolder<>(null);
            try {
                EventQueue.invokeAndWait(new Runnable() {
                    public void run() {
                        result.setValue((Date) timestampTimeField.getValue());
                    }
                });
            } catch (Throwable t) {
                LOG.log(Level.WARNING, "error in safeGetTimeTimestamp", t);
            }
            return result.getValue();
        }
    }

    @Override
    public void refresh() {
        // Forces the taxpayer copy and locks all version radios, then rebuilds without keeping
        // marks, so every section starts from its models' initial states.
        taxPayerRadio.setSelected(true);
        authoritiesRadio.setEnabled(false);
        taxPayerRadio.setEnabled(false);
        archiveRadio.setEnabled(false);
        rebuildPanels(false);
        updateWatermark();
        updateCopyForTaxpayer();
        initLayout();
    }

    /**
     * Item section model, built with the form type of the selected version and the dlgPrintAll
     * key.
     */
    private ItemListTableModel createPrintPreferences() {
        FormType type = FormType.TaxAuthorities;
        if (isTaxPayerSelected()) {
            type = FormType.TaxPayer;
        }
        return new FormListTableModel2(getContext().getMainModule(), type, "dlgPrintAll");
    }

    private ListingPrintTableModel createDataTableModel() {
        FormType type = FormType.TaxAuthorities;
        if (isTaxPayerSelected()) {
            type = FormType.TaxPayer;
        }

        // The listing's print job is built from the current itemModel's print items, so itemModel
        // must already exist; initPrintOptions and rebuildPanels both create the item model first.
        final ListingPrintTableModel model = new ListingPrintTableModel(PrintPreviewFactory.createPrintJob(getDocument(), itemModel.getPrintItems()), type);

        // After every change to itemModel the listing model is told whether the item table has a
        // selected main entry; each rebuild registers one such listener on the new item model.
        itemModel.addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent tableModelEvent) {
                model.applyLockedCheck(itemModel.hasSelectedMain());
            }
        });

        return model;
    }

    /**
     * Secondary section model, with the same form-type rule and dlgPrintAll key as the item model.
     */
    private ItemListTableModel createMovementPreferences() {
        FormType type = FormType.TaxAuthorities;
        if (isTaxPayerSelected()) {
            type = FormType.TaxPayer;
        }
        return new EvaluationListTableModel(getContext().getMainModule(), type, "dlgPrintAll");
    }

    private PrintAttachmentsTableModel createAttachmentsModel() {
        FormType type = FormType.TaxAuthorities;
        if (isTaxPayerSelected()) {
            type = FormType.TaxPayer;
        }

        // The attachment list is filtered by the numeric code from getFormTypeCode for the
        // selected version.
        return new PrintAttachmentsTableModel(getContext().getAttachmentsManager().getAttachments(), getFormTypeCode(type)) {
            @Override
            protected String attachmentNameHeader() {
                // The column header appends the row count when there are rows, e.g. three
                // attachments give the caption followed by (3); with none the caption stands
                // alone.
                return localizeAll("AttachmentsListCaption") + (getRowCount() > 0 ? " (" + getRowCount() + ")" : "");
            }
        };
    }

    @Override
    protected boolean canPrint() {
        return !getOptions().hasSelection() && !listingModel.hasChecked() && getRowModel().hasSelection();
    }

    @Override
    protected void initPrintOptions() {
        // The holder panels are created here and filled later by the build*Panel methods or
        // rebuildPanels.
        itemPanel = new JPanel(new BorderLayout());
        itemPanel.setOpaque(false);
        listingPanel = new JPanel(new BorderLayout());
        listingPanel.setOpaque(false);
        secondaryPanel = new JPanel(new BorderLayout());
        secondaryPanel.setOpaque(false);
        attachmentPanel = new JPanel(new BorderLayout());
        attachmentPanel.setOpaque(false);

        // Item model first, because createDataTableModel reads it and attaches a listener to it.
        itemModel = createPrintPreferences();
        itemTable = new ItemTable(itemModel, compactLayout);

        listingModel = createDataTableModel();
        listingTable = new ListingPrintTable(listingModel);

        secondaryModel = createMovementPreferences();
        secondaryTable = new ItemTable(secondaryModel, compactLayout);

        // No document means no attachment model or table; every later use of them checks
        // isDocumentLoaded or null first.
        if (isDocumentLoaded()) {
            attachmentModel = createAttachmentsModel();
            attachmentTable = new AttachmentPrintTable(attachmentModel);
        }
    }

    /**
     * TaxAuthorities maps to 1 and every other type, TaxPayer included, to 7.
     */
    private byte getFormTypeCode(FormType type) {
        switch (type) {
            case TaxAuthorities:
                return 1;
            default:
                return 7;
        }
    }

    /**
     * A loaded document always gives the layout with the attachment section; otherwise
     * isSingleTableLayout chooses between the item-plus-listing-plus-secondary layout and the
     * item-plus-listing layout.
     */
    private JComponent buildMainLayout() {
        if (isDocumentLoaded()) {
            return buildLayoutWithThreeTables();
        }
        if (isSingleTableLayout()) {
            return buildLayoutWithTwoTables();
        }
        return buildLayoutWithOneTable();
    }

    /**
     * True only when neither the one-table nor the wide layout flag of AppConfig is set.
     */
    private boolean isSingleTableLayout() {
        if (AppConfig.getInstance().isOneTableLayout()) {
            return false;
        }
        if (AppConfig.getInstance().isWideLayout()) {
            return false;
        }
        return true;
    }

    private JComponent buildLayoutWithOneTable() {
        JComponent middle = buildMiddlePanel();
        JComponent bottom = buildBottomPanel();

        // Items on top, listing below; a resize weight of 1.0 gives all extra height to the item
        // section, so the listing keeps its size when the dialog grows.
        JSplitPane bottomSplitPane = new ResizableSplitPane();
        bottomSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        bottomSplitPane.setTopComponent(bottom);
        bottomSplitPane.setBottomComponent(middle);
        bottomSplitPane.setResizeWeight(1.0);

        PanelBuilder builder = new PanelBuilder(
                new FormLayout("fill:pref:grow", "fill:pref:grow"),
                tablesPanel);
        builder.add(bottomSplitPane, new CellConstraints().xy(1, 1));
        builder.getPanel().setOpaque(false);

        // Runs after the first layout pass, when middle has a real size, and makes that size the
        // listing section's minimum so the divider cannot squeeze it further.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                bottomSplitPane.getBottomComponent().setMinimumSize(middle.getSize());
            }
        });

        return builder.getPanel();
    }

    private JComponent buildLayoutWithTwoTables() {
        JComponent top = buildTopPanel();
        JComponent middle = buildMiddlePanel();
        JComponent bottom = buildBottomPanel();

        // Listing above secondary inside the middle split, and that split below the item section,
        // so from top to bottom the order is items, listing, secondary.
        JSplitPane middleSplitPane = new ResizableSplitPane();
        middleSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        middleSplitPane.setTopComponent(middle);
        middleSplitPane.setBottomComponent(top);
        middleSplitPane.setResizeWeight(1.0);

        JSplitPane bottomSplitPane = new ResizableSplitPane();
        bottomSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        bottomSplitPane.setTopComponent(bottom);
        bottomSplitPane.setBottomComponent(middleSplitPane);
        bottomSplitPane.setResizeWeight(1.0);

        PanelBuilder builder = new PanelBuilder(
                new FormLayout("fill:pref:grow", "fill:pref:grow"),
                tablesPanel);
        builder.add(bottomSplitPane, new CellConstraints().xy(1, 1));
        builder.getPanel().setOpaque(false);

        // After the first layout each section's laid-out size becomes its minimum, so dragging a
        // divider cannot shrink any section below its initial size.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                middleSplitPane.getTopComponent().setMinimumSize(middle.getSize());
                middleSplitPane.getBottomComponent().setMinimumSize(top.getSize());
                bottomSplitPane.getBottomComponent().setMinimumSize(middleSplitPane.getSize());
            }
        });

        return builder.getPanel();
    }

    private JComponent buildLayoutWithThreeTables() {
        JComponent top = buildTopPanel();
        JComponent middle = buildMiddlePanel();
        JComponent attachments = buildAttachmentsPanel();
        JComponent bottom = buildBottomPanel();

        // Innermost split puts the secondary section above attachments; the outer splits add the
        // listing and then the item section above, giving from top to bottom items, listing,
        // secondary, attachments.
        JSplitPane topSplitPane = new ResizableSplitPane();
        topSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        topSplitPane.setTopComponent(top);
        topSplitPane.setBottomComponent(attachments);
        topSplitPane.setResizeWeight(1.0);

        JSplitPane middleSplitPane = new ResizableSplitPane();
        middleSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        middleSplitPane.setTopComponent(middle);
        middleSplitPane.setBottomComponent(topSplitPane);
        middleSplitPane.setResizeWeight(1.0);

        JSplitPane bottomSplitPane = new ResizableSplitPane();
        bottomSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        bottomSplitPane.setTopComponent(bottom);
        bottomSplitPane.setBottomComponent(middleSplitPane);
        bottomSplitPane.setResizeWeight(1.0);

        PanelBuilder builder = new PanelBuilder(
                new FormLayout("fill:pref:grow", "fill:pref:grow"),
                tablesPanel);
        builder.add(bottomSplitPane, new CellConstraints().xy(1, 1));
        builder.getPanel().setOpaque(false);

        // Deferred until layout has given every section its size; those sizes then become the
        // minimum sizes of the split pane children.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                topSplitPane.getTopComponent().setMinimumSize(toMinimumSize(top.getSize()));
                topSplitPane.getBottomComponent().setMinimumSize(toMinimumSize(attachments.getSize()));
                middleSplitPane.getTopComponent().setMinimumSize(toMinimumSize(middle.getSize()));
                middleSplitPane.getBottomComponent().setMinimumSize(toMinimumSize(topSplitPane.getSize()));
                bottomSplitPane.getBottomComponent().setMinimumSize(toMinimumSize(middleSplitPane.getSize()));
            }
        });

        return builder.getPanel();
    }

    private Dimension toMinimumSize(Dimension size) {
        // Returns the size unchanged, so each minimum equals the section's size from the first
        // layout.
        return size;
    }

    private JComponent buildTopPanel() {
        // BorderLayout CENTER replaces whatever the holder showed before, so this can run after
        // rebuildPanels without leaving a stale table behind.
        secondaryPanel.add(createResizableTableSection(secondaryTable), BorderLayout.CENTER);
        // Rows: a 4dlu gap from the divider above, the link bar, a 1dlu gap, then the table taking
        // all remaining height.
        PanelBuilder builder = new PanelBuilder(
                new FormLayout("fill:pref:grow", "4dlu, pref, 1dlu, fill:pref:grow"));
        CellConstraints cc = new CellConstraints();
        builder.add(buildTopButtonBar(), cc.xy(1, 2));
        builder.add(secondaryPanel, cc.xy(1, 4));
        builder.getPanel().setOpaque(false);
        return builder.getPanel();
    }

    private Component buildTopButtonBar() {
        PanelBuilder builder = new PanelBuilder(
                new FormLayout("pref, 4dlu:grow, pref, 8dlu, pref, 8dlu, pref", "pref"));
        CellConstraints cc = new CellConstraints();
        builder.add(secondaryMarkAllLink, cc.xy(3, 1));
        builder.add(secondaryMarkNotPrintedLink, cc.xy(5, 1));
        builder.add(secondaryRemoveMarksLink, cc.xy(7, 1));
        builder.getPanel().setOpaque(false);
        return builder.getPanel();
    }

    private JComponent buildMiddlePanel() {
        listingPanel.add(createListingSection(listingTable), BorderLayout.CENTER);
        PanelBuilder builder = new PanelBuilder(
                new FormLayout("fill:pref:grow", "4dlu, pref, 1dlu, fill:pref:grow"));
        CellConstraints cc = new CellConstraints();
        builder.add(buildMiddleButtonBar(), cc.xy(1, 2));
        builder.add(listingPanel, cc.xy(1, 4));
        builder.getPanel().setOpaque(false);
        return builder.getPanel();
    }

    private Component buildMiddleButtonBar() {
        PanelBuilder builder = new PanelBuilder(
                new FormLayout("pref, 4dlu:grow, pref, 8dlu, pref, 8dlu, pref", "pref"));
        CellConstraints cc = new CellConstraints();
        builder.add(listingMarkAllLink, cc.xy(3, 1));
        builder.add(listingMarkNotPrintedLink, cc.xy(5, 1));
        builder.add(listingRemoveMarksLink, cc.xy(7, 1));
        builder.getPanel().setOpaque(false);
        return builder.getPanel();
    }

    private JComponent buildBottomPanel() {
        itemPanel.add(createTableSection(itemTable), BorderLayout.CENTER);
        PanelBuilder builder = new PanelBuilder(
                new FormLayout("fill:pref:grow", "pref, 1dlu, fill:pref:grow"));
        CellConstraints cc = new CellConstraints();
        builder.add(buildBottomButtonBar(), cc.xy(1, 1));
        builder.add(itemPanel, cc.xy(1, 3));
        builder.getPanel().setOpaque(false);
        return builder.getPanel();
    }

    private Component buildBottomButtonBar() {
        PanelBuilder builder = new PanelBuilder(
                new FormLayout("pref, 4dlu:grow, pref, 8dlu, pref, 8dlu, pref", "pref"));
        CellConstraints cc = new CellConstraints();
        builder.add(itemMarkAllLink, cc.xy(3, 1));
        builder.add(itemMarkNotPrintedLink, cc.xy(5, 1));
        builder.add(itemRemoveMarksLink, cc.xy(7, 1));
        builder.getPanel().setOpaque(false);
        return builder.getPanel();
    }

    private JComponent buildAttachmentsPanel() {
        attachmentPanel.add(createAttachmentSection(attachmentTable), BorderLayout.CENTER);
        PanelBuilder builder = new PanelBuilder(
                new FormLayout("fill:pref:grow", "4dlu, pref, 1dlu, fill:pref:grow"));
        CellConstraints cc = new CellConstraints();
        builder.add(buildAttachmentsButtonBar(), cc.xy(1, 2));
        builder.add(attachmentPanel, cc.xy(1, 4));
        builder.getPanel().setOpaque(false);
        return builder.getPanel();
    }

    private Component buildAttachmentsButtonBar() {
        PanelBuilder builder = new PanelBuilder(
                new FormLayout("pref, 4dlu:grow, pref, 8dlu, pref, 8dlu, pref", "pref"));
        CellConstraints cc = new CellConstraints();
        builder.add(attachmentMarkAllLink, cc.xy(3, 1));
        builder.add(attachmentMarkNotPrintedLink, cc.xy(5, 1));
        builder.add(attachmentRemoveMarksLink, cc.xy(7, 1));
        builder.getPanel().setOpaque(false);
        return builder.getPanel();
    }

    /**
     * Columns are set up and re-pinned on resize; the viewport is sized for four rows of this
     * table in either layout mode.
     */
    private JComponent createTableSection(ConfiguredTable table) {
        table.setupColumns();
        addResizeListener((JTable) table);
        int visibleRows = !compactLayout ? 10 : 7;
        return wrapWithPadding(ScrollPaneFactory.createScrollPane(table,
                ScrollPaneFactory.computeViewportHeight(table, 4)));
    }

    /**
     * Compact: 4 rows with a document, 6 without, and 3 when the table has fewer than 4 rows.
     * Otherwise 5 or 7, and 4 when it has fewer than 5 rows. Example: compact, no document, 2 rows
     * gives 3; normal, document, 10 rows gives 5.
     */
    private JComponent createListingSection(ListingPrintTable table) {
        table.setupColumns();
        addResizeListener(table);
        int visibleRows;
        if (compactLayout) {
            visibleRows = isDocumentLoaded() ? 4 : 6;
            if (table.getRowCount() < 4) {
                visibleRows = 3;
            }
        } else {
            visibleRows = isDocumentLoaded() ? 5 : 7;
            if (table.getRowCount() < 5) {
                visibleRows = 4;
            }
        }
        return wrapWithPadding(ScrollPaneFactory.createScrollPane(table,
                ScrollPaneFactory.computeViewportHeight(table, visibleRows)));
    }

    /**
     * Same row rules as the listing section, applied to the secondary form table.
     */
    private JComponent createResizableTableSection(ConfiguredTable table) {
        table.setupColumns();
        addResizeListener((JTable) table);
        int visibleRows;
        if (compactLayout) {
            visibleRows = isDocumentLoaded() ? 4 : 6;
            if (table.getRowCount() < 4) {
                visibleRows = 3;
            }
        } else {
            visibleRows = isDocumentLoaded() ? 5 : 7;
            if (table.getRowCount() < 5) {
                visibleRows = 4;
            }
        }
        return wrapWithPadding(ScrollPaneFactory.createScrollPane(table,
                ScrollPaneFactory.computeViewportHeight(table, visibleRows)));
    }

    /**
     * Normal layout shows 4 rows, compact 3, and an empty table 2. The count is computed only once
     * and kept in cachedRowCount, so after a rebuild the attachment section keeps its first height
     * even if the number of attachments changed.
     */
    private JComponent createAttachmentSection(AttachmentPrintTable table) {
        table.setupColumns();
        addResizeListener(table);
        int visibleRows;
        if (cachedRowCount <= 0) {
            visibleRows = !compactLayout ? 4 : 3;
            if (table.getRowCount() == 0) {
                visibleRows = 2;
            }
            cachedRowCount = visibleRows;
        } else {
            visibleRows = cachedRowCount;
        }
        return wrapWithPadding(ScrollPaneFactory.createScrollPane(table,
                ScrollPaneFactory.computeViewportHeight(table, visibleRows)));
    }

    /**
     * Every resize of the table re-runs fixColumnWidths, so width changes go to the first column
     * only.
     */
    private void addResizeListener(JTable table) {
        table.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent componentEvent) {
                fixColumnWidths(table);
            }
        });
    }

    // Freezes all columns except the first and gives the first one the remaining width.
    private static void fixColumnWidths(JTable table) {
        // Example: table width 600 with columns 1 and 2 at 100 and 150 gives 250 for the others,
        // pins those two at exactly their width, and asks 350 for column 0. A width of 0 before
        // layout, or a non-positive remainder, leaves column 0 alone.
        int totalWidth = table.getWidth();
        if (totalWidth > 0) {
            int otherWidth = 0;
            for (int i = 1; i < table.getColumnCount(); i++) {
                TableColumn column = table.getColumnModel().getColumn(i);
                int width = column.getWidth();
                otherWidth += width;
                column.setMinWidth(width);
                column.setMaxWidth(width);
            }
            int width0 = totalWidth - otherWidth;
            if (width0 > 0) {
                table.getColumnModel().getColumn(0).setPreferredWidth(width0);
            }
        }
    }

    private JComponent wrapWithPadding(JComponent content) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setOpaque(false);
        // A 2 pixel top inset separates the table's scroll pane from the link bar above it.
        panel.setBorder(new EmptyBorder(2, 0, 0, 0));
        panel.add(content, BorderLayout.CENTER);
        return panel;
    }

    private void updateCopyForTaxpayer() {
        // Puts every item row into the state for the selected version, true for the taxpayer copy.
        itemModel.setAllStates(isTaxPayerSelected());
    }

    @Override
    protected void initLayout() {
        // Runs updateDependentControls synchronously on the event thread from any thread; if
        // invokeAndWait throws, the failure is only logged and the controls stay as they were.
        if (EventQueue.isDispatchThread()) {
            updateDependentControls();
        } else {
            try {
                EventQueue.invokeAndWait(new Runnable() {
                    public void run() {
                        updateDependentControls();
                    }
                });
            } catch (Throwable t) {
                LOG.log(Level.WARNING, "error in processDifferencesBetweenOfficialCopyAndCopyForTaxpayer", t);
            }
        }
    }

    final void updateDependentControls() {
        boolean taxpayer = isTaxPayerSelected();
        // Item and listing models are switched to the selected version before the radios below are
        // adjusted.
        itemModel.applyMode(taxpayer);
        listingModel.setLockState(taxpayer);

        // Authorities copy without taxpayer-copy permission: skip is locked out and the stored
        // alternative-timestamp flag picks manual or automatic. In every other case skip is
        // usable, and a stored skip flag selects it.
        if (!taxpayer && !AppSettings.getInstance().isTaxPayerCopyAllowed()) {
            timestampSkipRadio.setEnabled(false);
            if (getUseAlternativeTimestampPref()) {
                timestampManualRadio.setSelected(true);
            } else {
                timestampAutoRadio.setSelected(true);
            }
        } else {
            timestampSkipRadio.setEnabled(true);
            if (getSkipHeaderFooterPref()) {
                timestampSkipRadio.setSelected(true);
            }
        }

        // Called after the timestamp radios change, because selecting them programmatically does
        // not fire their action listeners, so the manual panel and fields would otherwise not
        // follow.
        updateTimestampFields();

        // With movement printing allowed, the taxpayer copy unlocks both radios; the authorities
        // copy forces print and locks them when movements print by default, and otherwise leaves
        // them as they are.
        if (AppSettings.getInstance().isMovementPrintAllowed()) {
            if (taxpayer) {
                movementsPrintRadio.setEnabled(true);
                movementsSkipRadio.setEnabled(true);
            } else {
                if (AppSettings.getInstance().isMovementsPrintedByDefault()) {
                    movementsPrintRadio.setEnabled(false);
                    movementsSkipRadio.setEnabled(false);
                    movementsPrintRadio.setSelected(true);
                    movementsSkipRadio.setSelected(false);
                }
            }
        }

        // With A3 allowed but duplex not, A3 and rotate are unticked on every version change and
        // usable only for the taxpayer copy.
        if (!AppSettings.getInstance().isDuplexAllowed() && AppSettings.getInstance().isDoubleSideOnA3Allowed()) {
            doubleSideOnA3CheckBox.setSelected(false);
            rotate180CheckBox.setSelected(false);
            doubleSideOnA3CheckBox.setEnabled(taxpayer);
            rotate180CheckBox.setEnabled(taxpayer);
        }

        // Listing links are disabled for the authorities copy in single-language mode, the same
        // condition under which handleOptionEvent leaves the listing alone.
        if (isAuthoritiesSelected() && AppSettings.getInstance().isSingleLanguageMode()) {
            listingMarkAllLink.setEnabled(false);
            listingMarkNotPrintedLink.setEnabled(false);
            listingRemoveMarksLink.setEnabled(false);
        } else {
            listingMarkAllLink.setEnabled(true);
            listingMarkNotPrintedLink.setEnabled(true);
            listingRemoveMarksLink.setEnabled(true);
        }
    }

    /**
     * Reports whether movements are to be printed; refreshView stores this value as
     * keyPrintWhMovements. Off the event thread a failed read is logged and yields false.
     */
    @Override
    public boolean isPrintBothSides() {
        if (EventQueue.isDispatchThread()) {
            return movementsPrintRadio.isSelected();
        } else {
            final ValueAccessor<Boolean> result = new ValueHolder<>(false);
            try {
                EventQueue.invokeAndWait(new Runnable() {
                    public void run() {
                        result.setValue(movementsPrintRadio.isSelected());
                    }
                });
            } catch (Throwable t) {
                LOG.log(Level.WARNING, "error in isPrintMovements", t);
            }
            return result.getValue();
        }
    }

    /**
     * The movement radios share a button group, so selecting one deselects the other.
     */
    public void setPrintMovements(boolean print) {
        if (print) {
            movementsPrintRadio.setSelected(true);
        } else {
            movementsSkipRadio.setSelected(true);
        }
    }

    /**
     * Reports the duplex check box, saved by refreshView as keyPrintDuplex; off the event thread a
     * failed read is logged and yields false.
     */
    @Override
    public boolean isCollated() {
        if (EventQueue.isDispatchThread()) {
            return duplexCheckBox.isSelected();
        } else {
            final ValueAccessor<Boolean> result = new ValueHolder<>(false);
            try {
                EventQueue.invokeAndWait(new Runnable() {
                    public void run() {
                        result.setValue(duplexCheckBox.isSelected());
                    }
                });
            } catch (Throwable t) {
                LOG.log(Level.WARNING, "error in isPrintDuplex", t);
            }
            return result.getValue();
        }
    }

    protected void setDuplexPref(boolean enabled) {
        duplexCheckBox.setSelected(enabled);
    }

    /**
     * Reports the A3 check box; createPrintModel uses it to refresh the item model and to filter
     * the collected print model, and refreshView stores it as keyPrintA4ToA3.
     */
    @Override
    public boolean isDuplexEnabled() {
        if (EventQueue.isDispatchThread()) {
            return doubleSideOnA3CheckBox.isSelected();
        } else {
            final ValueAccessor<Boolean> result = new ValueHolder<>(false);
            try {
                EventQueue.invokeAndWait(new Runnable() {
                    public void run() {
                        result.setValue(doubleSideOnA3CheckBox.isSelected());
                    }
                });
            } catch (Throwable t) {
                LOG.log(Level.WARNING, "error in isPrintDoubleSideOnA3", t);
            }
            return result.getValue();
        }
    }

    /**
     * Rotate becomes usable only when the A3 box is both enabled and ticked; otherwise it is
     * unticked and locked. Example: stored A3 true but the box locked by showPrintSettings gives
     * rotate unticked and locked, even though A3 itself stays ticked.
     */
    protected void setDoubleSideOnA3Pref(boolean enabled) {
        doubleSideOnA3CheckBox.setSelected(enabled);
        if (doubleSideOnA3CheckBox.isEnabled() && doubleSideOnA3CheckBox.isSelected()) {
            rotate180CheckBox.setEnabled(true);
        } else {
            rotate180CheckBox.setSelected(false);
            rotate180CheckBox.setEnabled(false);
        }

        // A stored A3 flag without rotate permission disables the getPreviewButton button,
        // pdfButton, just as ticking A3 by hand does.
        if (enabled && !AppSettings.getInstance().isRotate180Allowed()) {
            getPreviewButton().setEnabled(false);
        }
    }

    /**
     * Reports the rotate check box, saved by refreshView as keyRotate180; a failed off-thread read
     * gives false.
     */
    @Override
    public boolean isReverseOrder() {
        if (EventQueue.isDispatchThread()) {
            return rotate180CheckBox.isSelected();
        } else {
            final ValueAccessor<Boolean> result = new ValueHolder<>(false);
            try {
                EventQueue.invokeAndWait(new Runnable() {
                    public void run() {
                        result.setValue(rotate180CheckBox.isSelected());
                    }
                });
            } catch (Throwable t) {
                LOG.log(Level.WARNING, "error in isRotate180", t);
            }
            return result.getValue();
        }
    }

    protected void setRotate180Pref(boolean enabled) {
        rotate180CheckBox.setSelected(enabled);
    }

    /**
     * Never below 1: a null value from a failed off-thread read or a non-number counts as 1, and
     * Math.max lifts anything lower. Example: 3 gives 3, null gives 1.
     */
    @Override
    public int getCopies() {
        int copies = 1;
        Object value = getCopyCountValue();
        if (value instanceof Number) {
            copies = Math.max(copies, ((Number) value).intValue());
        }
        return copies;
    }

    /**
     * Returns the spinner's raw value object; getCopies does the number check, so this may return
     * null.
     */
    private Object getCopyCountValue() {
        if (EventQueue.isDispatchThread()) {
            return copiesSpinner.getValue();
        } else {
            final ValueAccessor<Object> result = new ValueHolder<>(null);
            try {
                EventQueue.invokeAndWait(new Runnable() {
                    public void run() {
                        result.setValue(copiesSpinner.getValue());
                    }
                });
            } catch (Throwable t) {
                LOG.log(Level.WARNING, "error in safeGetCountCopies", t);
            }
            return result.getValue();
        }
    }

    @Override
    protected PrintJobSpec createPrintModel() {
        PrintJobSpec printModel = new PrintJobSpec();
        // Only when alternative languages exist; the locale is looked up again by position, so it
        // matches the radio texts set in updateLanguageOptions only while the language list and
        // default locale are unchanged. With the original language selected no locale is set.
        if (AppContext.getInstance().hasAlternativeLanguages()) {
            if (isAlternativeLanguage1Selected()) {
                Locale locale = findOtherLocale();
                printModel.setLocale(locale);
                LOG.info("Attention. Alternatival language is set: " + locale);
            } else if (isAlternativeLanguage2Selected()) {
                Locale locale = findSecondOtherLocale();
                printModel.setLocale(locale);
                LOG.info("Attention. Alternatival language is set: " + locale);
            }
        }

        // Refreshes the item model before its selected items are collected while A3 is on, like
        // the A3 check box listener does.
        if (isDuplexEnabled()) {
            getOptions().refreshLater();
        }

        // Collection order is items, listing, secondary and, last, attachments.
        getOptions().addSelectedItemsTo(printModel);
        listingModel.collectAll(printModel);
        secondaryModel.addSelectedItemsTo(printModel);

        // The A3 filter runs on the collected items, listing and secondary entries before
        // attachments are added, so attachments are never passed through it.
        if (isDuplexEnabled()) {
            ItemFilter.applyFilter(printModel);
        }

        // Attachments are collected only with a loaded document, since getRowModel is null
        // otherwise.
        if (isDocumentLoaded()) {
            getRowModel().collectSelected(printModel);
        }

        return printModel;
    }

    /**
     * Reads the first alternative radio on the event thread; a failed off-thread read is logged
     * and counts as not selected, so no locale is set.
     */
    private boolean isAlternativeLanguage1Selected() {
        if (EventQueue.isDispatchThread()) {
            return alternativeLanguage1Radio.isSelected();
        } else {
            final ValueAccessor<Boolean> result = new ValueHolder<>(false);
            try {
                EventQueue.invokeAndWait(new Runnable() {
                    public void run() {
                        result.setValue(alternativeLanguage1Radio.isSelected());
                    }
                });
            } catch (Throwable t) {
                LOG.log(Level.WARNING, "error in isAlternatibeLanguage1Selected", t);
            }
            return result.getValue();
        }
    }

    /**
     * Same for the second alternative radio, which is only visible when more than two languages
     * exist.
     */
    private boolean isAlternativeLanguage2Selected() {
        if (EventQueue.isDispatchThread()) {
            return alternativeLanguage2Radio.isSelected();
        } else {
            final ValueAccessor<Boolean> result = new ValueHolder<>(false);
            try {
                EventQueue.invokeAndWait(new Runnable() {
                    public void run() {
                        result.setValue(alternativeLanguage2Radio.isSelected());
                    }
                });
            } catch (Throwable t) {
                LOG.log(Level.WARNING, "error in isAlternatibeLanguage2Selected", t);
            }
            return result.getValue();
        }
    }

    /**
     * True when the taxpayer copy is selected; updateWatermark relies on it for the copy
     * watermark. A failed off-thread read is logged and gives false.
     */
    @Override
    public boolean isPrintToFile() {
        if (EventQueue.isDispatchThread()) {
            return isTaxPayerSelected();
        } else {
            final ValueAccessor<Boolean> result = new ValueHolder<>(false);
            try {
                EventQueue.invokeAndWait(new Runnable() {
                    public void run() {
                        result.setValue(isTaxPayerSelected());
                    }
                });
            } catch (Throwable t) {
                LOG.log(Level.WARNING, "error in isCopyForTaxpayer", t);
            }
            return result.getValue();
        }
    }

    /**
     * Reports the skip-timestamp radio; refreshView ORs it with skipHeaderFooter when saving. A
     * failed off-thread read is logged and gives false.
     */
    @Override
    public boolean isSeparateSheets() {
        if (EventQueue.isDispatchThread()) {
            return timestampSkipRadio.isSelected();
        }
        final ValueAccessor<Boolean> result = new ValueHolder<>(false);
        try {
            EventQueue.invokeAndWait(new Runnable() {
                public void run() {
                    result.setValue(timestampSkipRadio.isSelected());
                }
            });
        } catch (Throwable t) {
            LOG.log(Level.WARNING, "error in isSkipHeaderFooterTimestamp", t);
        }
        return result.getValue();
    }

    /**
     * Skipping also hides and clears the manual fields; not skipping only falls back to automatic
     * when neither automatic nor manual is chosen, so a manual choice survives.
     */
    protected final void setTimestampSkipped(boolean skip) {
        if (skip) {
            timestampSkipRadio.setSelected(true);
            updateTimestampFields();
        } else if (!timestampAutoRadio.isSelected() && !timestampManualRadio.isSelected()) {
            timestampAutoRadio.setSelected(true);
        }
    }

    protected boolean hasExtraItems() {
        return false;
    }

    @Override
    protected boolean isReadyToPrint() {
        // Ready as soon as any table has a selection. itemModel is used without a null check, so
        // initPrintOptions must have run; the other three models are checked, and attachmentModel
        // is null without a document.
        if (itemModel.hasSelection()) {
            return true;
        }

        if (listingModel != null && listingModel.hasChecked()) {
            return true;
        }

        if (secondaryModel != null && secondaryModel.hasSelection()) {
            return true;
        }

        if (attachmentModel != null && attachmentModel.hasSelection()) {
            return true;
        }

        return false;
    }

    @Override
    protected boolean needsAttachmentPrompt() {
        // Asks for the attachment prompt in exactly the cases in which isReadyToPrint is true.
        return isReadyToPrint();
    }

    /**
     * Builds every widget and the static FormLayout grid with hard-coded texts; most of those
     * texts are replaced by localized ones in the setup methods, and the setup methods must run
     * after this one because they dereference these fields.
     */
    @Override
    protected void initComponents() {
        contentPanel = new JPanel();
        dialogHeader = new DialogHeader();
        mainPanel = new JPanel();
        scrollWrapper = new SmoothScrollPane();
        settingsPanel = new JPanel();
        versionLabel = new TableCellLabel();
        versionPanel = new JPanel();
        authoritiesRadio = new JRadioButton();
        taxPayerRadio = new JRadioButton();
        archiveRadio = new JRadioButton();
        printerLabel = new TableCellLabel();
        printerLinkPanel = new JPanel();
        printerSetupLink = new ThemedButton();
        copiesLabel = new TableCellLabel();
        copiesPanel = new JPanel();
        copiesSpinner = new JSpinner();
        watermarkLabel = new TableCellLabel();
        watermarkField = new JTextField();
        placeLabel = new TableCellLabel();
        placeField = new JTextField();
        dateLabel = new TableCellLabel();
        dateField = new DateEntryField();
        overwritePanel = new JPanel();
        overwriteCheckPanel = new JPanel();
        overwriteOnlyIfEmptyCheckBox = new JCheckBox();
        overwriteHintArea = new JTextArea();
        timestampLabel = new TableCellLabel();
        timestampPanel = new JPanel();
        timestampAutoRadio = new JRadioButton();
        timestampSkipRadio = new JRadioButton();
        timestampManualRadio = new JRadioButton();
        manualTimestampPanel = new JPanel();
        timestampDateLabel = new TableCellLabel();
        timestampDateField = new DateEntryField();
        timestampTimeLabel = new TableCellLabel();
        timestampTimeField = new DateEntryField();
        alternativeLanguageLabelPanel = new JPanel();
        alternativeLanguageLabel = new TableCellLabel();
        alternativeLanguagePanel = new JPanel();
        originalLanguageRadio = new JRadioButton();
        alternativeLanguage1Radio = new JRadioButton();
        alternativeLanguage2Radio = new JRadioButton();
        printMovementsLabelPanel = new JPanel();
        printMovements1Label = new TableCellLabel();
        printMovements2Label = new TableCellLabel();
        printMovementsPanel = new JPanel();
        movementsPrintRadio = new JRadioButton();
        movementsSkipRadio = new JRadioButton();
        printColorLabel = new TableCellLabel();
        printColorPanel = new JPanel();
        colorPrintRadio = new JRadioButton();
        blackAndWhitePrintRadio = new JRadioButton();
        outputOptionsLabel = new TableCellLabel();
        outputOptionsPanel = new JPanel();
        duplexCheckBox = new JCheckBox();
        doubleSideOnA3CheckBox = new JCheckBox();
        rotate180CheckBox = new JCheckBox();
        bottomPanel = new JPanel();
        tablesPanel = new JPanel();
        dialogFooter = new TopBorderPanel();
        footerPanel = new JPanel();
        CellConstraints cc = new CellConstraints();

        //======== contentPanel ========
        {
            contentPanel.setName("contentPanel");
            // A header row at natural height above a main row that takes all remaining height.
            contentPanel.setLayout(new FormLayout(
                    "default:grow",
                    "default, fill:default:grow"));

            //---- dialogHeader ----
            dialogHeader.setName("dialogHeader");
            contentPanel.add(dialogHeader, cc.xy(1, 1));

            //======== mainPanel ========
            {
                mainPanel.setBackground(Color.white);
                mainPanel.setName("mainPanel");
                // The settings column is at least 220dlu wide, the tables column takes all
                // remaining width.
                mainPanel.setLayout(new FormLayout(
                        "[220dlu,default], default:grow",
                        "fill:1dlu:grow"));

                //======== scrollWrapper ========
                {
                    scrollWrapper.setName("panelScrollWrapper");
                    // settingsPanel goes into the SmoothScrollPane's container, so the settings
                    // column can scroll when it is taller than the dialog.
                    Container scrollWrapperContentPane = scrollWrapper.getContainer();

                    //======== settingsPanel ========
                    {
                        // A one-pixel light grey line on the right edge separates the settings
                        // column from the tables.
                        settingsPanel.setBorder(new CompoundBorder(
                                new MatteBorder(0, 0, 0, 1, Color.lightGray),
                                Borders.DIALOG_BORDER));
                        settingsPanel.setBackground(new Color(245, 245, 245));
                        settingsPanel.setName("panelSettings");
                        // The row spec expands to 20 rows: 1 top, gap rows 2, 4, 6, 8, setting
                        // rows 3, 5, 7, 9, a gap at 10, rows 11 and 12, a gap at 13, rows 14 to
                        // 16, a gap at 17, row 18, a gap at 19 and row 20, matching the cc.xy rows
                        // used below.
                        settingsPanel.setLayout(new FormLayout(
                                "[70dlu,default], 6dlu, default:grow",
                                "top:default, 4*($pgap, default), $nlgap, 2*(default), $pgap, 3*(top:default), 2*($pgap, top:default)"));

                        //---- versionLabel ----
                        versionLabel.setText("Version");
                        versionLabel.setName("labelVersion");
                        settingsPanel.add(versionLabel, cc.xy(1, 1));

                        //======== versionPanel ========
                        {
                            versionPanel.setOpaque(false);
                            versionPanel.setName("panelVersion");
                            versionPanel.setLayout(new FormLayout(
                                    "default:grow",
                                    "3*(default)"));

                            //---- authoritiesRadio ----
                            authoritiesRadio.setText("Steuerverwaltung");
                            authoritiesRadio.setOpaque(false);
                            authoritiesRadio.setName("selectionAuthorities");
                            versionPanel.add(authoritiesRadio, cc.xy(1, 1));

                            //---- taxPayerRadio ----
                            taxPayerRadio.setText("Kopie Steuerpflichtige/r");
                            taxPayerRadio.setOpaque(false);
                            taxPayerRadio.setName("selectionTaxPayer");
                            versionPanel.add(taxPayerRadio, cc.xy(1, 2));

                            //---- archiveRadio ----
                            archiveRadio.setText("Kopie Archive");
                            archiveRadio.setOpaque(false);
                            archiveRadio.setName("selectionArchive");
                            versionPanel.add(archiveRadio, cc.xy(1, 3));
                        }
                        settingsPanel.add(versionPanel, cc.xy(3, 1));

                        //---- printerLabel ----
                        printerLabel.setText("Drucker");
                        printerLabel.setName("labelPrinter");
                        settingsPanel.add(printerLabel, cc.xy(1, 3));

                        //======== printerLinkPanel ========
                        {
                            printerLinkPanel.setOpaque(false);
                            printerLinkPanel.setName("panel7");
                            printerLinkPanel.setLayout(new FormLayout(
                                    "1dlu:grow",
                                    "default"));

                            //---- printerSetupLink ----
                            printerSetupLink.setText("setupPrinter");
                            printerSetupLink.setName("linkSetupPrinter");
                            printerLinkPanel.add(printerSetupLink, cc.xy(1, 1));
                        }
                        settingsPanel.add(printerLinkPanel, cc.xy(3, 3));

                        //---- copiesLabel ----
                        copiesLabel.setText("Anzahl Kopien");
                        copiesLabel.setName("labelCopiesCount");
                        settingsPanel.add(copiesLabel, cc.xy(1, 5));

                        //======== copiesPanel ========
                        {
                            copiesPanel.setOpaque(false);
                            copiesPanel.setName("panelWrapper1");
                            // Spinner column at least 25dlu wide, followed by a related gap and a
                            // default column.
                            copiesPanel.setLayout(new FormLayout(
                                    "[25dlu,default], $lcgap, default",
                                    "default"));

                            //---- copiesSpinner ----
                            copiesSpinner.setModel(new SpinnerNumberModel(1, 1, 10, 1));
                            copiesSpinner.setName("spinnerCountCopies");
                            copiesPanel.add(copiesSpinner, cc.xy(1, 1));
                        }
                        settingsPanel.add(copiesPanel, cc.xy(3, 5));

                        //---- watermarkLabel ----
                        watermarkLabel.setText("Wasserzeichen");
                        watermarkLabel.setName("labelWatermark");
                        settingsPanel.add(watermarkLabel, cc.xy(1, 7));

                        //---- watermarkField ----
                        watermarkField.setEditable(false);
                        watermarkField.setName("textFieldWatermak");
                        settingsPanel.add(watermarkField, cc.xy(3, 7));

                        //---- placeLabel ----
                        placeLabel.setText("Ort");
                        placeLabel.setName("labelPlace");
                        settingsPanel.add(placeLabel, cc.xy(1, 9));

                        //---- placeField ----
                        placeField.setName("fieldPlace");
                        settingsPanel.add(placeField, cc.xy(3, 9));

                        //---- dateLabel ----
                        dateLabel.setText("Datum");
                        dateLabel.setName("labelDate");
                        settingsPanel.add(dateLabel, cc.xy(1, 11));

                        //---- dateField ----
                        dateField.setName("fieldDate");
                        settingsPanel.add(dateField, cc.xy(3, 11));

                        //======== overwritePanel ========
                        {
                            overwritePanel.setOpaque(false);
                            overwritePanel.setName("panel1");
                            overwritePanel.setLayout(new FormLayout(
                                    "default, $lcgap, default:grow",
                                    "top:default"));

                            //======== overwriteCheckPanel ========
                            {
                                overwriteCheckPanel.setOpaque(false);
                                overwriteCheckPanel.setName("panel2");
                                // A 2dlu top row moves the check box down by that much next to the
                                // wrapped hint text.
                                overwriteCheckPanel.setLayout(new FormLayout(
                                        "default",
                                        "top:2dlu, top:default"));

                                //---- overwriteOnlyIfEmptyCheckBox ----
                                overwriteOnlyIfEmptyCheckBox.setOpaque(false);
                                overwriteOnlyIfEmptyCheckBox.setName("selectionOverwriteOnlyIfEmpty");
                                overwriteCheckPanel.add(overwriteOnlyIfEmptyCheckBox, cc.xy(1, 2));
                            }
                            overwritePanel.add(overwriteCheckPanel, cc.xy(1, 1));

                            //---- overwriteHintArea ----
                            overwriteHintArea.setEditable(false);
                            // Word wrapping lets the hint break between words inside the growing
                            // column beside the check box.
                            overwriteHintArea.setWrapStyleWord(true);
                            overwriteHintArea.setLineWrap(true);
                            overwriteHintArea.setText("Ort und Datum nur drucken, falls feldern leer sind");
                            overwriteHintArea.setOpaque(false);
                            overwriteHintArea.setName("labelOverwriteOnlyIfEmpty");
                            overwritePanel.add(overwriteHintArea, cc.xy(3, 1));
                        }
                        // Row 12 sits directly under the date row 11 with no gap row, keeping the
                        // hint attached to place and date.
                        settingsPanel.add(overwritePanel, cc.xy(3, 12));

                        //---- timestampLabel ----
                        timestampLabel.setText("Zeitstempel");
                        timestampLabel.setName("labelTimestamp");
                        settingsPanel.add(timestampLabel, cc.xy(1, 14));

                        //======== timestampPanel ========
                        {
                            timestampPanel.setBackground(new Color(255, 204, 204));
                            timestampPanel.setOpaque(false);
                            timestampPanel.setName("panel3");
                            timestampPanel.setLayout(new FormLayout(
                                    "default:grow",
                                    "4*(default)"));

                            //---- timestampAutoRadio ----
                            timestampAutoRadio.setText("Automatisch");
                            timestampAutoRadio.setOpaque(false);
                            timestampAutoRadio.setName("selectionTimestampPrint");
                            timestampPanel.add(timestampAutoRadio, cc.xy(1, 1));

                            //---- timestampSkipRadio ----
                            timestampSkipRadio.setText("Nicht drucken");
                            timestampSkipRadio.setOpaque(false);
                            timestampSkipRadio.setName("selectionTimestampSkip");
                            timestampPanel.add(timestampSkipRadio, cc.xy(1, 2));

                            //---- timestampManualRadio ----
                            timestampManualRadio.setText("Manuell");
                            timestampManualRadio.setOpaque(false);
                            timestampManualRadio.setName("selectionTimestampManual");
                            timestampPanel.add(timestampManualRadio, cc.xy(1, 3));

                            //======== manualTimestampPanel ========
                            {
                                manualTimestampPanel.setOpaque(false);
                                manualTimestampPanel.setName("panelManualTimestamp");
                                // Date field at least 45dlu and time field at least 25dlu wide,
                                // each after its label.
                                manualTimestampPanel.setLayout(new FormLayout(
                                        "default, $lcgap, [45dlu,default], $lcgap, default, $lcgap, [25dlu,default]",
                                        "default"));

                                //---- timestampDateLabel ----
                                timestampDateLabel.setText("Datum:");
                                timestampDateLabel.setName("labelTimestampDate");
                                manualTimestampPanel.add(timestampDateLabel, cc.xy(1, 1));

                                //---- timestampDateField ----
                                timestampDateField.setName("fieldTimestampDate");
                                manualTimestampPanel.add(timestampDateField, cc.xy(3, 1));

                                //---- timestampTimeLabel ----
                                timestampTimeLabel.setText("Zeit:");
                                timestampTimeLabel.setName("labelTimestampTime");
                                manualTimestampPanel.add(timestampTimeLabel, cc.xy(5, 1));

                                //---- timestampTimeField ----
                                timestampTimeField.setName("fieldTimestampTime");
                                manualTimestampPanel.add(timestampTimeField, cc.xy(7, 1));
                            }
                            timestampPanel.add(manualTimestampPanel, cc.xy(1, 4));
                        }
                        settingsPanel.add(timestampPanel, cc.xy(3, 14));

                        //======== alternativeLanguageLabelPanel ========
                        {
                            alternativeLanguageLabelPanel.setOpaque(false);
                            alternativeLanguageLabelPanel.setName("panelAlternativeLanguageLabel");
                            // Rows 15 and 16 have no gap rows of their own, so the spacing lives
                            // inside these panels; hiding a panel in updateLanguageOptions or
                            // updateMovementOptions removes its spacing with it.
                            alternativeLanguageLabelPanel.setLayout(new FormLayout(
                                    "default:grow",
                                    "8dlu, top:default"));

                            //---- alternativeLanguageLabel ----
                            alternativeLanguageLabel.setText("Ausgabesprache");
                            alternativeLanguageLabel.setName("labelAlternativeLanguage");
                            alternativeLanguageLabelPanel.add(alternativeLanguageLabel, cc.xy(1, 2));
                        }
                        // Label and selection panel of the language row are separate components,
                        // which is why updateLanguageOptions has to hide both.
                        settingsPanel.add(alternativeLanguageLabelPanel, cc.xy(1, 15));

                        //======== alternativeLanguagePanel ========
                        {
                            alternativeLanguagePanel.setBackground(new Color(204, 255, 204));
                            alternativeLanguagePanel.setOpaque(false);
                            alternativeLanguagePanel.setName("panelAlternativeLanguageSelection");
                            alternativeLanguagePanel.setLayout(new FormLayout(
                                    "default:grow",
                                    "$ugap, default, 2*(top:default)"));

                            //---- originalLanguageRadio ----
                            originalLanguageRadio.setText("original language");
                            originalLanguageRadio.setOpaque(false);
                            originalLanguageRadio.setName("selectionOriginalLanguage");
                            alternativeLanguagePanel.add(originalLanguageRadio, cc.xy(1, 2));

                            //---- alternativeLanguage1Radio ----
                            alternativeLanguage1Radio.setText("alternative language 1");
                            alternativeLanguage1Radio.setOpaque(false);
                            alternativeLanguage1Radio.setName("selectionAlternativeLanguage1");
                            alternativeLanguagePanel.add(alternativeLanguage1Radio, cc.xy(1, 3));

                            //---- alternativeLanguage2Radio ----
                            alternativeLanguage2Radio.setText("alternative language 2");
                            alternativeLanguage2Radio.setOpaque(false);
                            alternativeLanguage2Radio.setName("selectionAlternativeLanguage2");
                            alternativeLanguagePanel.add(alternativeLanguage2Radio, cc.xy(1, 4));
                        }
                        settingsPanel.add(alternativeLanguagePanel, cc.xy(3, 15));

                        //======== printMovementsLabelPanel ========
                        {
                            printMovementsLabelPanel.setOpaque(false);
                            printMovementsLabelPanel.setName("panelLabelPrintMovements");
                            printMovementsLabelPanel.setLayout(new FormLayout(
                                    "pref:grow",
                                    "$pgap, top:default, default"));

                            //---- printMovements1Label ----
                            printMovements1Label.setText("Details Wertschriften");
                            printMovements1Label.setName("labelPrintMovements1");
                            printMovementsLabelPanel.add(printMovements1Label, cc.xy(1, 2));

                            //---- printMovements2Label ----
                            printMovements2Label.setText("Zu- und Abg\u00e4nge");
                            printMovements2Label.setName("labelPrintMovements2");
                            printMovementsLabelPanel.add(printMovements2Label, cc.xy(1, 3));
                        }
                        // Label and radios of the movement row sit in separate panels;
                        // matchPreferredHeight aligns their lines and updateMovementOptions hides
                        // both.
                        settingsPanel.add(printMovementsLabelPanel, cc.xy(1, 16));

                        //======== printMovementsPanel ========
                        {
                            printMovementsPanel.setOpaque(false);
                            printMovementsPanel.setName("panelPrintMovements");
                            printMovementsPanel.setLayout(new FormLayout(
                                    "default:grow",
                                    "$pgap, 2*(default)"));

                            //---- movementsPrintRadio ----
                            movementsPrintRadio.setText("Drucken");
                            movementsPrintRadio.setOpaque(false);
                            movementsPrintRadio.setName("selectionMovementsPrint");
                            printMovementsPanel.add(movementsPrintRadio, cc.xy(1, 2));

                            //---- movementsSkipRadio ----
                            movementsSkipRadio.setText("Nicht drucken");
                            movementsSkipRadio.setOpaque(false);
                            movementsSkipRadio.setName("selectionMovementsSkip");
                            printMovementsPanel.add(movementsSkipRadio, cc.xy(1, 3));
                        }
                        settingsPanel.add(printMovementsPanel, cc.xy(3, 16));

                        //---- printColorLabel ----
                        printColorLabel.setText("Farbe");
                        printColorLabel.setName("labelPrintColor");
                        settingsPanel.add(printColorLabel, cc.xy(1, 18));

                        //======== printColorPanel ========
                        {
                            printColorPanel.setOpaque(false);
                            printColorPanel.setName("panel5");
                            printColorPanel.setLayout(new FormLayout(
                                    "default:grow",
                                    "2*(default)"));

                            //---- colorPrintRadio ----
                            colorPrintRadio.setText("farbig");
                            colorPrintRadio.setOpaque(false);
                            colorPrintRadio.setName("selectionPrintColors");
                            printColorPanel.add(colorPrintRadio, cc.xy(1, 1));

                            //---- blackAndWhitePrintRadio ----
                            blackAndWhitePrintRadio.setText("schwarz/weiss");
                            blackAndWhitePrintRadio.setOpaque(false);
                            blackAndWhitePrintRadio.setName("selectionPrintBlackAndWait");
                            printColorPanel.add(blackAndWhitePrintRadio, cc.xy(1, 2));
                        }
                        settingsPanel.add(printColorPanel, cc.xy(3, 18));

                        //---- outputOptionsLabel ----
                        outputOptionsLabel.setText("Ausgabeoption");
                        outputOptionsLabel.setName("labelOutputOptions");
                        settingsPanel.add(outputOptionsLabel, cc.xy(1, 20));

                        //======== outputOptionsPanel ========
                        {
                            outputOptionsPanel.setOpaque(false);
                            outputOptionsPanel.setName("panel6");
                            outputOptionsPanel.setLayout(new FormLayout(
                                    "default:grow",
                                    "3*(default)"));

                            //---- duplexCheckBox ----
                            duplexCheckBox.setText("Beideseitiger Druck (Duplex)");
                            duplexCheckBox.setOpaque(false);
                            duplexCheckBox.setName("selectionPrintDuplex");
                            outputOptionsPanel.add(duplexCheckBox, cc.xy(1, 1));

                            //---- doubleSideOnA3CheckBox ----
                            doubleSideOnA3CheckBox.setText("A3-Druck zulassen");
                            doubleSideOnA3CheckBox.setOpaque(false);
                            doubleSideOnA3CheckBox.setName("selectionPrintDoubleSideOnA3");
                            outputOptionsPanel.add(doubleSideOnA3CheckBox, cc.xy(1, 2));

                            //---- rotate180CheckBox ----
                            rotate180CheckBox.setText("R\u00fcckseite um 180 drehen");
                            rotate180CheckBox.setOpaque(false);
                            rotate180CheckBox.setName("selectionRotateDoubleSideOnA3");
                            outputOptionsPanel.add(rotate180CheckBox, cc.xy(1, 3));
                        }
                        settingsPanel.add(outputOptionsPanel, cc.xy(3, 20));
                    }
                    scrollWrapperContentPane.add(settingsPanel, cc.xy(1, 1));
                }
                mainPanel.add(scrollWrapper, cc.xy(1, 1));

                //======== bottomPanel ========
                {
                    bottomPanel.setOpaque(false);
                    bottomPanel.setName("panel4");
                    bottomPanel.setLayout(new FormLayout(
                            "default:grow",
                            "fill:default:grow, default"));

                    //======== tablesPanel ========
                    {
                        // Its BorderLayout is replaced by the FormLayout each layout builder's
                        // PanelBuilder installs on tablesPanel.
                        tablesPanel.setBorder(Borders.DIALOG_BORDER);
                        tablesPanel.setBackground(Color.white);
                        tablesPanel.setName("panelTables");
                        tablesPanel.setLayout(new BorderLayout());
                    }
                    bottomPanel.add(tablesPanel, cc.xy(1, 1));

                    //======== dialogFooter ========
                    {
                        dialogFooter.setName("dialogFooter");
                        Container dialogFooterContentPane = dialogFooter.getContentPanel();
                        // The footer grid goes into the TopBorderPanel's content panel, the same
                        // container getFooterContainer returns to buildFooterButtons.
                        dialogFooterContentPane.setLayout(new FormLayout(
                                "default:grow",
                                "fill:default"));

                        //======== footerPanel ========
                        {
                            footerPanel.setOpaque(false);
                            footerPanel.setName("footerPanel");
                            footerPanel.setLayout(new BorderLayout());
                        }
                        dialogFooterContentPane.add(footerPanel, cc.xy(1, 1));
                    }
                    bottomPanel.add(dialogFooter, cc.xy(1, 2));
                }
                // The settings scroll pane takes the first column of mainPanel and the tables with
                // footer the growing second column.
                mainPanel.add(bottomPanel, cc.xy(2, 1));
            }
            contentPanel.add(mainPanel, cc.xy(1, 2));
        }

        //---- button group ----
        ButtonGroup buttonGroup1 = new ButtonGroup();
        // Each button group makes its radios mutually exclusive, so selecting one radio in code
        // deselects the others of that group; the setters and updateDependentControls rely on
        // that.
        buttonGroup1.add(authoritiesRadio);
        buttonGroup1.add(taxPayerRadio);
        buttonGroup1.add(archiveRadio);

        //---- button group ----
        ButtonGroup buttonGroup2 = new ButtonGroup();
        buttonGroup2.add(timestampAutoRadio);
        buttonGroup2.add(timestampSkipRadio);
        buttonGroup2.add(timestampManualRadio);

        //---- button group ----
        ButtonGroup buttonGroup3 = new ButtonGroup();
        buttonGroup3.add(originalLanguageRadio);
        buttonGroup3.add(alternativeLanguage1Radio);
        buttonGroup3.add(alternativeLanguage2Radio);

        //---- button group ----
        ButtonGroup buttonGroup4 = new ButtonGroup();
        buttonGroup4.add(movementsPrintRadio);
        buttonGroup4.add(movementsSkipRadio);

        //---- button group ----
        ButtonGroup buttonGroup5 = new ButtonGroup();
        buttonGroup5.add(colorPrintRadio);
        buttonGroup5.add(blackAndWhitePrintRadio);
    }
}
