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

import unnamed.PrintTask;
import unnamed.PaperSize;
import unnamed.DocumentView;
import unnamed.DisplayMode;
import unnamed.DocumentModel;
import unnamed.AttachmentData;
import unnamed.DeclarationAction;
import unnamed.ImportSource;
import unnamed.TimeCounter;
import unnamed.FormTree;
import unnamed.AstPanel;
import unnamed.ViewModel;
import unnamed.PrintSettings;
import unnamed.FormsTree;
import unnamed.StatusModel;
import unnamed.Benchmark;
import unnamed.BenchmarkSubject;
import unnamed.FieldValue;
import unnamed.FormField;
import unnamed.FormData;
import unnamed.FormClearer;
import unnamed.Document2;
import unnamed.DocumentPart;
import unnamed.SteType;
import unnamed.AssistentCollection;
import unnamed.Assistent;
import unnamed.FormDocument;
import unnamed.Bookmark;
import unnamed.OutlineView;
import unnamed.OutlineModel;
import unnamed.EntryOpener;
import unnamed.IndexMapper;
import unnamed.TaxDeclaration;

/**
 * Forwards every call to the wrapped instance and records the call and its
 * result with the current benchmark subject while benchmarking is active.
 */
public final class LoggingTaxDeclarationManager
implements MainActions
{
	/**
	 * Every interface call goes to this target. The wrapper passes arguments through and returns
	 * results as received; it only adds begin and end around the call.
	 */
	private MainActions delegate;
	/**
	 * Receives the begin and end records. It is replaced only by setBenchmarkPublisher, which
	 * takes the subject that is current at that moment.
	 */
	private BenchmarkSubject logger;
	/**
	 * Holds !logger.isNoOp() as computed in setBenchmarkPublisher, and is false until that method
	 * first runs. Methods test it before begin and end, so with recording off a call costs one
	 * field read on each side.
	 */
	private boolean loggingEnabled;

	/**
	 * Recording starts off, with the no-op subject in place, and stays off until
	 * setBenchmarkPublisher finds an active subject. The delegate is not checked for null here,
	 * and every method dereferences it, so a null delegate fails on the first forwarded call.
	 */
	public LoggingTaxDeclarationManager(MainActions delegate) {
		this.delegate = delegate;
		this.logger = Benchmark.noOpSubject;
		this.loggingEnabled = false;
	}

	/**
	 * Every forwarding method below follows the same shape. It records begin with a label and the
	 * arguments, calls the delegate, then records end with the result, or with nothing for void
	 * methods. The label is the string literal given to begin, not the Java method name, so log
	 * entries are found by that text. Primitive arguments and results are boxed only for
	 * recording. The value returned is the delegate's own result, the same reference that was
	 * recorded. If the delegate throws, the exception propagates and end is not recorded.
	 */
	@Override
	public InstanceContext getContext() {
		if (loggingEnabled)
			logger.begin("getContext()");
		InstanceContext context = delegate.getContext();
		if (loggingEnabled)
			logger.end(context);
		return context;
	}

	@Override
	public void dispose() {
		if (loggingEnabled)
			logger.begin("dispose()");
		delegate.dispose();
		// The publisher is detached on every dispose, whether recording is on or off. This happens
		// only after the delegate has finished disposing, and the closing end is recorded after
		// the publisher is gone.
		Benchmark.getInstance().setPublisher(null);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public Object getValueAt(int row) {
		if (loggingEnabled)
			logger.begin("getTaxRates(int year)", row);
		Object result = delegate.getValueAt(row);
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public boolean createDocument() {
		if (loggingEnabled)
			logger.begin("isDataStorageDB()");
		boolean result = delegate.createDocument();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public DocumentModel getDocumentModel() {
		if (loggingEnabled)
			logger.begin("getDataStorageDB()");
		DocumentModel result = delegate.getDocumentModel();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void setDisplayMode(DisplayMode mode) {
		if (loggingEnabled)
			logger.begin("setDataStorage(IDataStorage dc)", mode);
		delegate.setDisplayMode(mode);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public DocumentView getDocumentView() {
		if (loggingEnabled)
			logger.begin("getDataStorageFiles()");
		DocumentView result = delegate.getDocumentView();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void refreshView() {
		if (loggingEnabled)
			logger.begin("loadData()");
		delegate.refreshView();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public TaxDeclaration getFormSelection() {
		if (loggingEnabled)
			logger.begin("getTaxDeclaration()");
		TaxDeclaration result = delegate.getFormSelection();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void setTaxDeclaration(TaxDeclaration taxDeclaration) {
		if (loggingEnabled)
			logger.begin("setTaxDeclaration(TaxDeclaration value)", taxDeclaration);
		delegate.setTaxDeclaration(taxDeclaration);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public Document2 getTaxDeclaration2() {
		if (loggingEnabled)
			logger.begin("getTaxData()");
		Document2 result = delegate.getTaxDeclaration2();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public OutlineModel getToolbarState() {
		if (loggingEnabled)
			logger.begin("getFormStatus()");
		OutlineModel result = delegate.getToolbarState();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public EntryOpener getFormattingModel() {
		if (loggingEnabled)
			logger.begin("getListingStatus()");
		EntryOpener result = delegate.getFormattingModel();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void setActiveForm(Assistent step) {
		if (loggingEnabled)
			logger.begin("updateAssistentStatus(AssistentStep step)", step);
		delegate.setActiveForm(step);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void setActiveTab(int position) {
		if (loggingEnabled)
			logger.begin("saveAssistentSelectedPosition(int position)", position);
		delegate.setActiveTab(position);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public boolean isReadOnly() {
		if (loggingEnabled)
			logger.begin("createNewTaxDeclaration()");
		boolean result = delegate.isReadOnly();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public boolean applyPrintOption(boolean unterjaehrig, SteType steType, boolean lastYear) {
		// All three flags are recorded as separate arguments in declaration order, so a log entry
		// can be read against the delegate's parameter list.
		if (loggingEnabled)
			logger.begin("createNewTaxDeclaration(boolean unterjaehrig, SteType steType, boolean importFromPreviousYear)", 
					unterjaehrig, steType, lastYear);
		boolean result = delegate.applyPrintOption(unterjaehrig, steType, lastYear);
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public boolean isModified() {
		if (loggingEnabled)
			logger.begin("deleteLastTaxDeclaration()");
		boolean result = delegate.isModified();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public int getPageCount() {
		if (loggingEnabled)
			logger.begin("getMaxDeclarationCount()");
		int result = delegate.getPageCount();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public int getCurrentPage() {
		if (loggingEnabled)
			logger.begin("getDeclarationsCount()");
		int result = delegate.getCurrentPage();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public boolean isLoading() {
		if (loggingEnabled)
			logger.begin("isInAssistentMode()");
		boolean result = delegate.isLoading();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public boolean isPrintEnabled() {
		if (loggingEnabled)
			logger.begin("isInFormsMode()");
		boolean result = delegate.isPrintEnabled();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public boolean isOriginalPrintable() {
		if (loggingEnabled)
			logger.begin("isInCalculatorMode()");
		boolean result = delegate.isOriginalPrintable();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public byte getViewMode() {
		if (loggingEnabled)
			logger.begin("getWorkingMode()");
		// The byte is boxed only for the end record. The caller gets the delegate's byte
		// unchanged.
		byte result = delegate.getViewMode();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void setViewMode(byte workingMode) {
		if (loggingEnabled)
			this.logger.begin("setWorkingMode(byte value)", workingMode);
		delegate.setViewMode(workingMode);
		if (loggingEnabled)
			this.logger.end();
	}

	@Override
	public void setViewModeFlag(byte workingMode, boolean newDeclaration) {
		if (loggingEnabled)
			this.logger.begin("setWorkingMode(byte value, boolean newDeclaration)", workingMode, newDeclaration);
		delegate.setViewModeFlag(workingMode, newDeclaration);
		if (loggingEnabled)
			this.logger.end();
	}

	@Override
	public void setupPlainPaperPrinter() {
		if (loggingEnabled)
			logger.begin("fireShowMainPage()");
		delegate.setupPlainPaperPrinter();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void openPreferencesDialog() {
		if (loggingEnabled)
			logger.begin("loadAssistentList()");
		delegate.openPreferencesDialog();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public AssistentCollection exitApplication() {
		if (loggingEnabled)
			logger.begin("getAssistentList()");
		AssistentCollection result = delegate.exitApplication();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void showUsageHelp() {
		if (loggingEnabled)
			logger.begin("setupAssistentListInThread()");
		delegate.showUsageHelp();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public boolean showAboutDialog() {
		if (loggingEnabled)
			logger.begin("isAssistentTreeReady()");
		boolean result = delegate.showAboutDialog();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public Assistent getActiveForm() {
		if (loggingEnabled)
			logger.begin("getAssistentStep()");
		Assistent result = delegate.getActiveForm();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void setCurrentForm(Assistent form) {
		if (loggingEnabled)
			logger.begin("setAssistentStep(AssistentStep step)", form);
		delegate.setCurrentForm(form);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public FormTree getFormTree2() {
		if (loggingEnabled)
			logger.begin("getAssistentTree()");
		FormTree result = delegate.getFormTree2();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void switchToDocumentMode() {
		if (loggingEnabled)
			logger.begin("showNextStep()");
		delegate.switchToDocumentMode();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void fitWindow() {
		if (loggingEnabled)
			logger.begin("showFirstStep()");
		delegate.fitWindow();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void fitWidth() {
		if (loggingEnabled)
			logger.begin("showPrevStep()");
		delegate.fitWidth();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void zoomOut() {
		if (loggingEnabled)
			logger.begin("showCorrespondingForm()");
		delegate.zoomOut();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void setZoomLevel(int level) {
		if (loggingEnabled)
			logger.begin("loadFormList(int typeNumber)", level);
		delegate.setZoomLevel(level);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public OutlineView zoomIn() {
		if (loggingEnabled)
			logger.begin("getFormList()");
		OutlineView result = delegate.zoomIn();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public FormsTree getStatusBar() {
		if (loggingEnabled)
			logger.begin("getFormTree()");
		FormsTree result = delegate.getStatusBar();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public FormDocument showTaxInstructions2() {
		if (loggingEnabled)
			logger.begin("getDocumentData()");
		FormDocument result = delegate.showTaxInstructions2();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public FormDocument findForm(Bookmark form) {
		if (loggingEnabled)
			logger.begin("getDocumentData(FormListItem item)", form);
		FormDocument result = delegate.findForm(form);
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public PrintTask getKurslisteView() {
		if (loggingEnabled)
			logger.begin("getPrintDocumentInfo()");
		PrintTask result = delegate.getKurslisteView();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public FormDocument createTextView(String fileName, String templateId, String formName) {
		if (loggingEnabled)
			logger.begin("getDocumentDataForPrint(String formId, String formName, String nameModifier)", fileName, templateId, formName);
		FormDocument result = delegate.createTextView(fileName, templateId, formName);
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public FormDocument createLocalizedTextView(String fileName, String templateId, String formName, Locale language) {
		if (loggingEnabled)
			logger.begin("getDocumentDataForPrint(String formId, String formName, String nameModifier, Locale alternativeLanguage)", fileName, templateId, formName, language);
		FormDocument result = delegate.createLocalizedTextView(fileName, templateId, formName, language);
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public FormDocument createTextViewWithOptions(String fileName, String templateId, String formName, Locale language,
			PaperSize printOnOriginals) {
		if (loggingEnabled)
			logger.begin("getDocumentDataForPrint(String formId, String formName, String nameModifier, Locale alternativeLanguage, PrintOnOriginals printOnOriginals)", fileName, templateId, formName, language, printOnOriginals);
		FormDocument result = delegate.createTextViewWithOptions(fileName, templateId, formName, language, printOnOriginals);
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public FormDocument createTextViewFromResource(String fileName, String templateId, boolean paperOrientation, Locale language) {
		if (loggingEnabled)
			logger.begin("getDocumentDataForListingTemplate(String formId, String formName, boolean landscape, Locale alternativeLanguage)", fileName, templateId, paperOrientation, language);
		FormDocument result = delegate.createTextViewFromResource(fileName, templateId, paperOrientation, language);
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public PrintTask getKurslisteFor(Locale language) {
		if (loggingEnabled)
			logger.begin("getEFilingReceiptDocumentInfo(Locale alternativeLanguage)", language);
		PrintTask result = delegate.getKurslisteFor(language);
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void showOnlineSupport() {
		if (loggingEnabled)
			logger.begin("makeTemporarySave()");
		delegate.showOnlineSupport();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void setFullscreen(boolean fullscreenLayout) {
		if (loggingEnabled)
			logger.begin("setAllowTemporarySave(boolean value)", fullscreenLayout);
		delegate.setFullscreen(fullscreenLayout);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void selectForm(Bookmark form) {
		if (loggingEnabled)
			logger.begin("loadDocument", form);
		delegate.selectForm(form);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void setEditable(boolean assistentMode) {
		if (loggingEnabled)
			logger.begin("newTaxDeclaration(boolean assistent_mode)", assistentMode);
		delegate.setEditable(assistentMode);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void showRemoteSupport() {
		if (loggingEnabled)
			logger.begin("newTaxDeclarationSilently()");
		delegate.showRemoteSupport();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void showLog() {
		if (loggingEnabled)
			logger.begin("openTaxDeclaration()");
		delegate.showLog();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void sendFeedback() {
		if (loggingEnabled)
			logger.begin("openTaxDeclarationSilently()");
		delegate.sendFeedback();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void showTaxAmountHelp() {
		if (loggingEnabled)
			logger.begin("closeTaxDeclaration()");
		delegate.showTaxAmountHelp();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public boolean isVendorHelpVisible() {
		if (loggingEnabled)
			logger.begin("saveData()");
		boolean result = delegate.isVendorHelpVisible();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public boolean newFile() {
		if (loggingEnabled)
			logger.begin("saveDataUnconditionally()");
		boolean result = delegate.newFile();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public boolean openFile() {
		if (loggingEnabled)
			logger.begin("hasTaxDeclaration()");
		boolean result = delegate.openFile();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void importFile() {
		if (loggingEnabled)
			logger.begin("buildMainMenu()");
		delegate.importFile();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public JMenuBar getMenuBar() {
		if (loggingEnabled)
			logger.begin("getMainMenu()");
		JMenuBar result = delegate.getMenuBar();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void copyFile() {
		if (loggingEnabled)
			logger.begin("buildFormsTree()");
		delegate.copyFile();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void deleteFile() {
		if (loggingEnabled)
			logger.begin("buildAssistentTree()");
		delegate.deleteFile();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void setMenuVisible(boolean assistentMode) {
		if (loggingEnabled)
			logger.begin("rebuildTreeAndMenu(boolean reload_docs)", assistentMode);
		delegate.setMenuVisible(assistentMode);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void setTreePositionLeft() {
		if (loggingEnabled)
			logger.begin("restoreState()");
		delegate.setTreePositionLeft();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void storeState() {
		if (loggingEnabled)
			logger.begin("storeState()");
		delegate.storeState();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void setAstPanel(AstPanel panel) {
		if (loggingEnabled)
			logger.begin("setEditorPanel(EditorPanelCore editorPanel)", panel);
		delegate.setAstPanel(panel);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public AstPanel getAstPanel() {
		if (loggingEnabled)
			logger.begin("getEditorPanel()");
		AstPanel result = delegate.getAstPanel();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void setStatusModel(StatusModel panel) {
		if (loggingEnabled)
			logger.begin("setMainToolBarPanel(MainToolBarPanel mainToolBarPanel)", panel);
		delegate.setStatusModel(panel);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void goToLastStep() {
		if (loggingEnabled)
			logger.begin("deactivateAllEditors()");
		delegate.goToLastStep();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void setVisibleNotes(boolean shutDown) {
		if (loggingEnabled)
			logger.begin("setShutDownState(boolean value)", shutDown);
		delegate.setVisibleNotes(shutDown);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void goToForm() {
		if (loggingEnabled)
			logger.begin("switchToFormEditor()");
		delegate.goToForm();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public boolean isAstStarted() {
		if (loggingEnabled)
			logger.begin("canCloseEditor()");
		boolean result = delegate.isAstStarted();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void setItems(List<Object> items) {
		if (loggingEnabled)
			logger.begin("setVectorFormRelatedToolbarPart(List<Object> list)", items);
		delegate.setItems(items);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void continueAst() {
		if (loggingEnabled)
			logger.begin("showTaxInstructions()");
		delegate.continueAst();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public boolean showAstStatus() {
		if (loggingEnabled)
			logger.begin("isTreeAtLeft()");
		boolean result = delegate.showAstStatus();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void insertNote() {
		if (loggingEnabled)
			logger.begin("toggleTreePosition()");
		delegate.insertNote();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void setNoteEditor(NoteEditor value) {
		if (loggingEnabled)
			logger.begin("setContextHelpManager(IContextHelpManager value)", value);
		delegate.setNoteEditor(value);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public NoteEditor getNoteEditor() {
		if (loggingEnabled)
			logger.begin("getContextHelpManager()");
		NoteEditor result = delegate.getNoteEditor();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void setFormField(String aHeader, String bodyContent) {
		if (loggingEnabled)
			logger.begin("updateContextHelpInfo(String strHeader, String strText)", aHeader, bodyContent);
		delegate.setFormField(aHeader, bodyContent);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void importLastYear() {
		if (loggingEnabled)
			logger.begin("loadContextHelp");
		delegate.importLastYear();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void importLastYearUj() {
		if (loggingEnabled)
			logger.begin("refreshFormsMenu()");
		delegate.importLastYearUj();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void importData2() {
		if (loggingEnabled)
			logger.begin("refreshAssistentsMenu()");
		delegate.importData2();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void setImportSource(ImportSource source) {
		if (loggingEnabled)
			logger.begin("showKurslisteToolBar(KurslisteMode kurslisteMode)", source);
		delegate.setImportSource(source);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public boolean exportData2() {
		if (loggingEnabled)
			logger.begin("isInStammdata()");
		boolean result = delegate.exportData2();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public boolean exportOneTaxDeclaration2() {
		if (loggingEnabled)
			logger.begin("isInHauptformular()");
		boolean result = delegate.exportOneTaxDeclaration2();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void showLiveUpdates() {
		if (loggingEnabled)
			logger.begin("fireInsertNote()");
		delegate.showLiveUpdates();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void showHelpViewZoom() {
		if (loggingEnabled)
			logger.begin("fireDeleteNote()");
		delegate.showHelpViewZoom();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public Bookmark findFormByNameAndIndex(String formId, int dynamicIndex) {
		if (loggingEnabled)
			logger.begin("getFormListItem(String formId, int dynamicIndex)", formId, dynamicIndex);
		Bookmark result = delegate.findFormByNameAndIndex(formId, dynamicIndex);
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public Bookmark findFormByNameIndexFlag(String formId, int dynamicIndex, boolean stammDaten) {
		if (loggingEnabled)
			logger.begin("getFormListItem(String srcFormId, int dynamicIndex, boolean getHiddenItems)", formId, dynamicIndex, stammDaten);
		Bookmark result = delegate.findFormByNameIndexFlag(formId, dynamicIndex, stammDaten);
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public Bookmark findFormByName(String formId) {
		if (loggingEnabled)
			logger.begin("getFormListItemFromStammdaten(String formId)", formId);
		Bookmark result = delegate.findFormByName(formId);
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void checkTaxStatus() {
		if (loggingEnabled)
			logger.begin("transferBarcodeIDs()");
		delegate.checkTaxStatus();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void setFormView(FormData form, int dynIndex, IndexMapper mapper) {
		if (loggingEnabled)
			logger.begin("restoreCommentFields(FormDefinition form, int dynIndex, PageNumberTranslator pageNumberTranslator)", form, dynIndex, mapper);
		delegate.setFormView(form, dynIndex, mapper);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void setTaxCheckerVisible(boolean atProgramStart) {
		if (loggingEnabled)
			logger.begin("loadUpgrade(boolean silent)", atProgramStart);
		delegate.setTaxCheckerVisible(atProgramStart);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void selectDeclaration() {
		if (loggingEnabled)
			logger.begin("exportData()");
		delegate.selectDeclaration();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void configureDeclaration() {
		if (loggingEnabled)
			logger.begin("importData()");
		delegate.configureDeclaration();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void startEFiling2() {
		if (loggingEnabled)
			logger.begin("exportOneTaxDeclaration()");
		delegate.startEFiling2();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public int getEFilingHistoryCount() {
		if (loggingEnabled)
			logger.begin("getSteTypeNumber()");
		int result = delegate.getEFilingHistoryCount();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public SteType getAttachments() {
		if (loggingEnabled)
			logger.begin("getSteType()");
		SteType result = delegate.getAttachments();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void setAttachment(SteType steType, int steTypeNumber, boolean newEntry) {
		if (loggingEnabled)
			logger.begin("setSteTypeAndTypeNumber(SteType steType, int typeNumber)", steType, steTypeNumber);
		delegate.setAttachment(steType, steTypeNumber, newEntry);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public boolean importXml() {
		if (loggingEnabled)
			logger.begin("isUnterjaehrig()");
		boolean result = delegate.importXml();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void setFormFieldAt(FormField field, int mode) {
		if (loggingEnabled)
			logger.begin("updateDevInfo(AbstractControl ctrl, int rowInTable)", field, mode);
		delegate.setFormFieldAt(field, mode);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public boolean hasFormFieldValue(String key) {
		if (loggingEnabled)
			this.logger.begin("belongsToCommonForm(String formID)", key);
		boolean result = delegate.hasFormFieldValue(key);
		if (loggingEnabled)
			this.logger.end(result);
		return result;
	}

	@Override
	public boolean runTests() {
		if (loggingEnabled)
			logger.begin("hasAssistents()");
		boolean result = delegate.runTests();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void viewUtd() {
		if (loggingEnabled)
			logger.begin("loadLinks()");
		delegate.viewUtd();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void showMissingDocuments() {
		if (loggingEnabled)
			logger.begin("saveSteTypeToTaxManager()");
		delegate.showMissingDocuments();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void addMissingDocumentsText() {
		if (loggingEnabled)
			logger.begin("notifyExitSequenceStarted()");
		delegate.addMissingDocumentsText();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public boolean configureDuplexPrinter() {
		if (loggingEnabled)
			logger.begin("shouldPrintWaterMarks()");
		boolean result = delegate.configureDuplexPrinter();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public JLabel getStatusLabel() {
		if (loggingEnabled)
			logger.begin("getDataPathLabel()");
		JLabel result = delegate.getStatusLabel();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void setMessage(String newTitle) {
		if (loggingEnabled)
			logger.begin("updateCaption(String file_name)", newTitle);
		delegate.setMessage(newTitle);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public FormClearer getFormClearer() {
		if (loggingEnabled)
			logger.begin("DoubleValue getValueTaxPayable()");
		FormClearer result = delegate.getFormClearer();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public boolean showAdministration() {
		if (loggingEnabled)
			logger.begin("isInputInAssistentsOnly()");
		boolean result = delegate.showAdministration();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void setStringValue(String command, FieldValue control) {
		if (loggingEnabled)
			logger.begin("runCleanUpFor(String dialogName, IQFControl ownerControl)", command, control);
		delegate.setStringValue(command, control);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void setTextValue(String calcMethodAlias, FieldValue control) {
		if (loggingEnabled)
			logger.begin("showPopupDialog(String alias, IQFControl ownerControl)", calcMethodAlias, control);
		delegate.setTextValue(calcMethodAlias, control);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void openInlineCalculator() {
		if (loggingEnabled)
			logger.begin("showStammdatenDialog()");
		delegate.openInlineCalculator();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void setFieldValueAt(String accepted, String resultPattern, int i) {
		if (loggingEnabled)
			logger.begin("showStammdatenDialog(String pageName, String focusCtrlId, int tableRowNumber)", accepted, resultPattern, i);
		delegate.setFieldValueAt(accepted, resultPattern, i);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void setFormFieldText(Bookmark formListItem, String pageName, String focusCtrlId, int tableRowNumber) {
		if (loggingEnabled)
			logger.begin("showInDialog(FormListItem formListItem, String pageName, String focusCtrlId, int tableRowNumber)", formListItem, pageName, focusCtrlId, tableRowNumber);
		delegate.setFormFieldText(formListItem, pageName, focusCtrlId, tableRowNumber);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void forceGrossUpCalculation() {
		if (loggingEnabled)
			logger.begin("showAdministrationDialog()");
		delegate.forceGrossUpCalculation();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void setForm(Assistent step) {
		if (loggingEnabled)
			logger.begin("setAssistentStepForDialog(AssistentStep step)", step);
		delegate.setForm(step);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void showStatusEditor() {
		if (loggingEnabled)
			logger.begin("closeAssistentDialog()");
		delegate.showStatusEditor();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void showWelcomeDialog() {
		if (loggingEnabled)
			logger.begin("closeFormDialog()");
		delegate.showWelcomeDialog();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public boolean isFieldValid(FieldValue control) {
		if (loggingEnabled)
			logger.begin("isCategoryVisible(IQFControl ctrl)", control);
		boolean result = this.delegate.isFieldValid(control);
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public boolean isSkipMessageReset() {
		if (loggingEnabled)
			logger.begin("getShowsAssistentPanel()");
		boolean result = delegate.isSkipMessageReset();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void setStatusVisible(boolean visible) {
		if (loggingEnabled)
			logger.begin("setShowsAssistentPanel(boolean value)", visible);
		delegate.setStatusVisible(visible);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public boolean isExportEffectiveDomainModel() {
		if (loggingEnabled)
			logger.begin("isShowingAssistantDialog()");
		boolean result = delegate.isExportEffectiveDomainModel();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void setToolbarVisible(boolean visible) {
		if (loggingEnabled)
			logger.begin("setShowingAssistantDialog(boolean value)", visible);
		delegate.setToolbarVisible(visible);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public boolean isViewDataAvailable() {
		if (loggingEnabled)
			logger.begin("isShowingFormDialog()");
		boolean result = delegate.isViewDataAvailable();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void setSidebarVisible(boolean visible) {
		if (loggingEnabled)
			logger.begin("setShowingFormDialog(boolean value)", visible);
		delegate.setSidebarVisible(visible);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void recalculateDomainModel() {
		if (loggingEnabled)
			logger.begin("restoreAssistentListReferences()");
		delegate.recalculateDomainModel();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public boolean isRecalculating() {
		if (loggingEnabled)
			logger.begin("isShowingDirectoryDialog()");
		boolean result = delegate.isRecalculating();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void setTutorialVisible(boolean showingDirectoryDialog) {
		if (loggingEnabled)
			logger.begin("setShowingDirectoryDialog(boolean showingDirectoryDialog)", showingDirectoryDialog);
		delegate.setTutorialVisible(showingDirectoryDialog);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public boolean isFormsVisible() {
		if (loggingEnabled)
			logger.begin("isInPrintAloneForm()");
		boolean result = delegate.isFormsVisible();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void setFieldValueEx(FieldValue control) {
		if (loggingEnabled)
			logger.begin("setFormStatus_FULL(IQFControl ctrl)", control);
		delegate.setFieldValueEx(control);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void setGrossUp(boolean manual) {
		if (loggingEnabled)
			logger.begin("setFormStatus_MANUAL(boolean set_manual)", manual);
		delegate.setGrossUp(manual);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void setTaxDeclaration2(Document2 taxData) {
		if (loggingEnabled)
			logger.begin("updateTaxDataVersion(AbstractTaxData taxData)", taxData);
		delegate.setTaxDeclaration2(taxData);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void loadTaxDeclaration(Document2 taxData) {
		if (loggingEnabled)
			logger.begin("doPreloadTaxDataModules(AbstractTaxData taxData)", taxData);
		delegate.loadTaxDeclaration(taxData);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void setDocumentPart(DocumentPart module, String namespaceEs, int preloadStatus) {
		if (loggingEnabled)
			logger.begin("preloadOneNamespace(AbstractTaxDataModule module, String namespace, int dynIndex)", module, namespaceEs, preloadStatus);
		delegate.setDocumentPart(module, namespaceEs, preloadStatus);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void refreshMenus() {
		if (loggingEnabled)
			logger.begin("unloadAllForms()");
		delegate.refreshMenus();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void updateStatusBar() {
		if (loggingEnabled)
			logger.begin("refreshDataStorageView()");
		delegate.updateStatusBar();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void updateToolbar() {
		if (loggingEnabled)
			logger.begin("updateDataStorageInfo()");
		delegate.updateToolbar();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void setActions(Action[] value) {
		// The cast to Object makes a varargs begin record the whole array as one argument. Without
		// it, each element would be spread into a separate argument.
		if (loggingEnabled)
			logger.begin("setCustomHelpActions(Action[] value)", (Object) value);
		delegate.setActions(value);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public IDocumentListener getDocumentListener() {
		if (loggingEnabled)
			logger.begin("getTaxManager()");
		IDocumentListener result = delegate.getDocumentListener();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public DeclarationAction[] getPanels() {
		if (loggingEnabled)
			logger.begin("getCustomToolbarSubmissionActions()");
		DeclarationAction[] value = delegate.getPanels();
		// The array is wrapped in a one-element array so a varargs end records it as a single
		// result. Passing it bare would record one entry per element, and an empty array would
		// record no value at all.
		if (loggingEnabled)
			logger.end(new Object[] { value });
		return value;
	}

	@Override
	public void setPanels(DeclarationAction[] value) {
		if (loggingEnabled)
			logger.begin("setCustomToolbarSubmissionActions(SubmissionAction[] value)", (Object) value);
		delegate.setPanels(value);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public boolean canSwitchDeclaration(Document2 taxData, boolean flag) {
		if (loggingEnabled)
			logger.begin("selectSteType(AbstractTaxData taxData)", taxData);
		boolean result = this.delegate.canSwitchDeclaration(taxData, flag);
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public StatusController getStatusController() {
		if (loggingEnabled)
			logger.begin("getFlavor()");
		StatusController result = delegate.getStatusController();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public boolean isDirty() {
		if (loggingEnabled)
			logger.begin("isCustomised()");
		boolean result = delegate.isDirty();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void saveAll() {
		if (loggingEnabled)
			logger.begin("checkModeReadOnly()");
		delegate.saveAll();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public String buildOutputFileName(File source, String topic, String steType, String steTypeNumber, String label, String
			label1) 
	{
		// All six arguments go to begin in the same order they are passed to the delegate, with
		// the file first.
		if (loggingEnabled)
			logger.begin("createAttachment(File file, String fieldCode, String topic, String subTopic, String formName, String comment)", source, topic, steType, steTypeNumber, label, label1);
		String result = delegate.buildOutputFileName(source, topic, steType, steTypeNumber, label, label1);
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void setLastFileName(String attachmentId) {
		if (loggingEnabled)
			logger.begin("deleteAttachment(String attachmentId)", attachmentId);
		delegate.setLastFileName(attachmentId);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public AttachmentData getResource(String attachmentId) {
		if (loggingEnabled)
			logger.begin("getAttachmentContents(String attachmentId)", attachmentId);
		AttachmentData result = delegate.getResource(attachmentId);
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void setArgs(String[] attachments) {
		// The array is cast to Object so it is recorded as a single argument, whatever the number
		// of ids it holds, including zero.
		if (loggingEnabled)
			logger.begin("releaseReferenceOfAttachmentContents(String[] attachmentId)", (Object) attachments);
		delegate.setArgs(attachments);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public String getLastMessage() {
		if (loggingEnabled)
			logger.begin("getFocusedTableId()");
		String result = delegate.getLastMessage();
		// The one-element array hands the string to end as its only result value, the same way
		// getPanels hands over its array.
		if (loggingEnabled)
			logger.end(new Object[] { result });
		return result;
	}

	@Override
	public void setTitle(String focusedTableId) {
		if (loggingEnabled)
			logger.begin("setFocusedTableId(String value)", focusedTableId);
		delegate.setTitle(focusedTableId);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public boolean isReadyForOutput() {
		if (loggingEnabled)
			logger.begin("canShowKursliste()");
		boolean result = delegate.isReadyForOutput();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void finishOutput() {
		if (loggingEnabled)
			logger.begin("hibernateRawPdfInfo()");
		delegate.finishOutput();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void reloadConfiguration() {
		if (loggingEnabled)
			logger.begin("reportAttachmentsManager_Open()");
		delegate.reloadConfiguration();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void clearCaches() {
		if (loggingEnabled)
			logger.begin("reportAttachmentsManager_Close()");
		delegate.clearCaches();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void resetState() {
		if (loggingEnabled)
			logger.begin("showDialogPreferences()");
		delegate.resetState();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void shutdownServices()
	throws Exception {
		if (loggingEnabled)
			logger.begin("generateTestData() throws Exception");
		// An exception from the delegate passes through unchanged. The end call below is then
		// never reached, so the recorded begin has no matching end.
		delegate.shutdownServices();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void initializeServices() {
		if (loggingEnabled)
			logger.begin("generateTestDataForAllModules()");
		delegate.initializeServices();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void startUpdateCheck() {
		if (loggingEnabled)
			logger.begin("clearValuesOfCurrentInputScreen()");
		delegate.startUpdateCheck();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void setFormPage(Bookmark form, int page) {
		if (loggingEnabled)
			logger.begin("clearValuesOfFormsPage(FormListItem item, int pageIndex)", form, page);
		delegate.setFormPage(form, page);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void showForm(Bookmark form) {
		if (loggingEnabled)
			logger.begin("clearValuesOfForm(FormListItem item)", form);
		delegate.showForm(form);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void removeForm(Assistent step) {
		if (loggingEnabled)
			logger.begin("clearValuesOfAssistentStep(AssistentStep step)", step);
		delegate.removeForm(step);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void setAutoSave(boolean save) {
		if (loggingEnabled)
			logger.begin("ensureLastFieldData(boolean totalSave)", save);
		delegate.setAutoSave(save);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void autoSave() {
		if (loggingEnabled)
			logger.begin("showDialogFehlendeUnterlagen()");
		delegate.autoSave();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void setFileName(String identifier) {
		if (loggingEnabled)
			logger.begin("insertTextToFehlendeUnterlagen(String textToBeInserted)", identifier);
		delegate.setFileName(identifier);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public TimeCounter getUndoManager() {
		if (loggingEnabled)
			logger.begin("getTimeCounter()");
		TimeCounter result = delegate.getUndoManager();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public boolean hasUndo() {
		if (loggingEnabled)
			logger.begin("isTaxDeclarationOpen()");
		boolean result = delegate.hasUndo();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public PrintSettings getPrintSettings() {
		if (loggingEnabled)
			logger.begin("getActiveFormDialog()");
		PrintSettings result = delegate.getPrintSettings();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public ViewModel getViewModel() {
		if (loggingEnabled)
			logger.begin("getActiveDirectoryDialog()");
		ViewModel result = delegate.getViewModel();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void printOriginals() {
		if (loggingEnabled)
			logger.begin("handleOutOfMemory()");
		delegate.printOriginals();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void printPreview() {
		if (loggingEnabled)
			logger.begin("startEFiling()");
		delegate.printPreview();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void showPrintPreview() {
		if (loggingEnabled)
			logger.begin("showEFilingHistory()");
		delegate.showPrintPreview();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void closeWindow() {
		if (loggingEnabled)
			logger.begin("callPostStartupProcedures()");
		delegate.closeWindow();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public boolean isWindowClosed() {
		if (loggingEnabled)
			logger.begin("confirmSteTypeSelection()");
		boolean result = delegate.isWindowClosed();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public ITaxCalcComponent getTaxCalcComponent2() {
		if (loggingEnabled)
			logger.begin("getTaxCalcComponent()");
		ITaxCalcComponent result = delegate.getTaxCalcComponent2();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void openTaxCalculator() {
		if (loggingEnabled)
			logger.begin("loadTaxCalcComponent()");
		delegate.openTaxCalculator();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public boolean isTaxCalcOpen() {
		if (loggingEnabled)
			logger.begin("isTaxCalcComponentLoaded()");
		boolean result = delegate.isTaxCalcOpen();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public boolean isBusy() {
		if (loggingEnabled)
			logger.begin("hasChanges()");
		boolean result = delegate.isBusy();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void cancelOperation() {
		if (loggingEnabled)
			logger.begin("showStatusEditorAfterPrint()");
		delegate.cancelOperation();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void refreshData() {
		if (loggingEnabled)
			logger.begin("showStatusEditorBeforeExit()");
		delegate.refreshData();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void flushData() {
		if (loggingEnabled)
			logger.begin("showStatusEditorDialog()");
		delegate.flushData();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public Bookmark findVisibleForm(boolean direction) {
		if (loggingEnabled)
			logger.begin("getReportTemplate(boolean copyForTaxpayer)", direction);
		Bookmark result = delegate.findVisibleForm(direction);
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public boolean isFormLocked() {
		if (loggingEnabled)
			logger.begin("isReadOnlyModeReversable()");
		boolean result = delegate.isFormLocked();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void unlockForm() {
		if (loggingEnabled)
			logger.begin("resetSelections()");
		delegate.unlockForm();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public boolean isPrintReady() {
		if (loggingEnabled)
			logger.begin("supportsGrossUp()");
		boolean result = delegate.isPrintReady();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public FormHandler getFormHandler() {
		if (loggingEnabled)
			logger.begin("getGrossUpActionsHandler()");
		FormHandler result = delegate.getFormHandler();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void setFieldEnabled(FieldValue control, boolean triggerExport) {
		if (loggingEnabled)
			logger.begin("copyJiraInfo(IQFControl focusedCtrl, boolean queryFormListItemInfo)", control, triggerExport);
		delegate.setFieldEnabled(control, triggerExport);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void refreshFields() {
		if (loggingEnabled)
			logger.begin("updateSubmissionStatusOfTaxOffice()");
		delegate.refreshFields();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public FieldManager getFieldManager() {
		if (loggingEnabled)
			logger.begin("getCustomPrintProcessorFactory()");
		FieldManager result = delegate.getFieldManager();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void clearSelection() {
		if (loggingEnabled)
			logger.begin("configureOpenedTaxDeclaration()");
		delegate.clearSelection();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public FormCache getListenerHolder() {
		if (loggingEnabled)
			logger.begin("getActualDocManager()");
		FormCache result = delegate.getListenerHolder();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void addPropertyListener(String key, PropertyChangeListener listener) {
		// The key and the listener object are recorded as given. Registration itself is left
		// entirely to the delegate, including what happens on a duplicate or null listener.
		if (loggingEnabled)
			logger.begin("addPropertyChangeListener(String propertyName, PropertyChangeListener listener)", key, listener);
		delegate.addPropertyListener(key, listener);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void removePropertyListener(String key, PropertyChangeListener listener) {
		// Mirrors addPropertyListener. Removal, and what it does when the listener was never
		// added, is decided by the delegate.
		if (loggingEnabled)
			logger.begin("removePropertyChangeListener(String propertyName, PropertyChangeListener listener)", key, listener);
		delegate.removePropertyListener(key, listener);
		if (loggingEnabled)
			logger.end();
	}

	// Logging is active only when the current benchmark subject is not the no-op one.
	@Override
	public void setBenchmarkPublisher(IBenchmarkPublisher publisher) {
		// The subject is read once, here. A later change to the current benchmark subject is not
		// seen by this manager until setBenchmarkPublisher runs again, so a benchmark started
		// afterwards records nothing through it.
		this.logger = Benchmark.getCurrentSubject();
		// The flag and the subject change together and nowhere else. A no-op subject turns
		// recording off. Any other subject turns it on, and the guarded begin and end calls then
		// go to that subject.
		this.loggingEnabled = !logger.isNoOp();
		// The given publisher is installed only while recording is on. Otherwise the publisher
		// slot is set to null. A publisher passed in while no benchmark is running is dropped, not
		// kept for a later start.
		Benchmark.getInstance().setPublisher(this.loggingEnabled ? publisher : null);
	}

	@Override
	public void requestInitialFocus() {
		if (loggingEnabled)
			logger.begin("requestInitialFocus()");
		delegate.requestInitialFocus();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void storeWindowState() {
		if (loggingEnabled)
			logger.begin("storeWindowState()");
		delegate.storeWindowState();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void prepareClose() {
		if (loggingEnabled)
			logger.begin("prepareClose()");
		delegate.prepareClose();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void stopEditing(boolean commit) {
		if (loggingEnabled)
			logger.begin("stopEditing(boolean commit)", commit);
		delegate.stopEditing(commit);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void saveState() {
		if (loggingEnabled)
			logger.begin("saveState()");
		delegate.saveState();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void unload() {
		if (loggingEnabled)
			logger.begin("unload()");
		delegate.unload();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void release() {
		if (loggingEnabled)
			logger.begin("release()");
		delegate.release();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public boolean isInitialized() {
		if (loggingEnabled)
			logger.begin("isInitialized()");
		boolean result = delegate.isInitialized();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public boolean isGroupModule(String moduleName) {
		if (loggingEnabled)
			logger.begin("isGroupModule(String moduleName)", moduleName);
		boolean result = delegate.isGroupModule(moduleName);
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public VersionInfo getVersionInfo() {
		if (loggingEnabled)
			logger.begin("getVersionInfo()");
		VersionInfo result = delegate.getVersionInfo();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void initializeModule() {
		if (loggingEnabled)
			logger.begin("initializeModule()");
		delegate.initializeModule();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void initializeResources() {
		if (loggingEnabled)
			logger.begin("initializeResources()");
		delegate.initializeResources();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void createMenuModel() {
		if (loggingEnabled)
			logger.begin("createMenuModel()");
		delegate.createMenuModel();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void initializeActions() {
		if (loggingEnabled)
			logger.begin("initializeActions()");
		delegate.initializeActions();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void createWorkbenchMementoModel() {
		if (loggingEnabled)
			logger.begin("createWorkbenchMementoModel()");
		delegate.createWorkbenchMementoModel();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void prepareTaxDeclaration() {
		if (loggingEnabled)
			logger.begin("prepareTaxDeclaration()");
		delegate.prepareTaxDeclaration();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void initializeDeclarationServices() {
		if (loggingEnabled)
			logger.begin("initializeDeclarationServices()");
		delegate.initializeDeclarationServices();
		if (loggingEnabled)
			logger.end();
	}
}
