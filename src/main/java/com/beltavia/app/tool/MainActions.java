package com.beltavia.app.tool;

import com.beltavia.dm.model.IBenchmarkPublisher;
import com.beltavia.dm.model.IDocumentListener;
import com.beltavia.dm.model.taxcalc.ITaxCalcComponent;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.List;
import java.util.Locale;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JMenuBar;

import unnamed.AssistentCollection;
import unnamed.Assistent;
import unnamed.AstPanel;
import unnamed.AttachmentData;
import unnamed.Bookmark;
import unnamed.DeclarationAction;
import unnamed.DisplayMode;
import unnamed.Document2;
import unnamed.DocumentModel;
import unnamed.DocumentPart;
import unnamed.DocumentView;
import unnamed.EntryOpener;
import unnamed.FieldValue;
import unnamed.FormClearer;
import unnamed.FormData;
import unnamed.FormDocument;
import unnamed.FormField;
import unnamed.FormTree;
import unnamed.ImportSource;
import unnamed.IndexMapper;
import unnamed.OutlineModel;
import unnamed.OutlineView;
import unnamed.PaperSize;
import unnamed.PageIndexer;
import unnamed.PrintSettings;
import unnamed.PrintTask;
import unnamed.SteType;
import unnamed.FormsTree;
import unnamed.StatusModel;
import unnamed.TaxDeclaration;
import unnamed.TimeCounter;
import unnamed.ViewModel;
import unnamed.TaxCalcComponent;

/**
 * Main window operations in one interface. Because it extends ContextAware and ValueProvider,
 * every implementation must also supply getValueAt(int) and the ContextAware members.
 */
public interface MainActions extends ContextAware, ValueProvider {

    /** Create a new document. */
    public boolean createDocument();

    public DocumentModel getDocumentModel();

    void setDisplayMode(DisplayMode displayMode);

    DocumentView getDocumentView();

    /** recreate view components. */
    public void refreshView();

    public TaxDeclaration getFormSelection();

    public void setTaxDeclaration(TaxDeclaration declaration);

    public Document2 getTaxDeclaration2();

    public OutlineModel getToolbarState();

    void setActiveForm(Assistent assistentForm);

    public void setActiveTab(int tab);

    public boolean isReadOnly();

    public boolean applyPrintOption(boolean applyGlobal, SteType forIb,
            boolean amountsOnly);

    public boolean isModified();

    public int getPageCount();

    public int getCurrentPage();

    public boolean isLoading();

    public boolean isPrintEnabled();

    public boolean isOriginalPrintable();

    /**
     * The view mode is held in a single byte. setViewMode replaces the whole value, while
     * setViewModeFlag takes a mode together with an on/off value.
     */
    public byte getViewMode();

    public void setViewMode(byte newMode);

    public void setViewModeFlag(byte viewMode, boolean newValue);

    public void setupPlainPaperPrinter();

    /** Open the preferences dialog. */
    public void openPreferencesDialog();

    public AssistentCollection exitApplication();

    public void showUsageHelp();

    public boolean showAboutDialog();

    public Assistent getActiveForm();

    public void setCurrentForm(Assistent assistent);

    public FormTree getFormTree2();

    public void switchToDocumentMode();

    public void fitWindow();

    public void fitWidth();

    public void zoomOut();

    public void setZoomLevel(int zoomLevel);

    public OutlineView zoomIn();

    public FormsTree getStatusBar();

    public FormDocument showTaxInstructions2();

    public FormDocument findForm(Bookmark node);

    public PrintTask getKurslisteView();

    /**
     * The text view factories share name, title and content inputs. The variants below add a
     * Locale, a Locale plus PaperSize, or read from a resource file instead of a URL.
     */
    public FormDocument createTextView(String name, String title,
            String contentUrl);

    public FormDocument createLocalizedTextView(String localizedName,
            String title, String contentUrl, Locale locale);

    public FormDocument createTextViewWithOptions(String name, String title,
            String contentUrl, Locale locale, PaperSize paperSize);

    public FormDocument createTextViewFromResource(String fileName,
            String title, boolean resize, Locale locale);

    /**
     * Locale-specific counterpart of getKurslisteView.
     */
    public PrintTask getKurslisteFor(Locale locale);

    public void showOnlineSupport();

    public void setFullscreen(boolean fullScreen);

    public void selectForm(Bookmark node);

    public void setEditable(boolean editable);

    public void showRemoteSupport();

    public void showLog();

    public void sendFeedback();

    public void showTaxAmountHelp();

    public boolean isVendorHelpVisible();

    public boolean newFile();

    public boolean openFile();

    public void importFile();

    public JMenuBar getMenuBar();

    public void copyFile();

    public void deleteFile();

    public void setMenuVisible(boolean visible);

    public void setTreePositionLeft();

    public void storeState();

    public void setAstPanel(AstPanel astPanel);

    public AstPanel getAstPanel();

    public void setStatusModel(StatusModel statusModel);

    public void goToLastStep();

    public void setVisibleNotes(boolean visible);

    public void goToForm();

    public boolean isAstStarted();

    public void setItems(List<Object> astResult);

    public void continueAst();

    public boolean showAstStatus();

    public void insertNote();

    public void setNoteEditor(NoteEditor noteEditor);

    public NoteEditor getNoteEditor();

    public void setFormField(String name, String value);

    public void importLastYear();

    public void importLastYearUj();

    public void importData2();

    public void setImportSource(ImportSource importSource);

    public boolean exportData2();

    public boolean exportOneTaxDeclaration2();

    public void showLiveUpdates();

    public void showHelpViewZoom();

    /**
     * The form lookups return a Bookmark for a name. The overloads add a level, and then a boolean
     * preference on top of it.
     */
    public Bookmark findFormByNameAndIndex(String name, int level);

    public Bookmark findFormByNameIndexFlag(String name, int level, boolean pref);

    public Bookmark findFormByName(String name);

    public void checkTaxStatus();

    public void setFormView(FormData formView, int formType,
            IndexMapper mapper);

    public void setTaxCheckerVisible(boolean taxCheckerVisible);

    public void selectDeclaration();

    public void configureDeclaration();

    public void startEFiling2();

    public int getEFilingHistoryCount();

    public SteType getAttachments();

    public void setAttachment(final SteType ib, int selectFileType,
            boolean grossUp);

    public boolean importXml();

    public void setFormFieldAt(FormField data, int index);

    public boolean hasFormFieldValue(String idString);

    public boolean runTests();

    public void viewUtd();

    public void showMissingDocuments();

    public void addMissingDocumentsText();

    public boolean configureDuplexPrinter();

    public JLabel getStatusLabel();

    public void setMessage(String message);

    public FormClearer getFormClearer();

    public boolean showAdministration();

    public void setStringValue(String idString, FieldValue fieldValue);

    public void setTextValue(String idString, FieldValue fieldValue);

    public void openInlineCalculator();

    public void setFieldValueAt(String m_formDocument, String message,
            int idIndex);

    /**
     * The direction argument is passed through as an int; its meaning is left to the
     * implementation.
     */
    public void setFormFieldText(Bookmark node, String fieldName,
            String stringValue, int direction);

    public void forceGrossUpCalculation();

    public void setForm(Assistent assistent);

    public void showStatusEditor();

    public void showWelcomeDialog();

    public boolean isFieldValid(FieldValue field);

    public boolean isSkipMessageReset();

    public void setStatusVisible(boolean statusVisible);

    public boolean isExportEffectiveDomainModel();

    public void setToolbarVisible(boolean toolbarVisible);

    public boolean isViewDataAvailable();

    public void setSidebarVisible(boolean visible);

    public void recalculateDomainModel();

    public boolean isRecalculating();

    public void setTutorialVisible(boolean tutorialVisible);

    public boolean isFormsVisible();

    public void setFieldValueEx(FieldValue fieldValue);

    public void setGrossUp(boolean grossUp);

    public void setTaxDeclaration2(Document2 taxDeclaration2);

    public void loadTaxDeclaration(Document2 taxDeclaration2);

    public void setDocumentPart(DocumentPart part, String formDocument,
            int idIndex);

    public void refreshMenus();

    public void updateStatusBar();

    public void updateToolbar();

    public void setActions(Action[] actions);

    public IDocumentListener getDocumentListener();

    public DeclarationAction[] getPanels();

    public void setPanels(DeclarationAction[] panels);

    /**
     * Asks whether the given document may become the current declaration. createInstance tells the
     * implementation whether a new instance is wanted.
     */
    public boolean canSwitchDeclaration(Document2 document,
            boolean createInstance);

    public StatusController getStatusController();

    public boolean isDirty();

    public void saveAll();

    /**
     * Builds an output file name from a base file and several name parts. Each part arrives as a
     * separate String, so callers pass them in this order.
     */
    public String buildOutputFileName(File file, String extension, String ib,
            String month, String state, String ext2);

    public void setLastFileName(String result);

    public AttachmentData getResource(String idString);

    public void setArgs(String[] args);

    public String getLastMessage();

    public void setTitle(String string);

    public boolean isReadyForOutput();

    public void finishOutput();

    public void reloadConfiguration();

    public void clearCaches();

    public void resetState();

    /**
     * Throws a checked Exception, so every caller must handle or declare it. initializeServices is
     * the matching start call.
     */
    public void shutdownServices() throws Exception;

    public void initializeServices();

    public void startUpdateCheck();

    public void setFormPage(Bookmark node, int value);

    public void showForm(Bookmark node);

    public void removeForm(Assistent changed);

    public void setAutoSave(boolean autoSave);

    public void autoSave();

    public void setFileName(String string);

    /**
     * The undo manager is returned as a TimeCounter; hasUndo reports whether there is anything to
     * undo.
     */
    public TimeCounter getUndoManager();

    public boolean hasUndo();

    public PrintSettings getPrintSettings();

    public ViewModel getViewModel();

    public void printOriginals();

    public void printPreview();

    public void showPrintPreview();

    public void closeWindow();

    public boolean isWindowClosed();

    public ITaxCalcComponent getTaxCalcComponent2();

    public void openTaxCalculator();

    public boolean isTaxCalcOpen();

    public boolean isBusy();

    public void cancelOperation();

    public void refreshData();

    public void flushData();

    public Bookmark findVisibleForm(boolean hasNext);

    public boolean isFormLocked();

    public void unlockForm();

    public boolean isPrintReady();

    public FormHandler getFormHandler();

    public void setFieldEnabled(FieldValue key, boolean value);

    public void refreshFields();

    public FieldManager getFieldManager();

    public void clearSelection();

    public FormCache getListenerHolder();

    /**
     * Listeners are registered per property name.
     */
    public void addPropertyListener(String property, PropertyChangeListener l);

    /**
     * Counterpart of addPropertyListener. Pass the same property name and the same listener
     * instance that were registered.
     */
    public void removePropertyListener(String property,
            PropertyChangeListener l);

    public void setBenchmarkPublisher(IBenchmarkPublisher gp);

    public EntryOpener getFormattingModel();

    // Callers that use the original names of the members above.

    public default void buildMainMenu() {
        importFile();
    }

    public default JMenuBar getMainMenuBar() {
        return getMenuBar();
    }

    public default ITaxCalcComponent getTaxCalcComponent() {
        return getTaxCalcComponent2();
    }

    public default boolean hasTaxCalcComponent() {
        return isTaxCalcOpen();
    }

    public default Document2 getDocument() {
        return getTaxDeclaration2();
    }

    /** The open declaration, whose value source a table asks (AdministrationCostTable). */
    public default Document2 getWorkspace() {
        return getTaxDeclaration2();
    }

    public default void notifyModelChanged() {
        refreshData();
    }

    /**
     * A value of the open declaration changed: while the gross-up calculation runs by itself (its
     * status on), the taxes are calculated anew, and the tool bar's tax amount follows.
     */
    public default void valueChanged() {
        if (getFormHandler() != null && getFormHandler().isAutomatic() && getTaxDeclaration2() != null
                && getTaxCalcComponent() instanceof TaxCalcComponent) {
            ((TaxCalcComponent) getTaxCalcComponent()).calculate(getTaxDeclaration2());
        }
    }

    public default TaxDeclaration getTaxDeclaration() {
        return getFormSelection();
    }

    /** Runs the steps of the assistant (ModuleAction). */
    public default AssistentCollection getCommandProcessor() {
        return exitApplication();
    }

    /** createAttachment(file, fieldCode, topic, subTopic, formName, comment) */
    public default String attach(File file, String fieldCode, String topic, String subTopic, String formName,
            String comment) {
        return buildOutputFileName(file, fieldCode, topic, subTopic, formName, comment);
    }

    // The form manager of the assistant's steps (FormSyncListener).

    /** Whether the open declaration counts as changed. */
    public default void setModified(boolean modified) {
        getTaxDeclaration2().setModified(modified);
    }

    /** Shows the step's form again when it is the current step. */
    public default void updateForm(Assistent step) {
        if (step == getActiveForm()) {
            setActiveForm(step);
        }
    }

    /** The assistant's menu follows the steps' states (refreshAssistentsMenu()). */
    public default void refresh() {
        importData2();
    }

    public default Document2 getTaxData() {
        return getTaxDeclaration2();
    }

    public default void handleOutOfMemory() {
        printOriginals();
    }

    public default Document2 getDeclarationEvent() {
        return getTaxDeclaration2();
    }

    /** The form of the listings' header (a copy for the taxpayer has its own). */
    public default Bookmark getBookmark(boolean copyForTaxpayer) {
        return findVisibleForm(copyForTaxpayer);
    }

    /** After printing, the forms' printed state is shown again. */
    public default void updatePrintState() {
        refreshData();
    }

    public default Document2 getCurrentEvent() {
        return getTaxDeclaration2();
    }

    /** An edition without a licence prints its pages marked as a demo. */
    public default boolean isDemo() {
        return !unnamed.AppContext.getInstance().isFullVersion() && !unnamed.AppContext.getInstance().isTrialVersion();
    }

    /** The document manager an import result is made for (TaxDeclaration.createImportResult). */
    public default IDocumentListener getResultFormat() {
        return getDocumentListener();
    }

    // The start of the program, in the order StartupApplication calls them.

    /** Sets the module up: its settings, caches and the lists of forms and steps. */
    public void initializeModule();

    /** Loads the texts and icons of the module. */
    public void initializeResources();

    /** Builds the model of the main menu. */
    public void createMenuModel();

    /** Registers the actions of the menus and tool bars. */
    public void initializeActions();

    /** Reads the stored layout of the workbench (tree position, panels). */
    public void createWorkbenchMementoModel();

    /** Gets ready for a declaration: the form list and form tree are built. */
    public void prepareTaxDeclaration();

    /** Starts the services that work on the open declaration. */
    public void initializeDeclarationServices();

    // Members of the main window's life cycle.

    /** Puts the focus where the user starts working. */
    public void requestInitialFocus();

    /** Stores the layout of the module's panels in the preferences. */
    public void storeWindowState();

    /** Told before the window closes. */
    public void prepareClose();

    /** Ends editing in the focused control, keeping (commit) or dropping its input. */
    public void stopEditing(boolean commit);

    /** Stores the state of the open declaration. */
    public void saveState();

    /** Unloads the forms of the open declaration. */
    public void unload();

    /** Lets go of what the module holds for the window. */
    public void release();

    /** Whether the module has finished starting up. */
    public boolean isInitialized();

    /** Whether help of the module with this name is shared by a group. */
    public boolean isGroupModule(String moduleName);

    /** The release of the program (FormListBuilder hides submission-only forms before the final one). */
    public VersionInfo getVersionInfo();

    /** Loads the form (by id, name and file) for the language and paper; null paper for the default. */
    public default FormDocument loadDocument(String id, String name, String fileName, Locale locale, PaperSize paperSize) {
        return getListenerHolder().openForm(id, name, fileName, locale, paperSize);
    }

    public default FormDocument loadDocument(String id, String name, String fileName, Locale locale) {
        return loadDocument(id, name, fileName, locale, null);
    }

    /**
     * Makes the values of the form at the index the ones printed next (the form's file and data
     * source name the form).
     */
    public default void loadDocument(String fileName, int index, Object dataSource) {
        getTaxDeclaration2().setPageIndex(index);
    }

    /** The form of the file, by its title, for the language and paper (the date is the form's version). */
    public default FormDocument getDocument(String fileName, String title, java.util.Date date, Locale locale, PaperSize paperSize) {
        return getListenerHolder().getDocument(fileName, title, date, locale, paperSize);
    }

    /** Follows the printed page in the form list. */
    public default PageIndexer getPageIndexer() {
        return (item, pageIndex) -> item.refreshPage(pageIndex);
    }

    /** The number of the declaration's main forms list (list 1 unless the module has others). */
    public default int getFormListId() {
        return 1;
    }
}
