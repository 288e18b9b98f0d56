/*
 * Drives application startup and the entry points that import tax declaration data from
 * previous-year or current-year files into the main module. Each import entry point unpacks a
 * positional Object[] of streams, option bags, form arrays and flags, and turns the options bag
 * into ImportOptions. It passes the bytes to the inherited restore, import or merge routines, then
 * builds its return value from the main module's tax declaration. Runtime flags come through one
 * RuntimeSettings instance, created on the first flag query. launchStandardApplication fixes the
 * order of module setup, UI setup and declaration creation, and requestImportOptions shows the
 * import-options dialog on the Swing event thread.
 */
package unnamed;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.beltavia.app.tool.ByteArrayTools;
import com.beltavia.app.tool.WorkbenchHelper;
import com.beltavia.dm.core.ForeignHeaderTools;
import com.beltavia.dm.core.PropertyBag;
import com.beltavia.dm.model.IProperty;

import java.awt.Color;
import java.awt.EventQueue;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Application class containing the start up procedure.
 * 
 * @see BaseApplication
 */
public abstract class StartupApplication extends BaseApplication
{
    /**
     * Package-visible so RuntimeSettings can log through it.
     */
    static final Logger LOGGER = Logger.getLogger(StartupApplication.class.getName());

    public static final int COLLECT_TAX_DATA_ACTION = 72;
    public static final int COLLECT_STAMMDATA_ACTION = 82;

    /**
     * Created lazily by the first of the four flag accessors and then shared by all of them.
     */
    private RuntimeSettings m_runtimeSettingsInfo;

    protected StartupApplication()
    {
        super();
    }

    /**
     * Returns the primary domicile followed by any secondary domiciles in one list, or null when
     * the main module's tax data does not implement TaxDomicileHolder. A null secondary list
     * simply yields a one-element list.
     */
    protected Object doGetSteuerdomiziele(Object[] parameters)
    {
        Document2 event = getContext().getMainModule().getTaxData();
        if (!(event instanceof TaxDomicileHolder))
        {
            LOGGER.log(Level.WARNING, "Unexpected.", new Exception("Interface 'ISteuerdomizilInfoProvider' is not implemented."));
            return null;
        }
        TaxDomicileHolder declaration = (TaxDomicileHolder) event;
        List params = new ArrayList<>();
        params.add(declaration.getPrimaryDomicile());
        List additionalDomiciles = declaration.getSecondaryDomiciles();
        if (additionalDomiciles != null)
        {
            params.addAll(additionalDomiciles);
        }
        return params;
    }

    /**
     * Expects [0] an InputStream of declaration data, [1] an optional PropertyBag of import
     * options and [2] an optional ImportForm[]. Stitch options are never skipped on this path
     * (false is passed).
     */
    protected final Object doImportVbDataFromPreviousYear(Object[] parameters) throws Exception
    {
        if (parameters.length < 2)
        {
            LOGGER.log(Level.WARNING, "Unexpected.", new Exception("Incorret number of parameters."));
        }
        byte[] vbDeclarationData = FileUtils.readBytes((InputStream) parameters[0]);
        ImportOptions stitchOptions = new ImportOptions();
        // Any other value here leaves ImportOptions at its defaults.
        if (parameters[1] instanceof PropertyBag)
        {
            stitchOptions.readOptions((PropertyBag) parameters[1]);
        }
        ImportForm[] importForms = null;
        if (parameters.length > 2)
        {
            if (parameters[2] instanceof ImportForm[])
            {
                importForms = (ImportForm[]) parameters[2];
            }
        }
        // The import result is read from the main module's declaration after this call.
        createRestoreOrImportTaxDeclaration(vbDeclarationData, stitchOptions, importForms, false);

        TaxDeclaration decl = getMainModule().getTaxDeclaration();
        return decl.createImportResult(getMainModule().getTaxManager());
    }

    /**
     * Expects [0] a stream, [1] an options bag, [2] an ImportForm[], [3] a Boolean skip flag and
     * [4] a PropertyBag of preferences, each optional beyond [0]. When the options ask for all
     * forms and all values, it delegates to the complete-copy path instead.
     */
    protected final Object doImportDcDataFromPreviousYear(Object[] parameters) throws Exception
    {
        if (parameters.length < 2)
        {
            LOGGER.log(Level.WARNING, "Unexpected.", new Exception("Incorret number of parameters."));
        }
        // Checked before the stream is read, because the delegate reads parameters[0] itself.
        if (parameters[1] instanceof PropertyBag && isCopyCompleteDataFromPreviousYear((PropertyBag) parameters[1]))
        {
            return doImportCompleteDcDataFromPreviousYear(parameters);
        }
        byte[] dcDeclarationData = FileUtils.readBytes((InputStream) parameters[0]);
        ImportOptions stitchOptions = new ImportOptions();
        if (parameters[1] instanceof PropertyBag)
        {
            stitchOptions.readOptions((PropertyBag) parameters[1]);
        }
        ImportForm[] importForms = null;
        if (parameters.length > 2)
        {
            if (parameters[2] instanceof ImportForm[])
            {
                importForms = (ImportForm[]) parameters[2];
            }
        }
        boolean skipStitchOptions = false;
        if (parameters.length > 3)
        {
            if (parameters[3] instanceof Boolean)
            {
                skipStitchOptions = (Boolean) parameters[3];
            }
        }
        PropertyBag importPrefs = null;
        if (parameters.length > 4)
        {
            if (parameters[4] instanceof PropertyBag)
            {
                importPrefs = (PropertyBag) parameters[4];
            }
        }
        createRestoreOrImportTaxDeclaration(dcDeclarationData, stitchOptions, importForms, skipStitchOptions);

        TaxDeclaration decl = getMainModule().getTaxDeclaration();
        // Preferences are applied to the declaration produced by the import, so they act on the
        // new declaration, not on the source bytes.
        if (importPrefs != null)
        {
            decl.getDeclaration().applyProperties(importPrefs, false);
        }
        return decl.createImportResult(getMainModule().getTaxManager());
    }

    /**
     * Expects [0] the previous-year stream, [1] the current declaration stream, [2] an options
     * bag, [3] an ImportForm[] and [5] a PropertyBag of preferences; index 4 is not read. The
     * full-copy check uses the options at [2].
     */
    protected final Object doReimportDcDataFromPreviousYear(Object[] parameters) throws Exception
    {
        if (parameters.length < 3)
        {
            LOGGER.log(Level.WARNING, "Unexpected.", new Exception("Incorret number of parameters."));
        }
        if (parameters[2] instanceof PropertyBag && isCopyCompleteDataFromPreviousYear((PropertyBag) parameters[2]))
        {
            return doReimportCompleteDcDataFromPreviousYear(parameters);
        }
        byte[] dcPreviousDeclarationData = FileUtils.readBytes((InputStream) parameters[0]);
        byte[] dcCurrentDeclarationData = FileUtils.readBytes((InputStream) parameters[1]);
        // When the data starts with the previous-year marker, that many leading bytes are cut off.
        // For example, with a marker of N characters, a file of N+100 bytes keeps its last 100
        // bytes.
        if (getSniffSample(dcCurrentDeclarationData).startsWith("FOREIGN_CONTENT:PREVIOUS_YEAR_IMPORT_DC:FOREIGN_CONTENT"))
        {
            // strip the foreign content header
            dcCurrentDeclarationData = ByteArrayTools.copyRange(dcCurrentDeclarationData, "FOREIGN_CONTENT:PREVIOUS_YEAR_IMPORT_DC:FOREIGN_CONTENT".length(),
                                                                dcCurrentDeclarationData.length);
            // A file that holds only the marker leaves nothing to restore, so the import stops
            // here.
            if (dcCurrentDeclarationData.length == 0)
            {
                String sMsg = Messages2.getText("Framework", "Message.IncorrectImportFromPreviousYear.text");
                LOGGER.severe(sMsg);
                // The localized text goes to the log; the exception carries a fixed message.
                throw new Exception("failed to create new tax declaration");
            }
        }
        ImportOptions stitchOptions = new ImportOptions();
        if (parameters[2] instanceof PropertyBag)
        {
            stitchOptions.readOptions((PropertyBag) parameters[2]);
        }
        ImportForm[] importForms = null;
        if (parameters.length > 3)
        {
            if (parameters[3] instanceof ImportForm[])
            {
                importForms = (ImportForm[]) parameters[3];
            }
        }
        boolean skipStitchOptions = false;
        PropertyBag importPrefs = null;
        if (parameters.length > 5)
        {
            if (parameters[5] instanceof PropertyBag)
            {
                importPrefs = (PropertyBag) parameters[5];
            }
        }

        // The current declaration is restored first so that preferences are applied to it before
        // the previous-year data is merged in.
        TaxDeclaration restoredRef = TaxDeclaration.restore(getContext(), dcCurrentDeclarationData, false);

        if (importPrefs != null)
        {
            restoredRef.getDeclaration().applyProperties(importPrefs, false);
        }

        // The previous-year bytes are merged into the restored current declaration; the result is
        // then read from the main module.
        handlePreviousYearImportDc(dcPreviousDeclarationData, restoredRef, stitchOptions, importForms, skipStitchOptions);

        TaxDeclaration decl = getMainModule().getTaxDeclaration();
        return decl.createImportResult(getMainModule().getTaxManager());
    }

    /**
     * Same parameter layout as the previous-year import's first four entries, without the
     * full-copy branch or preferences.
     */
    protected final Object doImportDcDataFromCurrentYear(Object[] parameters) throws Exception
    {
        if (parameters.length < 2)
        {
            LOGGER.log(Level.WARNING, "Unexpected.", new Exception("Incorret number of parameters."));
        }
        byte[] dcDeclarationData = FileUtils.readBytes((InputStream) parameters[0]);
        ImportOptions stitchOptions = new ImportOptions();
        if (parameters[1] instanceof PropertyBag)
        {
            stitchOptions.readOptions((PropertyBag) parameters[1]);
        }
        ImportForm[] importForms = null;
        if (parameters.length > 2)
        {
            if (parameters[2] instanceof ImportForm[])
            {
                importForms = (ImportForm[]) parameters[2];
            }
        }
        boolean skipStitchOptions = false;
        if (parameters.length > 3)
        {
            if (parameters[3] instanceof Boolean)
            {
                skipStitchOptions = (Boolean) parameters[3];
            }
        }
        createRestoreOrImportTaxDeclaration(dcDeclarationData, stitchOptions, importForms, skipStitchOptions);

        TaxDeclaration decl = getMainModule().getTaxDeclaration();
        return decl.createImportResult(getMainModule().getTaxManager());
    }

    /**
     * Expects [0] the source declaration stream, [1] the current declaration stream, [2] an
     * options bag and [3] an ImportForm[]. Both streams are stripped of the current-year marker if
     * they carry it.
     */
    protected final Object doReimportDcDataFromCurrentYear(Object[] parameters) throws Exception
    {
        if (parameters.length < 3)
        {
            LOGGER.log(Level.WARNING, "Unexpected.", new Exception("Incorret number of parameters."));
        }
        byte[] dcPreviousDeclarationData = FileUtils.readBytes((InputStream) parameters[0]);
        if (getSniffSample(dcPreviousDeclarationData).startsWith("FOREIGN_CONTENT:CURRENT_YEAR_IMPORT_DC:FOREIGN_CONTENT"))
        {
            // strip the foreign content header
            dcPreviousDeclarationData = ByteArrayTools.copyRange(dcPreviousDeclarationData, "FOREIGN_CONTENT:CURRENT_YEAR_IMPORT_DC:FOREIGN_CONTENT".length(),
                                                                 dcPreviousDeclarationData.length);
            if (dcPreviousDeclarationData.length == 0)
            {
                String sMsg = Messages2.getText("Framework", "Message.IncorrectImportFromCurrentYear.text");
                LOGGER.severe(sMsg);
                throw new Exception("failed to create new tax declaration");
            }
        }
        byte[] dcCurrentDeclarationData = FileUtils.readBytes((InputStream) parameters[1]);
        if (getSniffSample(dcCurrentDeclarationData).startsWith("FOREIGN_CONTENT:CURRENT_YEAR_IMPORT_DC:FOREIGN_CONTENT"))
        {
            // strip the foreign content header
            dcCurrentDeclarationData = ByteArrayTools.copyRange(dcCurrentDeclarationData,
                                                                "FOREIGN_CONTENT:CURRENT_YEAR_IMPORT_DC:FOREIGN_CONTENT".length(),
                                                                dcCurrentDeclarationData.length);
            if (dcCurrentDeclarationData.length == 0)
            {
                String sMsg = Messages2.getText("Framework", "Message.IncorrectImportFromCurrentYear.text");
                LOGGER.severe(sMsg);
                throw new Exception("failed to create new tax declaration");
            }
        }
        ImportOptions stitchOptions = new ImportOptions();
        if (parameters[2] instanceof PropertyBag)
        {
            stitchOptions.readOptions((PropertyBag) parameters[2]);
        }
        ImportForm[] importForms = null;
        if (parameters.length > 3)
        {
            if (parameters[3] instanceof ImportForm[])
            {
                importForms = (ImportForm[]) parameters[3];
            }
        }
        boolean skipStitchOptions = false;
        // skipStitchOptions is fixed at false on this path, for both the restore and the merge.
        TaxDeclaration restoredRef = TaxDeclaration.restore(getContext(), dcCurrentDeclarationData, skipStitchOptions);
        handleCurrentYearImportDc(dcPreviousDeclarationData, restoredRef, stitchOptions, importForms, skipStitchOptions);

        TaxDeclaration decl = getMainModule().getTaxDeclaration();
        return decl.createImportResult(getMainModule().getTaxManager());
    }

    /**
     * Reads the "Import.All.Forms.All.Values" flag. A missing property or any exception counts as
     * false, which selects the normal stitched import.
     */
    private boolean isCopyCompleteDataFromPreviousYear(PropertyBag importOptions)
    {
        try
        {
            IProperty prop = importOptions.getProperty("Import.All.Forms.All.Values");
            if (prop == null)
            {
                return false;
            }
            return prop.getBooleanValue();
        }
        catch (Exception e)
        {
            LOGGER.log(Level.WARNING, "unexpected", e);
            return false;
        }
    }

    /**
     * Expects [0] the previous-year stream, [1] an options bag and [3] a Boolean skip flag; no
     * form filter is used. The header length to strip comes from ForeignHeaderTools rather than
     * from the marker string's length.
     */
    private final Object doImportCompleteDcDataFromPreviousYear(Object[] parameters) throws Exception
    {
        LOGGER.info("Internal tool started: doImportCompleteDcDataFromPreviousYear.");
        if (parameters.length < 2)
        {
            LOGGER.log(Level.WARNING, "Unexpected.", new Exception("Incorret number of parameters."));
        }
        byte[] prevYearData = FileUtils.readBytes((InputStream) parameters[0]);
        if (getSniffSample(prevYearData).startsWith("FOREIGN_CONTENT:PREVIOUS_YEAR_IMPORT_3"))
        {
            // strip the foreign content header
            prevYearData = ByteArrayTools.copyRange(prevYearData, ForeignHeaderTools.getPrevYearDCHeaderLength3(), prevYearData.length);
            if (prevYearData.length == 0)
            {
                String sMsg = Messages2.getText("Framework", "Message.IncorrectImportFromPreviousYear.text");
                LOGGER.severe(sMsg);
                throw new Exception("failed to create new tax declaration");
            }
        }
        ImportOptions stitchOptions = new ImportOptions();
        if (parameters[1] instanceof PropertyBag)
        {
            stitchOptions.readOptions((PropertyBag) parameters[1]);
        }
        ImportForm[] importForms = null;

        boolean skipStitchOptions = false;
        if (parameters.length > 3)
        {
            if (parameters[3] instanceof Boolean)
            {
                skipStitchOptions = (Boolean) parameters[3];
            }
        }
        // Passing null as the reference declaration leaves it to the merge routine to work without
        // a restored current declaration.
        handleCurrentYearImportDc(prevYearData, null, stitchOptions, importForms, skipStitchOptions);

        TaxDeclaration decl = getMainModule().getTaxDeclaration();
        return decl.createImportResult(getMainModule().getTaxManager());
    }

    /**
     * Expects [0] the current-year stream, [1] the previous-year stream and [2] an options bag.
     * Only the previous-year data is checked for a marker.
     */
    private final Object doReimportCompleteDcDataFromPreviousYear(Object[] parameters) throws Exception
    {
        LOGGER.info("Internal tool started: doReimportCompleteDcDataFromPreviousYear.");
        if (parameters.length < 3)
        {
            LOGGER.log(Level.WARNING, "Unexpected.", new Exception("Incorret number of parameters."));
        }
        byte[] currentYearData = FileUtils.readBytes((InputStream) parameters[0]);
        byte[] previousYearData = FileUtils.readBytes((InputStream) parameters[1]);
        if (getSniffSample(previousYearData).startsWith("FOREIGN_CONTENT:PREVIOUS_YEAR_IMPORT_DC:FOREIGN_CONTENT"))
        {
            // strip the foreign content header
            previousYearData = ByteArrayTools.copyRange(previousYearData, "FOREIGN_CONTENT:PREVIOUS_YEAR_IMPORT_DC:FOREIGN_CONTENT".length(),
                                                        previousYearData.length);
            if (previousYearData.length == 0)
            {
                String sMsg = Messages2.getText("Framework", "Message.IncorrectImportFromPreviousYear.text");
                LOGGER.severe(sMsg);
                throw new Exception("failed to create new tax declaration");
            }
        }
        ImportOptions stitchOptions = new ImportOptions();
        if (parameters[2] instanceof PropertyBag)
        {
            stitchOptions.readOptions((PropertyBag) parameters[2]);
        }

        boolean skipStitchOptions = false;
        // The previous-year bytes are restored as the reference declaration, and the current-year
        // bytes are merged into it with no form filter.
        TaxDeclaration restoredRef = TaxDeclaration.restore(getContext(), previousYearData, skipStitchOptions);
        handleCurrentYearImportDc(currentYearData, restoredRef, stitchOptions, null, skipStitchOptions);

        TaxDeclaration decl = getMainModule().getTaxDeclaration();
        return decl.createImportResult(getMainModule().getTaxManager());
    }

    /**
     * Creates the shared RuntimeSettings on first use; later calls reuse it.
     */
    protected final boolean isTestVersion()
    {
        if (m_runtimeSettingsInfo == null)
        {
            m_runtimeSettingsInfo = new RuntimeSettings();
        }
        return m_runtimeSettingsInfo.getTestVersion();
    }

    protected final boolean isUnterjaehrigOnly()
    {
        if (m_runtimeSettingsInfo == null)
        {
            m_runtimeSettingsInfo = new RuntimeSettings();
        }
        boolean unterjaehrigOnly = m_runtimeSettingsInfo.getUnterjaehrigOnly();
        // Extended mode overrides the setting. For example, with UNTERJAEHRIG_ONLY=true, phase 2
        // on and extended mode both allowed and active, this returns false; if extended mode is
        // not active, it returns true.
        if (isDevelopmentPhase2() && AppConfig.getInstance().isExtendedModeAllowed())
        {
            if (AppConfig.getInstance().isExtendedModeActive())
            {
                return false;
            }
        }
        return unterjaehrigOnly;
    }

    protected final boolean isDevelopmentPhase2()
    {
        if (m_runtimeSettingsInfo == null)
        {
            m_runtimeSettingsInfo = new RuntimeSettings();
        }
        return m_runtimeSettingsInfo.getDevelopmentPhase2();
    }

    protected final boolean isDevelopmentPhase3()
    {
        if (m_runtimeSettingsInfo == null)
        {
            m_runtimeSettingsInfo = new RuntimeSettings();
        }
        return m_runtimeSettingsInfo.getDevelopmentPhase3();
    }

    /**
     * Called by launchStandardApplication after the workbench memento model exists and before the
     * menu bar and toolbars are defined.
     */
    protected abstract void setModuleSpecifics();

    /**
     * The steps run in a fixed order: module and resources, menu model and actions, memento model,
     * module specifics, UI chrome, declaration services, then declaration creation. Each later
     * step relies on what the earlier ones built.
     */
    protected final void launchStandardApplication()
    {
        try
        {
            getMainModule().initializeModule();
            getMainModule().initializeResources();

            // Erzeuge Menu Model
            getMainModule().createMenuModel();
            getMainModule().initializeActions();

            // Workbench Memento Model erzeugen
            getMainModule().createWorkbenchMementoModel();

            // Standard Module spezifische Einstellungen
            setModuleSpecifics();

            getMainFrame().setStandardToolbarVisible(false);
            // Versteckt Standard Toolbar

            getMainFrame().defineMenuBarAndToolbars();
            // Definiert Menu Bar, Toolbar, Module spezifisches Menu und Toolbar

            getMainModule().prepareTaxDeclaration();

            getMainModule().initializeDeclarationServices();
            // The declaration must exist before the next lines, because the hook and the window
            // title both read it.
            createRestoreOrImportTaxDeclaration();
            postCreateTaxDeclaration();
            getMainFrame().setTitle(getMainModule().getTaxDeclaration().getWindowTitle());

            // Zeige MainFrame an
            getMainFrame().showFrame();
            // Deferred with invokeLater so the hook runs after events already queued, with the
            // frame already shown.
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    postLaunchStandardApplication();
                }
            });
        }
        catch (Exception e)
        {
            // Any failure in the sequence is reported, then the document is closed, whatever state
            // the frame was left in.
            reportProblemByOpening(e);
            closeDocument();
            return;
        }
    }

    /**
     * Hook run after the declaration exists and before the title is set and the frame is shown;
     * the default does nothing.
     */
    protected void postCreateTaxDeclaration()
    {

    }

    protected void postLaunchStandardApplication()
    {
        // default implementation does nothing
    }

    /**
     * Runs the dialog directly on the event thread; from any other thread it blocks in
     * invokeAndWait until the dialog finishes.
     */
    protected final PropertyBag requestImportOptions(final ImportOptions importOptions)
    {
        if (EventQueue.isDispatchThread())
        {
            return implRequestImportOptions(importOptions);
        }
        // The empty bag is returned if invokeAndWait fails before the result is set.
        final ValueAccessor resultHolder = new ValueHolder<PropertyBag>(new PropertyBag());

        try
        {
            EventQueue.invokeAndWait(new Runnable()
            {
                @Override
                public void run()
                {
                    resultHolder.setValue(implRequestImportOptions(importOptions));
                }
            });
        }
        catch (Throwable e)
        {
            LOGGER.log(Level.WARNING, "AbstractStartupClassCh.requestImportOptions", e);
        }

        return (PropertyBag) resultHolder.getValue();
    }

    /**
     * Must run on the event thread because it builds and shows Swing components. Saved choices
     * under the module preference node "DataImportOptions2016" preselect the boxes. If the saved
     * skip flag is true, no dialog appears and the saved values are used as they are.
     */
    final PropertyBag implRequestImportOptions(ImportOptions importOptions)
    {
        String MODULE_PREFS_KEY = "DataImportOptions2016";
        String DATA_NAME_IMPORT_SCHULDBETRAG = "ImportSchuldbetrag";
        String DATA_NAME_IMPORT_ERTRAG_LIEGENSCHAFT = "ImportErtragLiegenschaft";
        String DATA_NAME_IMPORT_KONTROLLNUMMER = "ImportKontrollnummer";
        String PROMPT_KEY_SHOW_STITCHOPTIONS = "skipDialog";

        Preferences preferences = WorkbenchHelper.getModulePreferences().node(MODULE_PREFS_KEY);

        JTextComponent message = ComponentFactory.createMessageText(Color.WHITE);
        message.setText(Messages2.getText("Framework", "AskForImportOptions.Message.text"));

        JCheckBox checkBoxSchuldbetragImportieren = new JCheckBox(Messages2.getLabel("Framework", "AskForImportOptions.SV_Betrag.text"));

        JCheckBox checkBoxErtragLiegenschaftenImportieren = new JCheckBox(Messages2.getLabel("Framework", "AskForImportOptions.HC_Ertrag.text"));

        JCheckBox checkBoxKontrollnummerImportieren = new JCheckBox(Messages2.getLabel("Framework", "AskForImportOptions.Kontrollnummer.text"));

        JCheckBox checkBoxSkipDialogNextTime = new JCheckBox(Messages2.getLabel("Framework", "AskForImportOptions.skipNextQuestion.text"));

        // Defaults to false, so the dialog is shown until the user opts out.
        boolean skipDialog = preferences.getBoolean(PROMPT_KEY_SHOW_STITCHOPTIONS, false);
        checkBoxSchuldbetragImportieren.setSelected(preferences.getBoolean(DATA_NAME_IMPORT_SCHULDBETRAG, false));
        checkBoxErtragLiegenschaftenImportieren.setSelected(preferences.getBoolean(DATA_NAME_IMPORT_ERTRAG_LIEGENSCHAFT, false));
        checkBoxKontrollnummerImportieren.setSelected(preferences.getBoolean(DATA_NAME_IMPORT_KONTROLLNUMMER, false));
        if (!skipDialog)
        {
            // Caller options override the two saved choices they cover; the Kontrollnummer box
            // keeps its saved value.
            if (importOptions != null)
            {
                checkBoxSchuldbetragImportieren.setSelected(importOptions.getSchuldbetragOption().isEnabled());
                checkBoxErtragLiegenschaftenImportieren.setSelected(importOptions.getErtragLiegenschaftOption().isEnabled());
            }
            // Transparent components and panel let the dialog's own background show through.
            checkBoxErtragLiegenschaftenImportieren.setOpaque(false);
            checkBoxSchuldbetragImportieren.setOpaque(false);
            checkBoxKontrollnummerImportieren.setOpaque(false);

            checkBoxSkipDialogNextTime.setOpaque(false);

            // One column, preferred width capped at 550. Odd rows hold the message, three
            // checkboxes and the skip box; even rows are gaps of 12, 2, 2 and 18 dlu.
            FormLayout layout = new FormLayout("fill:min(pref;550):grow", "pref, 12dlu, pref, 2dlu, pref, 2dlu, pref, 18dlu, pref");

            PanelBuilder builder = new PanelBuilder(layout);
            CellConstraints cc = new CellConstraints();

            builder.add(message, cc.xy(1, 1));
            builder.add(checkBoxSchuldbetragImportieren, cc.xy(1, 3));
            builder.add(checkBoxErtragLiegenschaftenImportieren, cc.xy(1, 5));
            builder.add(checkBoxKontrollnummerImportieren, cc.xy(1, 7));

            builder.add(checkBoxSkipDialogNextTime, cc.xy(1, 9));

            JPanel panel = builder.getPanel();
            panel.setOpaque(false);

            // The button pressed is not read; the checkbox states after the dialog closes make up
            // the result.
            new QuestionDialog(getContext().getMainFrame().getFrame(), DialogMessageType.TYPE_QUESTION, panel)
            {

                @Override
                protected String getContinueLabel()
                {
                    return getButtonText("continue");
                }

            }.showDialog();

            // skip next time?
            if (checkBoxSkipDialogNextTime.isSelected())
            {
                // Choices are saved only together with the skip flag, so later calls reuse exactly
                // these values without asking.
                preferences.putBoolean(DATA_NAME_IMPORT_SCHULDBETRAG, checkBoxSchuldbetragImportieren.isSelected());
                preferences.putBoolean(DATA_NAME_IMPORT_ERTRAG_LIEGENSCHAFT, checkBoxErtragLiegenschaftenImportieren.isSelected());
                preferences.putBoolean(DATA_NAME_IMPORT_KONTROLLNUMMER, checkBoxKontrollnummerImportieren.isSelected());

                preferences.putBoolean(PROMPT_KEY_SHOW_STITCHOPTIONS, true);

            }
        }
        // The three selections are packed into the returned bag, whether they came from the dialog
        // or from the saved preferences.
        PropertyBag opt = ForeignHeaderTools.getImportOptionsBag(checkBoxSchuldbetragImportieren.isSelected(),
                                                                 checkBoxErtragLiegenschaftenImportieren.isSelected(),
                                                                 checkBoxKontrollnummerImportieren.isSelected());
        return opt;
    }
}
