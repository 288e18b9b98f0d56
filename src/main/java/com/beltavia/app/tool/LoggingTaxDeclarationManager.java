/*
 * Wraps another MainActions implementation, forwards each interface call to it, and, while
 * recording is on, brackets the call with begin and end records on a benchmark subject. Its state
 * is three fields: the delegate, the subject, and a flag. Apart from the constructor, which
 * installs the no-op subject with the flag off, setBenchmarkPublisher is the only method that
 * reads the current benchmark subject and sets the subject and the flag together. Each forwarding
 * method tests the flag before begin and again before end, calls the delegate once in between, and
 * returns the delegate's result. dispose also clears the global publisher slot after the delegate
 * has disposed.
 */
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
		// The reference is stored as passed, so the wrapper and any other holder of the delegate
		// share one object and see the same state.
		this.delegate = delegate;
		// Installing the shared no-op subject keeps logger non-null from the start, so a later
		// read of the field never has to test for null.
		this.logger = Benchmark.noOpSubject;
		// Written out even though false is the field default, so construction visibly leaves
		// recording off until setBenchmarkPublisher decides otherwise.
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
		// The flag is read here and read again before end rather than kept in a local, so a
		// setBenchmarkPublisher call made during the delegate call decides whether end is recorded
		// and which subject receives it.
		if (loggingEnabled)
			logger.begin("getContext()");
		// The result is held in a local so the delegate is called once, and the reference given to
		// end is the same one returned.
		InstanceContext context = delegate.getContext();
		if (loggingEnabled)
			logger.end(context);
		return context;
	}

	/**
	 * Follows the shared begin, call, end shape, with one step added between the call and end.
	 */
	@Override
	public void dispose() {
		if (loggingEnabled)
			logger.begin("dispose()");
		// If the delegate's dispose throws, the publisher line below is skipped, so the global
		// publisher stays in place and no end is recorded.
		delegate.dispose();
		// The publisher is detached on every dispose, whether recording is on or off. This happens
		// only after the delegate has finished disposing, and the closing end is recorded after
		// the publisher is gone.
		Benchmark.getInstance().setPublisher(null);
		// dispose does not reset loggingEnabled or logger, so calls made on this wrapper after
		// disposal still record to the same subject.
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The row index goes to the delegate unchanged, whatever its sign or size; any range check
	 * belongs to the delegate.
	 */
	@Override
	public Object getValueAt(int row) {
		// The int row is boxed to an Integer only to fit the begin argument list, so with row 4
		// the record holds Integer 4.
		if (loggingEnabled)
			logger.begin("getTaxRates(int year)", row);
		Object result = delegate.getValueAt(row);
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * The boolean answer is boxed to a Boolean only for the end record; the caller receives the
	 * primitive.
	 */
	@Override
	public boolean isDataStorageDB() {
		if (loggingEnabled)
			logger.begin("isDataStorageDB()");
		boolean result = delegate.isDataStorageDB();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public DocumentModel getDataStorageDB() {
		if (loggingEnabled)
			logger.begin("getDataStorageDB()");
		DocumentModel result = delegate.getDataStorageDB();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * The mode object is recorded as the single argument before the delegate sees it, and null is
	 * passed through without a check.
	 */
	@Override
	public void setDataStorage(DisplayMode mode) {
		if (loggingEnabled)
			logger.begin("setDataStorage(IDataStorage dc)", mode);
		delegate.setDataStorage(mode);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public DocumentView getDataStorageFiles() {
		if (loggingEnabled)
			logger.begin("getDataStorageFiles()");
		DocumentView result = delegate.getDataStorageFiles();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * A void call with no arguments: begin gets only the label, and end gets no value, which marks
	 * a completed call with no result.
	 */
	@Override
	public void loadData() {
		if (loggingEnabled)
			logger.begin("loadData()");
		delegate.loadData();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * A null declaration from the delegate is recorded and returned as null; the wrapper adds no
	 * default.
	 */
	@Override
	public TaxDeclaration getTaxDeclaration() {
		if (loggingEnabled)
			logger.begin("getTaxDeclaration()");
		TaxDeclaration result = delegate.getTaxDeclaration();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * The declaration object is forwarded as the same reference that was recorded, so the delegate
	 * and the subject hold one object.
	 */
	@Override
	public void setTaxDeclaration(TaxDeclaration taxDeclaration) {
		if (loggingEnabled)
			logger.begin("setTaxDeclaration(TaxDeclaration value)", taxDeclaration);
		delegate.setTaxDeclaration(taxDeclaration);
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * Returned as received; the wrapper neither caches the tax data nor checks it.
	 */
	@Override
	public Document2 getTaxData() {
		if (loggingEnabled)
			logger.begin("getTaxData()");
		Document2 result = delegate.getTaxData();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * Each call asks the delegate again, so two calls in a row give two begin and end pairs and
	 * may return different objects.
	 */
	@Override
	public OutlineModel getFormStatus() {
		if (loggingEnabled)
			logger.begin("getFormStatus()");
		OutlineModel result = delegate.getFormStatus();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public EntryOpener getListingStatus() {
		if (loggingEnabled)
			logger.begin("getListingStatus()");
		EntryOpener result = delegate.getListingStatus();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * The step is recorded before the delegate updates anything, so the record shows the request
	 * even if the delegate then throws.
	 */
	@Override
	public void updateAssistentStatus(Assistent step) {
		if (loggingEnabled)
			logger.begin("updateAssistentStatus(AssistentStep step)", step);
		delegate.updateAssistentStatus(step);
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The int position is boxed for begin; for position 0 the record holds Integer 0.
	 */
	@Override
	public void saveAssistentSelectedPosition(int position) {
		if (loggingEnabled)
			logger.begin("saveAssistentSelectedPosition(int position)", position);
		delegate.saveAssistentSelectedPosition(position);
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * This no-argument overload has its own label, which keeps its records apart from those of the
	 * three-argument overload below.
	 */
	@Override
	public boolean createNewTaxDeclaration() {
		if (loggingEnabled)
			logger.begin("createNewTaxDeclaration()");
		boolean result = delegate.createNewTaxDeclaration();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public boolean createNewTaxDeclaration(boolean unterjaehrig, SteType steType, boolean lastYear) {
		// All three flags are recorded as separate arguments in declaration order, so a log entry
		// can be read against the delegate's parameter list.
		if (loggingEnabled)
			logger.begin("createNewTaxDeclaration(boolean unterjaehrig, SteType steType, boolean importFromPreviousYear)", 
					unterjaehrig, steType, lastYear);
		// The flags are passed to the delegate in the same order in which they were recorded, so
		// the record can be read against the call.
		boolean result = delegate.createNewTaxDeclaration(unterjaehrig, steType, lastYear);
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * The boolean outcome is recorded and returned as is; the wrapper does not retry or otherwise
	 * react to a false result.
	 */
	@Override
	public boolean deleteLastTaxDeclaration() {
		if (loggingEnabled)
			logger.begin("deleteLastTaxDeclaration()");
		boolean result = delegate.deleteLastTaxDeclaration();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * With recording on and a delegate result of 3, end receives Integer 3 and the caller receives
	 * int 3.
	 */
	@Override
	public int getMaxDeclarationCount() {
		if (loggingEnabled)
			logger.begin("getMaxDeclarationCount()");
		int result = delegate.getMaxDeclarationCount();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * A count of zero is recorded and returned like any other value; the wrapper gives it no
	 * special treatment.
	 */
	@Override
	public int getDeclarationsCount() {
		if (loggingEnabled)
			logger.begin("getDeclarationsCount()");
		int result = delegate.getDeclarationsCount();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * The mode queries below are forwarded separately, each with its own records; the wrapper
	 * keeps no mode of its own to combine or cache.
	 */
	@Override
	public boolean isInAssistentMode() {
		if (loggingEnabled)
			logger.begin("isInAssistentMode()");
		boolean result = delegate.isInAssistentMode();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public boolean isInFormsMode() {
		if (loggingEnabled)
			logger.begin("isInFormsMode()");
		boolean result = delegate.isInFormsMode();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public boolean isInCalculatorMode() {
		if (loggingEnabled)
			logger.begin("isInCalculatorMode()");
		boolean result = delegate.isInCalculatorMode();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public byte getWorkingMode() {
		if (loggingEnabled)
			logger.begin("getWorkingMode()");
		// The byte is boxed only for the end record. The caller gets the delegate's byte
		// unchanged.
		byte result = delegate.getWorkingMode();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * this.logger names the same field as logger elsewhere; the byte argument is boxed to a Byte
	 * for begin.
	 */
	@Override
	public void setWorkingMode(byte workingMode) {
		if (loggingEnabled)
			this.logger.begin("setWorkingMode(byte value)", workingMode);
		delegate.setWorkingMode(workingMode);
		if (loggingEnabled)
			this.logger.end();
	}

	/**
	 * Both arguments are recorded in call order, the byte boxed to Byte and the flag to Boolean.
	 */
	@Override
	public void setWorkingMode(byte workingMode, boolean newDeclaration) {
		if (loggingEnabled)
			this.logger.begin("setWorkingMode(byte value, boolean newDeclaration)", workingMode, newDeclaration);
		delegate.setWorkingMode(workingMode, newDeclaration);
		if (loggingEnabled)
			this.logger.end();
	}

	/**
	 * Void and without arguments, so the record is just the label followed by an end that carries
	 * no value.
	 */
	@Override
	public void fireShowMainPage() {
		if (loggingEnabled)
			logger.begin("fireShowMainPage()");
		delegate.fireShowMainPage();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * Loading and reading the assistant list are separate calls, each with its own records; the
	 * wrapper passes no state from one to the other.
	 */
	@Override
	public void loadAssistentList() {
		if (loggingEnabled)
			logger.begin("loadAssistentList()");
		delegate.loadAssistentList();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The collection is returned by reference, the same object that end received.
	 */
	@Override
	public AssistentCollection getAssistentList() {
		if (loggingEnabled)
			logger.begin("getAssistentList()");
		AssistentCollection result = delegate.getAssistentList();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * end marks the moment the delegate returns, not the completion of any work the delegate may
	 * start elsewhere.
	 */
	@Override
	public void setupAssistentListInThread() {
		if (loggingEnabled)
			logger.begin("setupAssistentListInThread()");
		delegate.setupAssistentListInThread();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * Each poll is its own call, so a caller that polls in a loop leaves one begin and end pair
	 * per check.
	 */
	@Override
	public boolean isAssistentTreeReady() {
		if (loggingEnabled)
			logger.begin("isAssistentTreeReady()");
		boolean result = delegate.isAssistentTreeReady();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public Assistent getAssistentStep() {
		if (loggingEnabled)
			logger.begin("getAssistentStep()");
		Assistent result = delegate.getAssistentStep();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * The step argument is recorded and forwarded as one reference; a null step reaches the
	 * delegate unchanged.
	 */
	@Override
	public void setAssistentStep(Assistent form) {
		if (loggingEnabled)
			logger.begin("setAssistentStep(AssistentStep step)", form);
		delegate.setAssistentStep(form);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public FormTree getAssistentTree() {
		if (loggingEnabled)
			logger.begin("getAssistentTree()");
		FormTree result = delegate.getAssistentTree();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * The three step navigation calls share this shape and differ only in the label and the
	 * delegate method they reach.
	 */
	@Override
	public void showNextStep() {
		if (loggingEnabled)
			logger.begin("showNextStep()");
		delegate.showNextStep();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void showFirstStep() {
		if (loggingEnabled)
			logger.begin("showFirstStep()");
		delegate.showFirstStep();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void showPrevStep() {
		if (loggingEnabled)
			logger.begin("showPrevStep()");
		delegate.showPrevStep();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void showCorrespondingForm() {
		if (loggingEnabled)
			logger.begin("showCorrespondingForm()");
		delegate.showCorrespondingForm();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The int level is boxed for begin and passed to the delegate unchanged.
	 */
	@Override
	public void loadFormList(int level) {
		if (loggingEnabled)
			logger.begin("loadFormList(int typeNumber)", level);
		delegate.loadFormList(level);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public OutlineView getFormList() {
		if (loggingEnabled)
			logger.begin("getFormList()");
		OutlineView result = delegate.getFormList();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public FormsTree getFormTree() {
		if (loggingEnabled)
			logger.begin("getFormTree()");
		FormsTree result = delegate.getFormTree();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * The no-argument overload and the Bookmark overload below each carry their own label and
	 * reach the matching delegate overload.
	 */
	@Override
	public FormDocument getDocumentData() {
		if (loggingEnabled)
			logger.begin("getDocumentData()");
		FormDocument result = delegate.getDocumentData();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public FormDocument getDocumentData(Bookmark form) {
		if (loggingEnabled)
			logger.begin("getDocumentData(FormListItem item)", form);
		FormDocument result = delegate.getDocumentData(form);
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public PrintTask getPrintDocumentInfo() {
		if (loggingEnabled)
			logger.begin("getPrintDocumentInfo()");
		PrintTask result = delegate.getPrintDocumentInfo();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * Each print overload forwards straight to the delegate overload with the same parameters; the
	 * shorter overloads do not pass through the longer ones here, so each one yields a single
	 * record pair.
	 */
	@Override
	public FormDocument getDocumentDataForPrint(String fileName, String templateId, String formName) {
		if (loggingEnabled)
			logger.begin("getDocumentDataForPrint(String formId, String formName, String nameModifier)", fileName, templateId, formName);
		FormDocument result = delegate.getDocumentDataForPrint(fileName, templateId, formName);
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * The Locale is recorded as the fourth argument; a null Locale is recorded and forwarded
	 * unchanged.
	 */
	@Override
	public FormDocument getDocumentDataForPrint(String fileName, String templateId, String formName, Locale language) {
		if (loggingEnabled)
			logger.begin("getDocumentDataForPrint(String formId, String formName, String nameModifier, Locale alternativeLanguage)", fileName, templateId, formName, language);
		FormDocument result = delegate.getDocumentDataForPrint(fileName, templateId, formName, language);
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * Five arguments are recorded in parameter order, with the PaperSize value last.
	 */
	@Override
	public FormDocument getDocumentDataForPrint(String fileName, String templateId, String formName, Locale language,
			PaperSize printOnOriginals) {
		if (loggingEnabled)
			logger.begin("getDocumentDataForPrint(String formId, String formName, String nameModifier, Locale alternativeLanguage, PrintOnOriginals printOnOriginals)", fileName, templateId, formName, language, printOnOriginals);
		FormDocument result = delegate.getDocumentDataForPrint(fileName, templateId, formName, language, printOnOriginals);
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * The boolean is boxed to a Boolean between the two strings and the Locale in the begin
	 * record.
	 */
	@Override
	public FormDocument getDocumentDataForListingTemplate(String fileName, String templateId, boolean paperOrientation, Locale language) {
		if (loggingEnabled)
			logger.begin("getDocumentDataForListingTemplate(String formId, String formName, boolean landscape, Locale alternativeLanguage)", fileName, templateId, paperOrientation, language);
		FormDocument result = delegate.getDocumentDataForListingTemplate(fileName, templateId, paperOrientation, language);
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * The returned print task is recorded and handed back as the same reference.
	 */
	@Override
	public PrintTask getEFilingReceiptDocumentInfo(Locale language) {
		if (loggingEnabled)
			logger.begin("getEFilingReceiptDocumentInfo(Locale alternativeLanguage)", language);
		PrintTask result = delegate.getEFilingReceiptDocumentInfo(language);
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * Void with no arguments; if recording is off, the wrapper adds only two flag reads to the
	 * delegate call.
	 */
	@Override
	public void makeTemporarySave() {
		if (loggingEnabled)
			logger.begin("makeTemporarySave()");
		delegate.makeTemporarySave();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The boolean flag goes to the delegate as received; the wrapper itself has no temporary save
	 * state.
	 */
	@Override
	public void setAllowTemporarySave(boolean fullscreenLayout) {
		if (loggingEnabled)
			logger.begin("setAllowTemporarySave(boolean value)", fullscreenLayout);
		delegate.setAllowTemporarySave(fullscreenLayout);
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The Bookmark is the single recorded argument and reaches the delegate unchanged.
	 */
	@Override
	public void loadDocument(Bookmark form) {
		if (loggingEnabled)
			logger.begin("loadDocument", form);
		delegate.loadDocument(form);
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The boolean is boxed only for begin; the delegate gets the primitive value.
	 */
	@Override
	public void newTaxDeclaration(boolean assistentMode) {
		if (loggingEnabled)
			logger.begin("newTaxDeclaration(boolean assistent_mode)", assistentMode);
		delegate.newTaxDeclaration(assistentMode);
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The silent and non-silent variants of new and open have separate labels, so their records
	 * can be told apart.
	 */
	@Override
	public void newTaxDeclarationSilently() {
		if (loggingEnabled)
			logger.begin("newTaxDeclarationSilently()");
		delegate.newTaxDeclarationSilently();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void openTaxDeclaration() {
		if (loggingEnabled)
			logger.begin("openTaxDeclaration()");
		delegate.openTaxDeclaration();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void openTaxDeclarationSilently() {
		if (loggingEnabled)
			logger.begin("openTaxDeclarationSilently()");
		delegate.openTaxDeclarationSilently();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * Closing is forwarded without any change to recording, so calls made after closing are still
	 * recorded while the flag is on.
	 */
	@Override
	public void closeTaxDeclaration() {
		if (loggingEnabled)
			logger.begin("closeTaxDeclaration()");
		delegate.closeTaxDeclaration();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * Both save methods return the delegate's boolean unchanged, so a false result reaches the
	 * caller exactly as the delegate reported it.
	 */
	@Override
	public boolean saveData() {
		if (loggingEnabled)
			logger.begin("saveData()");
		boolean result = delegate.saveData();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public boolean saveDataUnconditionally() {
		if (loggingEnabled)
			logger.begin("saveDataUnconditionally()");
		boolean result = delegate.saveDataUnconditionally();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * A plain query: one delegate call, one boxed Boolean for end, and the primitive returned.
	 */
	@Override
	public boolean hasTaxDeclaration() {
		if (loggingEnabled)
			logger.begin("hasTaxDeclaration()");
		boolean result = delegate.hasTaxDeclaration();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * Building and reading the main menu are separate delegate calls; the wrapper keeps no menu of
	 * its own.
	 */
	@Override
	public void buildMainMenu() {
		if (loggingEnabled)
			logger.begin("buildMainMenu()");
		delegate.buildMainMenu();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The JMenuBar is recorded by reference, so the subject receives the live Swing component
	 * rather than a copy.
	 */
	@Override
	public JMenuBar getMainMenu() {
		if (loggingEnabled)
			logger.begin("getMainMenu()");
		JMenuBar result = delegate.getMainMenu();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * Tree building calls are forwarded one for one, with no ordering enforced here between forms
	 * and assistant trees.
	 */
	@Override
	public void buildFormsTree() {
		if (loggingEnabled)
			logger.begin("buildFormsTree()");
		delegate.buildFormsTree();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void buildAssistentTree() {
		if (loggingEnabled)
			logger.begin("buildAssistentTree()");
		delegate.buildAssistentTree();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The boolean is recorded as the only argument and passed on unchanged.
	 */
	@Override
	public void rebuildTreeAndMenu(boolean assistentMode) {
		if (loggingEnabled)
			logger.begin("rebuildTreeAndMenu(boolean reload_docs)", assistentMode);
		delegate.rebuildTreeAndMenu(assistentMode);
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * restoreState and storeState are independent; the wrapper does not keep or compare any state
	 * between them.
	 */
	@Override
	public void restoreState() {
		if (loggingEnabled)
			logger.begin("restoreState()");
		delegate.restoreState();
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

	/**
	 * The panel reference is recorded and then handed to the delegate; the wrapper does not store
	 * it.
	 */
	@Override
	public void setEditorPanel(AstPanel panel) {
		if (loggingEnabled)
			logger.begin("setEditorPanel(EditorPanelCore editorPanel)", panel);
		delegate.setEditorPanel(panel);
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * Reads back through the delegate, so the panel returned is whatever the delegate currently
	 * holds.
	 */
	@Override
	public AstPanel getEditorPanel() {
		if (loggingEnabled)
			logger.begin("getEditorPanel()");
		AstPanel result = delegate.getEditorPanel();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * The panel is forwarded without being kept here; later reads, if any, go through the
	 * delegate.
	 */
	@Override
	public void setMainToolBarPanel(StatusModel panel) {
		if (loggingEnabled)
			logger.begin("setMainToolBarPanel(MainToolBarPanel mainToolBarPanel)", panel);
		delegate.setMainToolBarPanel(panel);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void deactivateAllEditors() {
		if (loggingEnabled)
			logger.begin("deactivateAllEditors()");
		delegate.deactivateAllEditors();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The shutdown flag is passed to the delegate only; it does not switch recording off in this
	 * wrapper.
	 */
	@Override
	public void setShutDownState(boolean shutDown) {
		if (loggingEnabled)
			logger.begin("setShutDownState(boolean value)", shutDown);
		delegate.setShutDownState(shutDown);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void switchToFormEditor() {
		if (loggingEnabled)
			logger.begin("switchToFormEditor()");
		delegate.switchToFormEditor();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The delegate's answer decides the outcome; the wrapper returns it unchanged after recording
	 * it.
	 */
	@Override
	public boolean canCloseEditor() {
		if (loggingEnabled)
			logger.begin("canCloseEditor()");
		boolean result = delegate.canCloseEditor();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * A List is a single non-array object, so it fills one varargs slot without the Object cast
	 * that the array parameters need.
	 */
	@Override
	public void setVectorFormRelatedToolbarPart(List<Object> items) {
		if (loggingEnabled)
			logger.begin("setVectorFormRelatedToolbarPart(List<Object> list)", items);
		delegate.setVectorFormRelatedToolbarPart(items);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void showTaxInstructions() {
		if (loggingEnabled)
			logger.begin("showTaxInstructions()");
		delegate.showTaxInstructions();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * Each call goes to the delegate; the wrapper does not remember the last tree position it saw.
	 */
	@Override
	public boolean isTreeAtLeft() {
		if (loggingEnabled)
			logger.begin("isTreeAtLeft()");
		boolean result = delegate.isTreeAtLeft();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * The toggle is forwarded as a void call, so a later isTreeAtLeft call is the way to read the
	 * new position.
	 */
	@Override
	public void toggleTreePosition() {
		if (loggingEnabled)
			logger.begin("toggleTreePosition()");
		delegate.toggleTreePosition();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The setter forwards the reference without storing it; the getter below asks the delegate
	 * again.
	 */
	@Override
	public void setContextHelpManager(NoteEditor value) {
		if (loggingEnabled)
			logger.begin("setContextHelpManager(IContextHelpManager value)", value);
		delegate.setContextHelpManager(value);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public NoteEditor getContextHelpManager() {
		if (loggingEnabled)
			logger.begin("getContextHelpManager()");
		NoteEditor result = delegate.getContextHelpManager();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * Header and body are recorded in that order, matching the order in which they are passed to
	 * the delegate.
	 */
	@Override
	public void updateContextHelpInfo(String aHeader, String bodyContent) {
		if (loggingEnabled)
			logger.begin("updateContextHelpInfo(String strHeader, String strText)", aHeader, bodyContent);
		delegate.updateContextHelpInfo(aHeader, bodyContent);
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * A void call with no arguments, recorded with its label and an empty end.
	 */
	@Override
	public void loadContextHelp() {
		if (loggingEnabled)
			logger.begin("loadContextHelp");
		delegate.loadContextHelp();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The forms and assistants menu refreshes are separate calls with separate records.
	 */
	@Override
	public void refreshFormsMenu() {
		if (loggingEnabled)
			logger.begin("refreshFormsMenu()");
		delegate.refreshFormsMenu();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void refreshAssistentsMenu() {
		if (loggingEnabled)
			logger.begin("refreshAssistentsMenu()");
		delegate.refreshAssistentsMenu();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The import source is the single recorded argument and reaches the delegate unchanged.
	 */
	@Override
	public void showKurslisteToolBar(ImportSource source) {
		if (loggingEnabled)
			logger.begin("showKurslisteToolBar(KurslisteMode kurslisteMode)", source);
		delegate.showKurslisteToolBar(source);
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * Both location queries below return the delegate's boolean unchanged after boxing it for end.
	 */
	@Override
	public boolean isInStammdata() {
		if (loggingEnabled)
			logger.begin("isInStammdata()");
		boolean result = delegate.isInStammdata();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public boolean isInHauptformular() {
		if (loggingEnabled)
			logger.begin("isInHauptformular()");
		boolean result = delegate.isInHauptformular();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * Inserting and deleting a note are each forwarded once per call; the wrapper does not pair or
	 * count them.
	 */
	@Override
	public void fireInsertNote() {
		if (loggingEnabled)
			logger.begin("fireInsertNote()");
		delegate.fireInsertNote();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void fireDeleteNote() {
		if (loggingEnabled)
			logger.begin("fireDeleteNote()");
		delegate.fireDeleteNote();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * For a form id and index 2, begin holds the String and Integer 2, and the delegate receives
	 * the same String and int 2.
	 */
	@Override
	public Bookmark getFormListItem(String formId, int dynamicIndex) {
		if (loggingEnabled)
			logger.begin("getFormListItem(String formId, int dynamicIndex)", formId, dynamicIndex);
		Bookmark result = delegate.getFormListItem(formId, dynamicIndex);
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * The third, boolean argument is boxed to a Boolean and recorded after the index.
	 */
	@Override
	public Bookmark getFormListItem(String formId, int dynamicIndex, boolean stammDaten) {
		if (loggingEnabled)
			logger.begin("getFormListItem(String srcFormId, int dynamicIndex, boolean getHiddenItems)", formId, dynamicIndex, stammDaten);
		Bookmark result = delegate.getFormListItem(formId, dynamicIndex, stammDaten);
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * A null Bookmark from the delegate is recorded and returned as null.
	 */
	@Override
	public Bookmark getFormListItemFromStammdaten(String formId) {
		if (loggingEnabled)
			logger.begin("getFormListItemFromStammdaten(String formId)", formId);
		Bookmark result = delegate.getFormListItemFromStammdaten(formId);
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * Void with no arguments, recorded as the label and an empty end.
	 */
	@Override
	public void transferBarcodeIDs() {
		if (loggingEnabled)
			logger.begin("transferBarcodeIDs()");
		delegate.transferBarcodeIDs();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The three arguments are recorded in the same order in which they go to the delegate, with
	 * the int boxed to an Integer.
	 */
	@Override
	public void restoreCommentFields(FormData form, int dynIndex, IndexMapper mapper) {
		if (loggingEnabled)
			logger.begin("restoreCommentFields(FormDefinition form, int dynIndex, PageNumberTranslator pageNumberTranslator)", form, dynIndex, mapper);
		delegate.restoreCommentFields(form, dynIndex, mapper);
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The boolean is boxed for begin; the delegate gets the primitive value.
	 */
	@Override
	public void loadUpgrade(boolean atProgramStart) {
		if (loggingEnabled)
			logger.begin("loadUpgrade(boolean silent)", atProgramStart);
		delegate.loadUpgrade(atProgramStart);
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * Export and import each reach the delegate once per call with no extra steps from the
	 * wrapper.
	 */
	@Override
	public void exportData() {
		if (loggingEnabled)
			logger.begin("exportData()");
		delegate.exportData();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void importData() {
		if (loggingEnabled)
			logger.begin("importData()");
		delegate.importData();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void exportOneTaxDeclaration() {
		if (loggingEnabled)
			logger.begin("exportOneTaxDeclaration()");
		delegate.exportOneTaxDeclaration();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The int is boxed to an Integer for end and returned as a primitive.
	 */
	@Override
	public int getSteTypeNumber() {
		if (loggingEnabled)
			logger.begin("getSteTypeNumber()");
		int result = delegate.getSteTypeNumber();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * The SteType is recorded and returned as the same reference.
	 */
	@Override
	public SteType getSteType() {
		if (loggingEnabled)
			logger.begin("getSteType()");
		SteType result = delegate.getSteType();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void setSteTypeAndTypeNumber(SteType steType, int steTypeNumber, boolean newEntry) {
		if (loggingEnabled)
			logger.begin("setSteTypeAndTypeNumber(SteType steType, int typeNumber)", steType, steTypeNumber);
		delegate.setSteTypeAndTypeNumber(steType, steTypeNumber, newEntry);
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * A plain boolean query forwarded and recorded like the others.
	 */
	@Override
	public boolean isUnterjaehrig() {
		if (loggingEnabled)
			logger.begin("isUnterjaehrig()");
		boolean result = delegate.isUnterjaehrig();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * The control and the int are recorded in call order, the int boxed to an Integer.
	 */
	@Override
	public void updateDevInfo(FormField field, int mode) {
		if (loggingEnabled)
			logger.begin("updateDevInfo(AbstractControl ctrl, int rowInTable)", field, mode);
		delegate.updateDevInfo(field, mode);
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * this.logger here is the same field used without this elsewhere; the key String is the single
	 * recorded argument.
	 */
	@Override
	public boolean belongsToCommonForm(String key) {
		if (loggingEnabled)
			this.logger.begin("belongsToCommonForm(String formID)", key);
		boolean result = delegate.belongsToCommonForm(key);
		if (loggingEnabled)
			this.logger.end(result);
		return result;
	}

	@Override
	public boolean hasAssistents() {
		if (loggingEnabled)
			logger.begin("hasAssistents()");
		boolean result = delegate.hasAssistents();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * Void with no arguments, recorded as the label and an empty end.
	 */
	@Override
	public void loadLinks() {
		if (loggingEnabled)
			logger.begin("loadLinks()");
		delegate.loadLinks();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void saveSteTypeToTaxManager() {
		if (loggingEnabled)
			logger.begin("saveSteTypeToTaxManager()");
		delegate.saveSteTypeToTaxManager();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * Recording continues through this call; nothing in the wrapper turns it off when the exit
	 * sequence starts.
	 */
	@Override
	public void notifyExitSequenceStarted() {
		if (loggingEnabled)
			logger.begin("notifyExitSequenceStarted()");
		delegate.notifyExitSequenceStarted();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public boolean shouldPrintWaterMarks() {
		if (loggingEnabled)
			logger.begin("shouldPrintWaterMarks()");
		boolean result = delegate.shouldPrintWaterMarks();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * The label object is recorded by reference and returned as received.
	 */
	@Override
	public JLabel getDataPathLabel() {
		if (loggingEnabled)
			logger.begin("getDataPathLabel()");
		JLabel result = delegate.getDataPathLabel();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * The title String is recorded before the delegate uses it and is passed on unchanged.
	 */
	@Override
	public void updateCaption(String newTitle) {
		if (loggingEnabled)
			logger.begin("updateCaption(String file_name)", newTitle);
		delegate.updateCaption(newTitle);
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The value object is returned by reference, the same one given to end.
	 */
	@Override
	public FormClearer getValueTaxPayable() {
		if (loggingEnabled)
			logger.begin("DoubleValue getValueTaxPayable()");
		FormClearer result = delegate.getValueTaxPayable();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public boolean isInputInAssistentsOnly() {
		if (loggingEnabled)
			logger.begin("isInputInAssistentsOnly()");
		boolean result = delegate.isInputInAssistentsOnly();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * The command String and the control are recorded in the order in which they are passed to the
	 * delegate.
	 */
	@Override
	public void runCleanUpFor(String command, FieldValue control) {
		if (loggingEnabled)
			logger.begin("runCleanUpFor(String dialogName, IQFControl ownerControl)", command, control);
		delegate.runCleanUpFor(command, control);
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * Same two-argument shape as runCleanUpFor, with the alias first and the control second.
	 */
	@Override
	public void showPopupDialog(String calcMethodAlias, FieldValue control) {
		if (loggingEnabled)
			logger.begin("showPopupDialog(String alias, IQFControl ownerControl)", calcMethodAlias, control);
		delegate.showPopupDialog(calcMethodAlias, control);
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The no-argument and three-argument dialog overloads each have their own label and reach the
	 * matching delegate overload.
	 */
	@Override
	public void showStammdatenDialog() {
		if (loggingEnabled)
			logger.begin("showStammdatenDialog()");
		delegate.showStammdatenDialog();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The int is boxed to an Integer and recorded after the two Strings.
	 */
	@Override
	public void showStammdatenDialog(String accepted, String resultPattern, int i) {
		if (loggingEnabled)
			logger.begin("showStammdatenDialog(String pageName, String focusCtrlId, int tableRowNumber)", accepted, resultPattern, i);
		delegate.showStammdatenDialog(accepted, resultPattern, i);
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * Four arguments are recorded in parameter order, the last one boxed to an Integer.
	 */
	@Override
	public void showInDialog(Bookmark formListItem, String pageName, String focusCtrlId, int tableRowNumber) {
		if (loggingEnabled)
			logger.begin("showInDialog(FormListItem formListItem, String pageName, String focusCtrlId, int tableRowNumber)", formListItem, pageName, focusCtrlId, tableRowNumber);
		delegate.showInDialog(formListItem, pageName, focusCtrlId, tableRowNumber);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void showAdministrationDialog() {
		if (loggingEnabled)
			logger.begin("showAdministrationDialog()");
		delegate.showAdministrationDialog();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The step is forwarded without being kept here.
	 */
	@Override
	public void setAssistentStepForDialog(Assistent step) {
		if (loggingEnabled)
			logger.begin("setAssistentStepForDialog(AssistentStep step)", step);
		delegate.setAssistentStepForDialog(step);
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The assistant and form dialog close calls are independent and each forwarded once.
	 */
	@Override
	public void closeAssistentDialog() {
		if (loggingEnabled)
			logger.begin("closeAssistentDialog()");
		delegate.closeAssistentDialog();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void closeFormDialog() {
		if (loggingEnabled)
			logger.begin("closeFormDialog()");
		delegate.closeFormDialog();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * this.delegate is the same field used without this elsewhere; the control is recorded and
	 * forwarded.
	 */
	@Override
	public boolean isCategoryVisible(FieldValue control) {
		if (loggingEnabled)
			logger.begin("isCategoryVisible(IQFControl ctrl)", control);
		boolean result = this.delegate.isCategoryVisible(control);
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * The visibility getters and setters below keep no copy of the state, so a get after a set
	 * returns whatever the delegate stored.
	 */
	@Override
	public boolean getShowsAssistentPanel() {
		if (loggingEnabled)
			logger.begin("getShowsAssistentPanel()");
		boolean result = delegate.getShowsAssistentPanel();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void setShowsAssistentPanel(boolean visible) {
		if (loggingEnabled)
			logger.begin("setShowsAssistentPanel(boolean value)", visible);
		delegate.setShowsAssistentPanel(visible);
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * Reads the delegate's current value on each call and records it.
	 */
	@Override
	public boolean isShowingAssistantDialog() {
		if (loggingEnabled)
			logger.begin("isShowingAssistantDialog()");
		boolean result = delegate.isShowingAssistantDialog();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void setShowingAssistantDialog(boolean visible) {
		if (loggingEnabled)
			logger.begin("setShowingAssistantDialog(boolean value)", visible);
		delegate.setShowingAssistantDialog(visible);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public boolean isShowingFormDialog() {
		if (loggingEnabled)
			logger.begin("isShowingFormDialog()");
		boolean result = delegate.isShowingFormDialog();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void setShowingFormDialog(boolean visible) {
		if (loggingEnabled)
			logger.begin("setShowingFormDialog(boolean value)", visible);
		delegate.setShowingFormDialog(visible);
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * Void with no arguments, recorded as the label and an empty end.
	 */
	@Override
	public void restoreAssistentListReferences() {
		if (loggingEnabled)
			logger.begin("restoreAssistentListReferences()");
		delegate.restoreAssistentListReferences();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public boolean isShowingDirectoryDialog() {
		if (loggingEnabled)
			logger.begin("isShowingDirectoryDialog()");
		boolean result = delegate.isShowingDirectoryDialog();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void setShowingDirectoryDialog(boolean showingDirectoryDialog) {
		if (loggingEnabled)
			logger.begin("setShowingDirectoryDialog(boolean showingDirectoryDialog)", showingDirectoryDialog);
		delegate.setShowingDirectoryDialog(showingDirectoryDialog);
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * A plain boolean query forwarded and recorded like the others.
	 */
	@Override
	public boolean isInPrintAloneForm() {
		if (loggingEnabled)
			logger.begin("isInPrintAloneForm()");
		boolean result = delegate.isInPrintAloneForm();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * The control is the single recorded argument and reaches the delegate unchanged.
	 */
	@Override
	public void setFormStatus_FULL(FieldValue control) {
		if (loggingEnabled)
			logger.begin("setFormStatus_FULL(IQFControl ctrl)", control);
		delegate.setFormStatus_FULL(control);
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The boolean is boxed for begin and passed on as a primitive.
	 */
	@Override
	public void setFormStatus_MANUAL(boolean manual) {
		if (loggingEnabled)
			logger.begin("setFormStatus_MANUAL(boolean set_manual)", manual);
		delegate.setFormStatus_MANUAL(manual);
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The tax data object is recorded and forwarded as the same reference.
	 */
	@Override
	public void updateTaxDataVersion(Document2 taxData) {
		if (loggingEnabled)
			logger.begin("updateTaxDataVersion(AbstractTaxData taxData)", taxData);
		delegate.updateTaxDataVersion(taxData);
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * Uses the same recording shape as updateTaxDataVersion, with its own label.
	 */
	@Override
	public void doPreloadTaxDataModules(Document2 taxData) {
		if (loggingEnabled)
			logger.begin("doPreloadTaxDataModules(AbstractTaxData taxData)", taxData);
		delegate.doPreloadTaxDataModules(taxData);
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The module, the namespace String and the int are recorded in call order, the int boxed to an
	 * Integer.
	 */
	@Override
	public void preloadOneNamespace(DocumentPart module, String namespaceEs, int preloadStatus) {
		if (loggingEnabled)
			logger.begin("preloadOneNamespace(AbstractTaxDataModule module, String namespace, int dynIndex)", module, namespaceEs, preloadStatus);
		delegate.preloadOneNamespace(module, namespaceEs, preloadStatus);
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The three calls below are void and without arguments, and each is bracketed the same way.
	 */
	@Override
	public void unloadAllForms() {
		if (loggingEnabled)
			logger.begin("unloadAllForms()");
		delegate.unloadAllForms();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void refreshDataStorageView() {
		if (loggingEnabled)
			logger.begin("refreshDataStorageView()");
		delegate.refreshDataStorageView();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void updateDataStorageInfo() {
		if (loggingEnabled)
			logger.begin("updateDataStorageInfo()");
		delegate.updateDataStorageInfo();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void setCustomHelpActions(Action[] value) {
		// The cast to Object makes a varargs begin record the whole array as one argument. Without
		// it, each element would be spread into a separate argument.
		if (loggingEnabled)
			logger.begin("setCustomHelpActions(Action[] value)", (Object) value);
		// The delegate receives the same array reference that was recorded, not a copy.
		delegate.setCustomHelpActions(value);
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The listener object is returned by reference after end records it.
	 */
	@Override
	public IDocumentListener getTaxManager() {
		if (loggingEnabled)
			logger.begin("getTaxManager()");
		IDocumentListener result = delegate.getTaxManager();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public DeclarationAction[] getCustomToolbarSubmissionActions() {
		if (loggingEnabled)
			logger.begin("getCustomToolbarSubmissionActions()");
		DeclarationAction[] value = delegate.getCustomToolbarSubmissionActions();
		// The array is wrapped in a one-element array so a varargs end records it as a single
		// result. Passing it bare would record one entry per element, and an empty array would
		// record no value at all.
		if (loggingEnabled)
			logger.end(new Object[] { value });
		// The caller gets the delegate's array itself, not the one-element wrapper built for end.
		return value;
	}

	/**
	 * The Object cast gives the same single-argument recording as setCustomHelpActions uses.
	 */
	@Override
	public void setCustomToolbarSubmissionActions(DeclarationAction[] value) {
		if (loggingEnabled)
			logger.begin("setCustomToolbarSubmissionActions(SubmissionAction[] value)", (Object) value);
		delegate.setCustomToolbarSubmissionActions(value);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public boolean selectSteType(Document2 taxData, boolean flag) {
		if (loggingEnabled)
			logger.begin("selectSteType(AbstractTaxData taxData)", taxData);
		boolean result = this.delegate.selectSteType(taxData, flag);
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * The returned controller is recorded and handed back unchanged.
	 */
	@Override
	public StatusController getFlavor() {
		if (loggingEnabled)
			logger.begin("getFlavor()");
		StatusController result = delegate.getFlavor();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public boolean isCustomised() {
		if (loggingEnabled)
			logger.begin("isCustomised()");
		boolean result = delegate.isCustomised();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * Void with no arguments, recorded as the label and an empty end.
	 */
	@Override
	public void checkModeReadOnly() {
		if (loggingEnabled)
			logger.begin("checkModeReadOnly()");
		delegate.checkModeReadOnly();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public String createAttachment(File source, String topic, String steType, String steTypeNumber, String label, String
			label1) 
	{
		// All six arguments go to begin in the same order they are passed to the delegate, with
		// the file first.
		if (loggingEnabled)
			logger.begin("createAttachment(File file, String fieldCode, String topic, String subTopic, String formName, String comment)", source, topic, steType, steTypeNumber, label, label1);
		// The String returned by the delegate is recorded and returned as is, including null.
		String result = delegate.createAttachment(source, topic, steType, steTypeNumber, label, label1);
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * The id String is the single recorded argument.
	 */
	@Override
	public void deleteAttachment(String attachmentId) {
		if (loggingEnabled)
			logger.begin("deleteAttachment(String attachmentId)", attachmentId);
		delegate.deleteAttachment(attachmentId);
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The contents object is returned by reference, the same one that end received.
	 */
	@Override
	public AttachmentData getAttachmentContents(String attachmentId) {
		if (loggingEnabled)
			logger.begin("getAttachmentContents(String attachmentId)", attachmentId);
		AttachmentData result = delegate.getAttachmentContents(attachmentId);
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void releaseReferenceOfAttachmentContents(String[] attachments) {
		// The array is cast to Object so it is recorded as a single argument, whatever the number
		// of ids it holds, including zero.
		if (loggingEnabled)
			logger.begin("releaseReferenceOfAttachmentContents(String[] attachmentId)", (Object) attachments);
		// The same array reference goes to the delegate after being recorded.
		delegate.releaseReferenceOfAttachmentContents(attachments);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public String getFocusedTableId() {
		if (loggingEnabled)
			logger.begin("getFocusedTableId()");
		String result = delegate.getFocusedTableId();
		// The one-element array hands the string to end as its only result value, the same way
		// getCustomToolbarSubmissionActions hands over its array.
		if (loggingEnabled)
			logger.end(new Object[] { result });
		// The String itself is returned to the caller; the wrapper array exists only for end.
		return result;
	}

	/**
	 * A single String is not an array, so it fills one varargs slot without a cast.
	 */
	@Override
	public void setFocusedTableId(String focusedTableId) {
		if (loggingEnabled)
			logger.begin("setFocusedTableId(String value)", focusedTableId);
		delegate.setFocusedTableId(focusedTableId);
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * A plain boolean query forwarded and recorded like the others.
	 */
	@Override
	public boolean canShowKursliste() {
		if (loggingEnabled)
			logger.begin("canShowKursliste()");
		boolean result = delegate.canShowKursliste();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void hibernateRawPdfInfo() {
		if (loggingEnabled)
			logger.begin("hibernateRawPdfInfo()");
		delegate.hibernateRawPdfInfo();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * Open and close reports are forwarded separately; the wrapper does not check that they come
	 * in pairs.
	 */
	@Override
	public void reportAttachmentsManager_Open() {
		if (loggingEnabled)
			logger.begin("reportAttachmentsManager_Open()");
		delegate.reportAttachmentsManager_Open();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void reportAttachmentsManager_Close() {
		if (loggingEnabled)
			logger.begin("reportAttachmentsManager_Close()");
		delegate.reportAttachmentsManager_Close();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * Void with no arguments, recorded as the label and an empty end.
	 */
	@Override
	public void showDialogPreferences() {
		if (loggingEnabled)
			logger.begin("showDialogPreferences()");
		delegate.showDialogPreferences();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * Unlike the other forwarding methods, this one declares a checked exception, which it passes
	 * on from the delegate.
	 */
	@Override
	public void generateTestData()
	throws Exception {
		if (loggingEnabled)
			logger.begin("generateTestData() throws Exception");
		// An exception from the delegate passes through unchanged. The end call below is then
		// never reached, so the recorded begin has no matching end.
		delegate.generateTestData();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * Declares no checked exception, so any failure from the delegate surfaces as an unchecked one
	 * and skips end.
	 */
	@Override
	public void generateTestDataForAllModules() {
		if (loggingEnabled)
			logger.begin("generateTestDataForAllModules()");
		delegate.generateTestDataForAllModules();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The clear calls below differ only in their arguments, which are recorded in call order
	 * before being forwarded.
	 */
	@Override
	public void clearValuesOfCurrentInputScreen() {
		if (loggingEnabled)
			logger.begin("clearValuesOfCurrentInputScreen()");
		delegate.clearValuesOfCurrentInputScreen();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * With page 1 the record holds the Bookmark and Integer 1, and the delegate gets the int 1.
	 */
	@Override
	public void clearValuesOfFormsPage(Bookmark form, int page) {
		if (loggingEnabled)
			logger.begin("clearValuesOfFormsPage(FormListItem item, int pageIndex)", form, page);
		delegate.clearValuesOfFormsPage(form, page);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void clearValuesOfForm(Bookmark form) {
		if (loggingEnabled)
			logger.begin("clearValuesOfForm(FormListItem item)", form);
		delegate.clearValuesOfForm(form);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void clearValuesOfAssistentStep(Assistent step) {
		if (loggingEnabled)
			logger.begin("clearValuesOfAssistentStep(AssistentStep step)", step);
		delegate.clearValuesOfAssistentStep(step);
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The boolean is boxed for begin and passed on as a primitive.
	 */
	@Override
	public void ensureLastFieldData(boolean save) {
		if (loggingEnabled)
			logger.begin("ensureLastFieldData(boolean totalSave)", save);
		delegate.ensureLastFieldData(save);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void showDialogFehlendeUnterlagen() {
		if (loggingEnabled)
			logger.begin("showDialogFehlendeUnterlagen()");
		delegate.showDialogFehlendeUnterlagen();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The identifier String is recorded and forwarded unchanged.
	 */
	@Override
	public void insertTextToFehlendeUnterlagen(String identifier) {
		if (loggingEnabled)
			logger.begin("insertTextToFehlendeUnterlagen(String textToBeInserted)", identifier);
		delegate.insertTextToFehlendeUnterlagen(identifier);
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The counter object is recorded and returned as the same reference.
	 */
	@Override
	public TimeCounter getTimeCounter() {
		if (loggingEnabled)
			logger.begin("getTimeCounter()");
		TimeCounter result = delegate.getTimeCounter();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public boolean isTaxDeclarationOpen() {
		if (loggingEnabled)
			logger.begin("isTaxDeclarationOpen()");
		boolean result = delegate.isTaxDeclarationOpen();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * Both active dialog getters return whatever the delegate holds, including null, after
	 * recording it.
	 */
	@Override
	public PrintSettings getActiveFormDialog() {
		if (loggingEnabled)
			logger.begin("getActiveFormDialog()");
		PrintSettings result = delegate.getActiveFormDialog();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public ViewModel getActiveDirectoryDialog() {
		if (loggingEnabled)
			logger.begin("getActiveDirectoryDialog()");
		ViewModel result = delegate.getActiveDirectoryDialog();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * No arguments are boxed here, so with recording on the wrapper adds only the begin and end
	 * calls around the delegate.
	 */
	@Override
	public void handleOutOfMemory() {
		if (loggingEnabled)
			logger.begin("handleOutOfMemory()");
		delegate.handleOutOfMemory();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * Void with no arguments, recorded as the label and an empty end.
	 */
	@Override
	public void startEFiling() {
		if (loggingEnabled)
			logger.begin("startEFiling()");
		delegate.startEFiling();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void showEFilingHistory() {
		if (loggingEnabled)
			logger.begin("showEFilingHistory()");
		delegate.showEFilingHistory();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * Forwarded once per call; the wrapper does not guard against repeated calls.
	 */
	@Override
	public void callPostStartupProcedures() {
		if (loggingEnabled)
			logger.begin("callPostStartupProcedures()");
		delegate.callPostStartupProcedures();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The delegate's boolean decides the outcome and is returned unchanged.
	 */
	@Override
	public boolean confirmSteTypeSelection() {
		if (loggingEnabled)
			logger.begin("confirmSteTypeSelection()");
		boolean result = delegate.confirmSteTypeSelection();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * Loading and the loaded check below are separate delegate calls; the wrapper keeps no loaded
	 * flag of its own.
	 */
	@Override
	public ITaxCalcComponent getTaxCalcComponent() {
		if (loggingEnabled)
			logger.begin("getTaxCalcComponent()");
		ITaxCalcComponent result = delegate.getTaxCalcComponent();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void loadTaxCalcComponent() {
		if (loggingEnabled)
			logger.begin("loadTaxCalcComponent()");
		delegate.loadTaxCalcComponent();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public boolean isTaxCalcComponentLoaded() {
		if (loggingEnabled)
			logger.begin("isTaxCalcComponentLoaded()");
		boolean result = delegate.isTaxCalcComponentLoaded();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * Each call asks the delegate, so the answer reflects its state at the moment of the call.
	 */
	@Override
	public boolean hasChanges() {
		if (loggingEnabled)
			logger.begin("hasChanges()");
		boolean result = delegate.hasChanges();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * The three status editor calls are void without arguments and each is bracketed with its own
	 * label.
	 */
	@Override
	public void showStatusEditorAfterPrint() {
		if (loggingEnabled)
			logger.begin("showStatusEditorAfterPrint()");
		delegate.showStatusEditorAfterPrint();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void showStatusEditorBeforeExit() {
		if (loggingEnabled)
			logger.begin("showStatusEditorBeforeExit()");
		delegate.showStatusEditorBeforeExit();
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void showStatusEditorDialog() {
		if (loggingEnabled)
			logger.begin("showStatusEditorDialog()");
		delegate.showStatusEditorDialog();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The boolean argument is boxed for begin, and the Bookmark result is recorded and returned.
	 */
	@Override
	public Bookmark getReportTemplate(boolean direction) {
		if (loggingEnabled)
			logger.begin("getReportTemplate(boolean copyForTaxpayer)", direction);
		Bookmark result = delegate.getReportTemplate(direction);
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public boolean isReadOnlyModeReversable() {
		if (loggingEnabled)
			logger.begin("isReadOnlyModeReversable()");
		boolean result = delegate.isReadOnlyModeReversable();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * Void with no arguments, recorded as the label and an empty end.
	 */
	@Override
	public void resetSelections() {
		if (loggingEnabled)
			logger.begin("resetSelections()");
		delegate.resetSelections();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The support check and the handler getter are separate calls; the wrapper does not tie one to
	 * the other.
	 */
	@Override
	public boolean supportsGrossUp() {
		if (loggingEnabled)
			logger.begin("supportsGrossUp()");
		boolean result = delegate.supportsGrossUp();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public FormHandler getGrossUpActionsHandler() {
		if (loggingEnabled)
			logger.begin("getGrossUpActionsHandler()");
		FormHandler result = delegate.getGrossUpActionsHandler();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * The control and the boolean are recorded in call order, the boolean boxed to a Boolean.
	 */
	@Override
	public void copyJiraInfo(FieldValue control, boolean triggerExport) {
		if (loggingEnabled)
			logger.begin("copyJiraInfo(IQFControl focusedCtrl, boolean queryFormListItemInfo)", control, triggerExport);
		delegate.copyJiraInfo(control, triggerExport);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void updateSubmissionStatusOfTaxOffice() {
		if (loggingEnabled)
			logger.begin("updateSubmissionStatusOfTaxOffice()");
		delegate.updateSubmissionStatusOfTaxOffice();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The returned factory object is recorded and handed back as the same reference.
	 */
	@Override
	public FieldManager getCustomPrintProcessorFactory() {
		if (loggingEnabled)
			logger.begin("getCustomPrintProcessorFactory()");
		FieldManager result = delegate.getCustomPrintProcessorFactory();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void configureOpenedTaxDeclaration() {
		if (loggingEnabled)
			logger.begin("configureOpenedTaxDeclaration()");
		delegate.configureOpenedTaxDeclaration();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * Returned by reference after end records it.
	 */
	@Override
	public FormCache getActualDocManager() {
		if (loggingEnabled)
			logger.begin("getActualDocManager()");
		FormCache result = delegate.getActualDocManager();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	@Override
	public void addPropertyChangeListener(String key, PropertyChangeListener listener) {
		// The key and the listener object are recorded as given. Registration itself is left
		// entirely to the delegate, including what happens on a duplicate or null listener.
		if (loggingEnabled)
			logger.begin("addPropertyChangeListener(String propertyName, PropertyChangeListener listener)", key, listener);
		// The listener is registered with the delegate, not with this wrapper, so property change
		// events never pass through the wrapper.
		delegate.addPropertyChangeListener(key, listener);
		if (loggingEnabled)
			logger.end();
	}

	@Override
	public void removePropertyChangeListener(String key, PropertyChangeListener listener) {
		// Mirrors addPropertyChangeListener. Removal, and what it does when the listener was never
		// added, is decided by the delegate.
		if (loggingEnabled)
			logger.begin("removePropertyChangeListener(String propertyName, PropertyChangeListener listener)", key, listener);
		// The same key and listener references are handed to the delegate as were recorded.
		delegate.removePropertyChangeListener(key, listener);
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

	/**
	 * Void with no arguments, recorded as the label and an empty end.
	 */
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

	/**
	 * Forwarded without any change to recording or to the global publisher.
	 */
	@Override
	public void prepareClose() {
		if (loggingEnabled)
			logger.begin("prepareClose()");
		delegate.prepareClose();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * The boolean is boxed for begin and passed on as a primitive.
	 */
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

	/**
	 * Unlike dispose, release and unload leave the global publisher in place and only forward the
	 * call.
	 */
	@Override
	public void release() {
		if (loggingEnabled)
			logger.begin("release()");
		delegate.release();
		if (loggingEnabled)
			logger.end();
	}

	/**
	 * A plain boolean query; the wrapper has no initialization state of its own to add to it.
	 */
	@Override
	public boolean isInitialized() {
		if (loggingEnabled)
			logger.begin("isInitialized()");
		boolean result = delegate.isInitialized();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * The module name String is the single recorded argument.
	 */
	@Override
	public boolean isGroupModule(String moduleName) {
		if (loggingEnabled)
			logger.begin("isGroupModule(String moduleName)", moduleName);
		boolean result = delegate.isGroupModule(moduleName);
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * The version object is recorded and returned as the same reference.
	 */
	@Override
	public VersionInfo getVersionInfo() {
		if (loggingEnabled)
			logger.begin("getVersionInfo()");
		VersionInfo result = delegate.getVersionInfo();
		if (loggingEnabled)
			logger.end(result);
		return result;
	}

	/**
	 * The initialization calls below are forwarded one for one; the wrapper does not enforce any
	 * order among them.
	 */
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

	/**
	 * Void with no arguments, recorded as the label and an empty end.
	 */
	@Override
	public void initializeDeclarationServices() {
		if (loggingEnabled)
			logger.begin("initializeDeclarationServices()");
		delegate.initializeDeclarationServices();
		if (loggingEnabled)
			logger.end();
	}
}
