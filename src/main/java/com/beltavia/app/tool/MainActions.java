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

    public boolean isDataStorageDB();

    public DocumentModel getDataStorageDB();

    void setDataStorage(DisplayMode displayMode);

    DocumentView getDataStorageFiles();

    public void loadData();

    public TaxDeclaration getTaxDeclaration();

    public void setTaxDeclaration(TaxDeclaration declaration);

    public Document2 getTaxData();

    public OutlineModel getFormStatus();

    void updateAssistentStatus(Assistent assistentForm);

    public void saveAssistentSelectedPosition(int position);

    public boolean createNewTaxDeclaration();

    public boolean createNewTaxDeclaration(boolean unterjaehrig, SteType steType,
            boolean importFromPreviousYear);

    public boolean deleteLastTaxDeclaration();

    public int getMaxDeclarationCount();

    public int getDeclarationsCount();

    public boolean isInAssistentMode();

    public boolean isInFormsMode();

    public boolean isInCalculatorMode();

    /**
     * The view mode is held in a single byte. setWorkingMode(byte) replaces the whole value, while
     * setWorkingMode(byte, boolean) takes a mode together with an on/off value.
     */
    public byte getWorkingMode();

    public void setWorkingMode(byte newMode);

    public void setWorkingMode(byte viewMode, boolean newDeclaration);

    public void fireShowMainPage();

    public void loadAssistentList();

    public AssistentCollection getAssistentList();

    public void setupAssistentListInThread();

    public boolean isAssistentTreeReady();

    public Assistent getAssistentStep();

    public void setAssistentStep(Assistent assistent);

    public FormTree getAssistentTree();

    public void showNextStep();

    public void showFirstStep();

    public void showPrevStep();

    public void showCorrespondingForm();

    public void loadFormList(int typeNumber);

    public OutlineView getFormList();

    public FormsTree getFormTree();

    public FormDocument getDocumentData();

    public FormDocument getDocumentData(Bookmark node);

    public PrintTask getPrintDocumentInfo();

    /**
     * The forms for printing share file name, template id and form name inputs. The variants below
     * add a Locale, or a Locale plus PaperSize; the listing template takes its orientation instead.
     */
    public FormDocument getDocumentDataForPrint(String fileName, String templateId,
            String formName);

    public FormDocument getDocumentDataForPrint(String fileName,
            String templateId, String formName, Locale locale);

    public FormDocument getDocumentDataForPrint(String fileName, String templateId,
            String formName, Locale locale, PaperSize paperSize);

    public FormDocument getDocumentDataForListingTemplate(String fileName,
            String templateId, boolean landscape, Locale locale);

    /**
     * Locale-specific counterpart of getPrintDocumentInfo.
     */
    public PrintTask getEFilingReceiptDocumentInfo(Locale locale);

    public void makeTemporarySave();

    public void setAllowTemporarySave(boolean value);

    public void loadDocument(Bookmark node);

    public void newTaxDeclaration(boolean assistentMode);

    public void newTaxDeclarationSilently();

    public void openTaxDeclaration();

    public void openTaxDeclarationSilently();

    public void closeTaxDeclaration();

    public boolean saveData();

    public boolean saveDataUnconditionally();

    public boolean hasTaxDeclaration();

    public void buildMainMenu();

    public JMenuBar getMainMenu();

    public void buildFormsTree();

    public void buildAssistentTree();

    public void rebuildTreeAndMenu(boolean reloadDocuments);

    public void restoreState();

    public void storeState();

    public void setEditorPanel(AstPanel astPanel);

    public AstPanel getEditorPanel();

    public void setMainToolBarPanel(StatusModel statusModel);

    public void deactivateAllEditors();

    public void setShutDownState(boolean value);

    public void switchToFormEditor();

    public boolean canCloseEditor();

    public void setVectorFormRelatedToolbarPart(List<Object> list);

    public void showTaxInstructions();

    public boolean isTreeAtLeft();

    public void toggleTreePosition();

    public void setContextHelpManager(NoteEditor noteEditor);

    public NoteEditor getContextHelpManager();

    public void updateContextHelpInfo(String strHeader, String strText);

    public void loadContextHelp();

    public void refreshFormsMenu();

    public void refreshAssistentsMenu();

    public void showKurslisteToolBar(ImportSource importSource);

    public boolean isInStammdata();

    public boolean isInHauptformular();

    public void fireInsertNote();

    public void fireDeleteNote();

    /**
     * The form lookups return a Bookmark for a name. The overloads add a level, and then a boolean
     * preference on top of it.
     */
    public Bookmark getFormListItem(String formId, int dynamicIndex);

    public Bookmark getFormListItem(String srcFormId, int dynamicIndex, boolean getHiddenItems);

    public Bookmark getFormListItemFromStammdaten(String formId);

    public void transferBarcodeIDs();

    public void restoreCommentFields(FormData form, int dynIndex,
            IndexMapper mapper);

    public void loadUpgrade(boolean silent);

    public void exportData();

    public void importData();

    public void exportOneTaxDeclaration();

    public int getSteTypeNumber();

    public SteType getSteType();

    public void setSteTypeAndTypeNumber(final SteType ib, int selectFileType,
            boolean grossUp);

    public boolean isUnterjaehrig();

    public void updateDevInfo(FormField data, int rowInTable);

    public boolean belongsToCommonForm(String formID);

    public boolean hasAssistents();

    public void loadLinks();

    public void saveSteTypeToTaxManager();

    public void notifyExitSequenceStarted();

    public boolean shouldPrintWaterMarks();

    public JLabel getDataPathLabel();

    public void updateCaption(String fileName);

    public FormClearer getValueTaxPayable();

    public boolean isInputInAssistentsOnly();

    public void runCleanUpFor(String dialogName, FieldValue fieldValue);

    public void showPopupDialog(String alias, FieldValue fieldValue);

    public void showStammdatenDialog();

    public void showStammdatenDialog(String pageName, String focusCtrlId,
            int tableRowNumber);

    public void showInDialog(Bookmark node, String pageName,
            String focusCtrlId, int tableRowNumber);

    public void showAdministrationDialog();

    public void setAssistentStepForDialog(Assistent assistent);

    public void closeAssistentDialog();

    public void closeFormDialog();

    public boolean isCategoryVisible(FieldValue field);

    public boolean getShowsAssistentPanel();

    public void setShowsAssistentPanel(boolean value);

    public boolean isShowingAssistantDialog();

    public void setShowingAssistantDialog(boolean value);

    public boolean isShowingFormDialog();

    public void setShowingFormDialog(boolean value);

    public void restoreAssistentListReferences();

    public boolean isShowingDirectoryDialog();

    public void setShowingDirectoryDialog(boolean showingDirectoryDialog);

    public boolean isInPrintAloneForm();

    public void setFormStatus_FULL(FieldValue fieldValue);

    public void setFormStatus_MANUAL(boolean setManual);

    public void updateTaxDataVersion(Document2 taxData);

    public void doPreloadTaxDataModules(Document2 taxData);

    public void preloadOneNamespace(DocumentPart part, String namespace,
            int dynIndex);

    public void unloadAllForms();

    public void refreshDataStorageView();

    public void updateDataStorageInfo();

    public void setCustomHelpActions(Action[] actions);

    public IDocumentListener getTaxManager();

    public DeclarationAction[] getCustomToolbarSubmissionActions();

    public void setCustomToolbarSubmissionActions(DeclarationAction[] value);

    /**
     * Asks whether the given document may become the current declaration. createInstance tells the
     * implementation whether a new instance is wanted.
     */
    public boolean selectSteType(Document2 document,
            boolean createInstance);

    public StatusController getFlavor();

    public boolean isCustomised();

    public void checkModeReadOnly();

    public String createAttachment(File file, String fieldCode, String topic,
            String subTopic, String formName, String comment);

    public void deleteAttachment(String attachmentId);

    public AttachmentData getAttachmentContents(String attachmentId);

    public void releaseReferenceOfAttachmentContents(String[] attachmentIds);

    public String getFocusedTableId();

    public void setFocusedTableId(String value);

    public boolean canShowKursliste();

    public void hibernateRawPdfInfo();

    public void reportAttachmentsManager_Open();

    public void reportAttachmentsManager_Close();

    public void showDialogPreferences();

    /**
     * Throws a checked Exception, so every caller must handle or declare it.
     */
    public void generateTestData() throws Exception;

    public void generateTestDataForAllModules();

    public void clearValuesOfCurrentInputScreen();

    public void clearValuesOfFormsPage(Bookmark node, int pageIndex);

    public void clearValuesOfForm(Bookmark node);

    public void clearValuesOfAssistentStep(Assistent step);

    public void ensureLastFieldData(boolean totalSave);

    public void showDialogFehlendeUnterlagen();

    public void insertTextToFehlendeUnterlagen(String textToBeInserted);

    public TimeCounter getTimeCounter();

    public boolean isTaxDeclarationOpen();

    public PrintSettings getActiveFormDialog();

    public ViewModel getActiveDirectoryDialog();

    public void handleOutOfMemory();

    public void startEFiling();

    public void showEFilingHistory();

    public void callPostStartupProcedures();

    public boolean confirmSteTypeSelection();

    public ITaxCalcComponent getTaxCalcComponent();

    public void loadTaxCalcComponent();

    public boolean isTaxCalcComponentLoaded();

    public boolean hasChanges();

    public void showStatusEditorAfterPrint();

    public void showStatusEditorBeforeExit();

    public void showStatusEditorDialog();

    /** The form of the listings' header (a copy for the taxpayer has its own). */
    public Bookmark getReportTemplate(boolean copyForTaxpayer);

    public boolean isReadOnlyModeReversable();

    public void resetSelections();

    public boolean supportsGrossUp();

    public FormHandler getGrossUpActionsHandler();

    public void copyJiraInfo(FieldValue focusedCtrl, boolean queryFormListItemInfo);

    public void updateSubmissionStatusOfTaxOffice();

    public FieldManager getCustomPrintProcessorFactory();

    public void configureOpenedTaxDeclaration();

    public FormCache getActualDocManager();

    /**
     * Listeners are registered per property name.
     */
    public void addPropertyChangeListener(String property, PropertyChangeListener l);

    /**
     * Counterpart of addPropertyChangeListener. Pass the same property name and the same listener
     * instance that were registered.
     */
    public void removePropertyChangeListener(String property,
            PropertyChangeListener l);

    public void setBenchmarkPublisher(IBenchmarkPublisher gp);

    public EntryOpener getListingStatus();

    /**
     * A value of the open declaration changed: while the gross-up calculation runs by itself (its
     * status on), the taxes are calculated anew, and the tool bar's tax amount follows.
     */
    public default void valueChanged() {
        if (getGrossUpActionsHandler() != null && getGrossUpActionsHandler().isAutomatic() && getTaxData() != null
                && getTaxCalcComponent() instanceof TaxCalcComponent) {
            ((TaxCalcComponent) getTaxCalcComponent()).calculate(getTaxData());
        }
    }

    /** Other parts are told that the declaration's values changed. */
    public default void notifyModelChanged() {
        showStatusEditorBeforeExit();
    }

    /** After printing, the forms' printed state is shown again. */
    public default void updatePrintState() {
        showStatusEditorBeforeExit();
    }

    // The form manager of the assistant's steps (FormSyncListener).

    /** Whether the open declaration counts as changed. */
    public default void setModified(boolean modified) {
        getTaxData().setModified(modified);
    }

    /** Shows the step's form again when it is the current step. */
    public default void updateForm(Assistent step) {
        if (step == getAssistentStep()) {
            updateAssistentStatus(step);
        }
    }

    /** An edition without a licence prints its pages marked as a demo. */
    public default boolean isDemo() {
        return !unnamed.AppContext.getInstance().isFullVersion() && !unnamed.AppContext.getInstance().isTrialVersion();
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
        return getActualDocManager().openForm(id, name, fileName, locale, paperSize);
    }

    public default FormDocument loadDocument(String id, String name, String fileName, Locale locale) {
        return loadDocument(id, name, fileName, locale, null);
    }

    /**
     * Makes the values of the form at the index the ones printed next (the form's file and data
     * source name the form).
     */
    public default void loadDocument(String fileName, int index, Object dataSource) {
        getTaxData().setPageIndex(index);
    }

    /** The form of the file, by its title, for the language and paper (the date is the form's version). */
    public default FormDocument getDocument(String fileName, String title, java.util.Date date, Locale locale, PaperSize paperSize) {
        return getActualDocManager().getDocument(fileName, title, date, locale, paperSize);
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
