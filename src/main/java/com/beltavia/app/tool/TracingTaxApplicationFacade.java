/*
 * Wraps another MainActions implementation so that each call made through it can be recorded as a
 * begin/end pair on a Benchmark subject, while the call itself is forwarded unchanged to the
 * wrapped delegate and its result returned unchanged. All methods share two fields that decide
 * what happens: the captured subject and a boolean flag. The constructor sets them to the no-op
 * subject and false, and only setBenchmarkPublisher replaces them afterwards. Until that method
 * finds a subject that is not the no-op one, every traced method skips both records and acts as a
 * plain pass-through. dispose also clears the publisher on the shared Benchmark instance, after
 * the delegate has been disposed.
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
 * Implementation of MainActions that traces all calls with Benchmark.
 */
public final class TracingTaxApplicationFacade implements MainActions {

    /**
     * The real delegate. This facade forwards all calls to the delegate.
     */
    private MainActions delegate;
    /**
     * Subject used to log messages.
     */
    private BenchmarkSubject logger;
    /**
     * Logging is enabled || disabled
     */
    private boolean loggingEnabled;

    /**
     * Creates a new Facade initialized with the delegate.
     *
     * @param _delegate an {@link MainActions}
     */
    public TracingTaxApplicationFacade(MainActions _delegate) {
        // No null check is made here. Every forwarded call dereferences the delegate, so a null
        // delegate fails on the first call, not at construction.
        this.delegate = _delegate;
        // Until setBenchmarkPublisher runs, the subject is the no-op one from Benchmark.
        this.logger = Benchmark.noOpSubject;
        // Tracing stays off until setBenchmarkPublisher finds a current subject that is not the
        // no-op one. While this is false, no begin or end call is made at all.
        this.loggingEnabled = false;
    }

    /**
     * Every method below has the same shape. It records begin with a fixed label and the
     * arguments, forwards to the delegate, then records end, with the result for methods that
     * return one. The label is a literal string and does not follow the Java method name, so
     * traces must be searched by that string. No try/finally surrounds the delegate call, so if
     * the delegate throws, the exception propagates and the trace shows a begin with no matching
     * end.
     */
    @Override
    public InstanceContext getContext() {
        // The flag is read once before and once after the delegate call, so if
        // setBenchmarkPublisher runs in between, a trace can hold a begin without an end or an end
        // without a begin.
        if (this.loggingEnabled) {
            logger.begin("getContext()");
        }
        // The result is held in a local so it can be handed to end and then returned unchanged.
        InstanceContext r = this.delegate.getContext();
        // end is called with the result even when it is null, since the value is never checked
        // before it is recorded.
        if (this.loggingEnabled) {
            logger.end(r);
        }
        // The caller gets exactly the delegate's object; the facade neither caches nor replaces
        // results, so each call reaches the delegate again.
        return r;
    }

    /**
     * Traced as "dispose()". The delegate is disposed before the shared publisher is cleared, so
     * any tracing done during the delegate's dispose still has the publisher set.
     */
    @Override
    public void dispose() {
        // Only the label is logged, since dispose takes no arguments, and the begin record is made
        // before any teardown starts.
        if (this.loggingEnabled) {
            logger.begin("dispose()");
        }
        // If this throws, neither the publisher reset nor the end record below runs, so the shared
        // publisher stays set.
        this.delegate.dispose();
        // The cast gives the null literal the IBenchmarkPublisher type so the call resolves to
        // that parameter type. The publisher is cleared on the shared Benchmark instance, which
        // affects every subject using it, not only this facade.
        Benchmark.getInstance().setPublisher((IBenchmarkPublisher) null);
        // The flag and the captured subject are not reset here, so this end still goes to the
        // subject captured earlier, and later calls on this facade keep tracing until
        // setBenchmarkPublisher runs again.
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced as "getTaxRates(int year)" with the year as the only argument. The returned object is
     * passed to end as is.
     */
    @Override
    public java.lang.Object getValueAt(int _year) {
        // The primitive year is boxed when placed in begin's varargs, so a call getValueAt(7) logs
        // the label text with the single value 7.
        if (this.loggingEnabled) {
            logger.begin("getTaxRates(int year)", _year);
        }
        // The year is forwarded as given, with no range check here, so any int, zero or negative
        // included, reaches the delegate.
        java.lang.Object r = this.delegate.getValueAt(_year);
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Traced under the label "isDataStorageDB()"; the boolean result is recorded by end.
     */
    @Override
    public boolean isDataStorageDB() {
        // For boolean queries like this one, end gets the answer itself, so a trace shows whether
        // the delegate reported true or false.
        if (this.loggingEnabled) {
            logger.begin("isDataStorageDB()");
        }
        boolean r = this.delegate.isDataStorageDB();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Traced under the label "getDataStorageDB()".
     */
    @Override
    public DocumentModel getDataStorageDB() {
        if (this.loggingEnabled) {
            logger.begin("getDataStorageDB()");
        }
        // The DocumentModel is fetched fresh from the delegate on every call; nothing is stored in
        // the facade.
        DocumentModel r = this.delegate.getDataStorageDB();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Traced under the label "setDataStorage(IDataStorage dc)" with the display mode as argument.
     */
    @Override
    public void setDataStorage(DisplayMode _dm) {
        // The label's parameter text differs from the Java signature, so a search for the
        // DisplayMode type name will not find these records; search by the label string instead.
        if (this.loggingEnabled) {
            logger.begin("setDataStorage(IDataStorage dc)", _dm);
        }
        this.delegate.setDataStorage(_dm);
        // Void methods call end with no value, so this end record only closes the pair opened by
        // begin.
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced under the label "getDataStorageFiles()".
     */
    @Override
    public DocumentView getDataStorageFiles() {
        if (this.loggingEnabled) {
            logger.begin("getDataStorageFiles()");
        }
        // The delegate returns a single DocumentView, which is passed to end and then to the
        // caller unchanged.
        DocumentView r = this.delegate.getDataStorageFiles();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Traced under the label "loadData()".
     */
    @Override
    public void loadData() {
        if (this.loggingEnabled) {
            logger.begin("loadData()");
        }
        // Whatever loadData changes in the delegate, the facade's own fields are left untouched,
        // so the tracing state is the same after a load.
        this.delegate.loadData();
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced under the label "getTaxDeclaration()".
     */
    @Override
    public TaxDeclaration getTaxDeclaration() {
        if (this.loggingEnabled) {
            logger.begin("getTaxDeclaration()");
        }
        // end records the declaration as the object reference returned; the facade reads none of
        // its contents.
        TaxDeclaration r = this.delegate.getTaxDeclaration();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Traced under a label naming the parameter value; the declaration passed in is both logged
     * and forwarded as the same reference.
     */
    @Override
    public void setTaxDeclaration(TaxDeclaration _value) {
        if (this.loggingEnabled) {
            logger.begin("setTaxDeclaration(TaxDeclaration value)", _value);
        }
        this.delegate.setTaxDeclaration(_value);
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced under the label "getTaxData()".
     */
    @Override
    public Document2 getTaxData() {
        if (this.loggingEnabled) {
            logger.begin("getTaxData()");
        }
        // Document2 values also appear as arguments to updateTaxDataVersion,
        // doPreloadTaxDataModules and selectSteType, and each of those is traced with that
        // argument.
        Document2 r = this.delegate.getTaxData();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * The facade does not check the OutlineModel it receives; whatever the delegate returns, null
     * included, is recorded and returned.
     */
    @Override
    public OutlineModel getFormStatus() {
        if (this.loggingEnabled) {
            logger.begin("getFormStatus()");
        }
        OutlineModel r = this.delegate.getFormStatus();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Traced as getListingStatus(); the delegate's EntryOpener reference is returned unchanged
     * after end has recorded it.
     */
    @Override
    public EntryOpener getListingStatus() {
        if (this.loggingEnabled) {
            logger.begin("getListingStatus()");
        }
        EntryOpener r = this.delegate.getListingStatus();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Traced under the label "updateAssistentStatus(AssistentStep step)" with the given value.
     */
    @Override
    public void updateAssistentStatus(Assistent _value) {
        // The label's parameter type text differs from the declared Assistent type, and the same
        // parameter wording recurs in the labels of setAssistentStep, setAssistentStepForDialog
        // and clearValuesOfAssistentStep.
        if (this.loggingEnabled) {
            logger.begin("updateAssistentStatus(AssistentStep step)", _value);
        }
        this.delegate.updateAssistentStatus(_value);
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced under the label "saveAssistentSelectedPosition(int position)" with the tab index.
     */
    @Override
    public void saveAssistentSelectedPosition(int _value) {
        // The int is logged as one boxed value, so for position 2 the begin record holds the label
        // and the single value 2.
        if (this.loggingEnabled) {
            logger.begin("saveAssistentSelectedPosition(int position)", _value);
        }
        this.delegate.saveAssistentSelectedPosition(_value);
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced under the label "createNewTaxDeclaration()".
     */
    @Override
    public boolean createNewTaxDeclaration() {
        // The no-argument overload has its own label, and its empty parentheses tell its records
        // apart from those of the three-argument overload below.
        if (this.loggingEnabled) {
            logger.begin("createNewTaxDeclaration()");
        }
        // The boolean returned by the delegate is both what end records and what the caller
        // receives; the facade adds no meaning to true or false.
        boolean r = this.delegate.createNewTaxDeclaration();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Traced under the three-argument "createNewTaxDeclaration(...)" label. All three arguments
     * are logged in declaration order.
     */
    @Override
    public boolean createNewTaxDeclaration(boolean _kasse, SteType _stType, boolean _import) {
        // The label names the parameters differently from the Java signature; the logged values
        // are _kasse, _stType and _import, matched to the label names by position only.
        if (this.loggingEnabled) {
            logger.begin("createNewTaxDeclaration(boolean unterjaehrig, SteType steType, boolean importFromPreviousYear)", _kasse, _stType, _import);
        }
        boolean r = this.delegate.createNewTaxDeclaration(_kasse, _stType, _import);
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Traced under the label "deleteLastTaxDeclaration()".
     */
    @Override
    public boolean deleteLastTaxDeclaration() {
        // The delegate decides which declaration is last and whether deletion succeeds; the facade
        // only records the boolean it returns.
        if (this.loggingEnabled) {
            logger.begin("deleteLastTaxDeclaration()");
        }
        boolean r = this.delegate.deleteLastTaxDeclaration();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Traced under the label "getMaxDeclarationCount()"; the int result is recorded by end.
     */
    @Override
    public int getMaxDeclarationCount() {
        // The int is boxed for end, so a delegate answer of 3 is recorded as 3 and returned as the
        // primitive 3.
        if (this.loggingEnabled) {
            logger.begin("getMaxDeclarationCount()");
        }
        int r = this.delegate.getMaxDeclarationCount();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Traced under the label "getDeclarationsCount()".
     */
    @Override
    public int getDeclarationsCount() {
        // This count and getMaxDeclarationCount are traced as separate calls; the facade never
        // compares the two counts.
        if (this.loggingEnabled) {
            logger.begin("getDeclarationsCount()");
        }
        int r = this.delegate.getDeclarationsCount();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * This is one of three mode queries, each with its own label, and each forwards to the
     * delegate without consulting getWorkingMode.
     */
    @Override
    public boolean isInAssistentMode() {
        if (this.loggingEnabled) {
            logger.begin("isInAssistentMode()");
        }
        boolean r = this.delegate.isInAssistentMode();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * The facade keeps no mode of its own, so this answer comes only from the delegate, fresh on
     * each call.
     */
    @Override
    public boolean isInFormsMode() {
        if (this.loggingEnabled) {
            logger.begin("isInFormsMode()");
        }
        boolean r = this.delegate.isInFormsMode();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * As with the other mode checks, end records the boolean before it is returned.
     */
    @Override
    public boolean isInCalculatorMode() {
        if (this.loggingEnabled) {
            logger.begin("isInCalculatorMode()");
        }
        boolean r = this.delegate.isInCalculatorMode();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Traced under the label "getWorkingMode()"; the byte result is recorded by end.
     */
    @Override
    public byte getWorkingMode() {
        if (this.loggingEnabled) {
            logger.begin("getWorkingMode()");
        }
        // The facade holds no mapping of byte values to modes; the raw byte from the delegate is
        // recorded and returned.
        byte r = this.delegate.getWorkingMode();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Traced under the label "setWorkingMode(byte value)".
     */
    @Override
    public void setWorkingMode(byte _value) {
        // The byte is boxed for the varargs call, so setWorkingMode with value 1 logs the single
        // argument 1.
        if (this.loggingEnabled) {
            logger.begin("setWorkingMode(byte value)", _value);
        }
        this.delegate.setWorkingMode(_value);
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced under the two-argument "setWorkingMode" label, with the mode and the flag in that
     * order.
     */
    @Override
    public void setWorkingMode(byte _mode, boolean _bits) {
        // Both setWorkingMode overloads share the label prefix. The second label parameter name
        // differs from _bits, but the value logged there is that same flag.
        if (this.loggingEnabled) {
            logger.begin("setWorkingMode(byte value, boolean newDeclaration)", _mode, _bits);
        }
        this.delegate.setWorkingMode(_mode, _bits);
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * There are no arguments and no result, so the trace shows only that the main page was
     * requested and that the delegate call returned.
     */
    @Override
    public void fireShowMainPage() {
        if (this.loggingEnabled) {
            logger.begin("fireShowMainPage()");
        }
        this.delegate.fireShowMainPage();
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * The trace does not show what was loaded, only the begin and end around the delegate call.
     */
    @Override
    public void loadAssistentList() {
        if (this.loggingEnabled) {
            logger.begin("loadAssistentList()");
        }
        this.delegate.loadAssistentList();
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced under the label "getAssistentList()"; the returned collection is recorded by end.
     */
    @Override
    public AssistentCollection getAssistentList() {
        if (this.loggingEnabled) {
            logger.begin("getAssistentList()");
        }
        AssistentCollection r = this.delegate.getAssistentList();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * The delegate is called on the caller's thread, so the end record marks when that call
     * returns, not when any other work it may start finishes.
     */
    @Override
    public void setupAssistentListInThread() {
        if (this.loggingEnabled) {
            logger.begin("setupAssistentListInThread()");
        }
        this.delegate.setupAssistentListInThread();
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Can be paired in a trace with setupAssistentListInThread; the readiness returned is whatever
     * the delegate reports at the moment of the call.
     */
    @Override
    public boolean isAssistentTreeReady() {
        if (this.loggingEnabled) {
            logger.begin("isAssistentTreeReady()");
        }
        boolean r = this.delegate.isAssistentTreeReady();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * The getter is traced with no arguments; its Assistent result goes to end and then back to
     * the caller.
     */
    @Override
    public Assistent getAssistentStep() {
        if (this.loggingEnabled) {
            logger.begin("getAssistentStep()");
        }
        Assistent r = this.delegate.getAssistentStep();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * The step is logged by reference before the delegate sees it, so the trace shows the argument
     * even if the delegate then throws.
     */
    @Override
    public void setAssistentStep(Assistent _value) {
        if (this.loggingEnabled) {
            logger.begin("setAssistentStep(AssistentStep step)", _value);
        }
        this.delegate.setAssistentStep(_value);
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Returns the delegate's FormTree, a different type from the FormsTree returned by
     * getFormTree.
     */
    @Override
    public FormTree getAssistentTree() {
        if (this.loggingEnabled) {
            logger.begin("getAssistentTree()");
        }
        FormTree r = this.delegate.getAssistentTree();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * The step navigation methods here take no arguments, so their traces show order and pairing
     * but not which step was reached.
     */
    @Override
    public void showNextStep() {
        if (this.loggingEnabled) {
            logger.begin("showNextStep()");
        }
        this.delegate.showNextStep();
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * This record carries no step; to see the step actually shown, a trace needs a following
     * getAssistentStep call.
     */
    @Override
    public void showFirstStep() {
        if (this.loggingEnabled) {
            logger.begin("showFirstStep()");
        }
        this.delegate.showFirstStep();
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced with no arguments; the delegate alone decides what the previous step is.
     */
    @Override
    public void showPrevStep() {
        if (this.loggingEnabled) {
            logger.begin("showPrevStep()");
        }
        this.delegate.showPrevStep();
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * No arguments or result are logged, so the trace does not show which form was shown.
     */
    @Override
    public void showCorrespondingForm() {
        if (this.loggingEnabled) {
            logger.begin("showCorrespondingForm()");
        }
        this.delegate.showCorrespondingForm();
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced under the label "loadFormList(int typeNumber)" with the given number.
     */
    @Override
    public void loadFormList(int _typeNumber) {
        // The int is logged boxed, so loadFormList with 5 gives a begin holding the label and the
        // single value 5.
        if (this.loggingEnabled) {
            logger.begin("loadFormList(int typeNumber)", _typeNumber);
        }
        this.delegate.loadFormList(_typeNumber);
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * The delegate's OutlineView is returned unchanged after end has recorded it, whatever its
     * contents.
     */
    @Override
    public OutlineView getFormList() {
        if (this.loggingEnabled) {
            logger.begin("getFormList()");
        }
        OutlineView r = this.delegate.getFormList();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Traced under the label "getFormTree()", which differs from getAssistentTree, traced as
     * "getAssistentTree()".
     */
    @Override
    public FormsTree getFormTree() {
        // The FormsTree is fetched from the delegate on each call; the facade never holds a copy.
        if (this.loggingEnabled) {
            logger.begin("getFormTree()");
        }
        FormsTree r = this.delegate.getFormTree();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * The no-argument overload uses the label with empty parentheses, keeping it apart from the
     * Bookmark overload that follows.
     */
    @Override
    public FormDocument getDocumentData() {
        if (this.loggingEnabled) {
            logger.begin("getDocumentData()");
        }
        FormDocument r = this.delegate.getDocumentData();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Traced with the bookmark as the single argument, under the "FormListItem" label.
     */
    @Override
    public FormDocument getDocumentData(Bookmark _item) {
        if (this.loggingEnabled) {
            logger.begin("getDocumentData(FormListItem item)", _item);
        }
        // The bookmark reaches the delegate as the same reference that was logged, so the logged
        // value and the forwarded value cannot differ.
        FormDocument r = this.delegate.getDocumentData(_item);
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * The facade starts no print work itself; it only records and returns the PrintTask the
     * delegate gives.
     */
    @Override
    public PrintTask getPrintDocumentInfo() {
        if (this.loggingEnabled) {
            logger.begin("getPrintDocumentInfo()");
        }
        PrintTask r = this.delegate.getPrintDocumentInfo();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * This overload and the two that follow share a label prefix and differ only in the parameter
     * list inside the label. The full label is needed to tell them apart in a trace.
     */
    @Override
    public FormDocument getDocumentDataForPrint(String _formId, String _formName, String _nameModifier) {
        // All three strings are logged in declaration order, and a null string still takes its
        // place among the arguments, since no filtering happens here.
        if (this.loggingEnabled) {
            logger.begin("getDocumentDataForPrint(String formId, String formName, String nameModifier)", _formId, _formName, _nameModifier);
        }
        FormDocument r = this.delegate.getDocumentDataForPrint(_formId, _formName, _nameModifier);
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * The four-argument overload adds the Locale as the last logged value, so traces show which
     * alternative language was requested.
     */
    @Override
    public FormDocument getDocumentDataForPrint(String _formId, String _formName, String _nameModifier, Locale _alternativeLanguage) {
        if (this.loggingEnabled) {
            logger.begin("getDocumentDataForPrint(String formId, String formName, String nameModifier, Locale alternativeLanguage)", _formId, _formName, _nameModifier, _alternativeLanguage);
        }
        FormDocument r = this.delegate.getDocumentDataForPrint(_formId, _formName, _nameModifier, _alternativeLanguage);
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Traced with all five arguments under the "PrintOnOriginals printOnOriginals" label.
     */
    @Override
    public FormDocument getDocumentDataForPrint(String _formId, String _formName, String _nameModifier, Locale _alternativeLanguage, PaperSize _printOnOriginals) {
        // The last parameter type text in the label differs from the Java PaperSize type, but the
        // PaperSize passed is the value logged in that position.
        if (this.loggingEnabled) {
            logger.begin("getDocumentDataForPrint(String formId, String formName, String nameModifier, Locale alternativeLanguage, PrintOnOriginals printOnOriginals)", _formId, _formName, _nameModifier, _alternativeLanguage, _printOnOriginals);
        }
        FormDocument r = this.delegate.getDocumentDataForPrint(_formId, _formName, _nameModifier, _alternativeLanguage, _printOnOriginals);
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Traced under the listing template label, with the landscape flag logged as the third
     * argument.
     */
    @Override
    public FormDocument getDocumentDataForListingTemplate(String _formId, String _formName, boolean _landscape, Locale _alternativeLanguage) {
        if (this.loggingEnabled) {
            logger.begin("getDocumentDataForListingTemplate(String formId, String formName, boolean landscape, Locale alternativeLanguage)", _formId, _formName, _landscape, _alternativeLanguage);
        }
        // The arguments are forwarded in the same order they were logged, so each position in the
        // trace maps onto the same delegate parameter.
        FormDocument r = this.delegate.getDocumentDataForListingTemplate(_formId, _formName, _landscape, _alternativeLanguage);
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * The Locale is the only logged argument, and end receives the PrintTask result.
     */
    @Override
    public PrintTask getEFilingReceiptDocumentInfo(Locale _alternativeLanguage) {
        if (this.loggingEnabled) {
            logger.begin("getEFilingReceiptDocumentInfo(Locale alternativeLanguage)", _alternativeLanguage);
        }
        PrintTask r = this.delegate.getEFilingReceiptDocumentInfo(_alternativeLanguage);
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Whether a temporary save actually happens is up to the delegate; the trace records the
     * request either way.
     */
    @Override
    public void makeTemporarySave() {
        if (this.loggingEnabled) {
            logger.begin("makeTemporarySave()");
        }
        this.delegate.makeTemporarySave();
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * The flag is logged as a boxed Boolean before the delegate applies it, so the trace shows the
     * requested value even if the delegate throws.
     */
    @Override
    public void setAllowTemporarySave(boolean _value) {
        if (this.loggingEnabled) {
            logger.begin("setAllowTemporarySave(boolean value)", _value);
        }
        this.delegate.setAllowTemporarySave(_value);
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced under the bare label "loadDocument", without a parameter list.
     */
    @Override
    public void loadDocument(Bookmark _item) {
        if (this.loggingEnabled) {
            logger.begin("loadDocument", _item);
        }
        // Because the label has no parameter list, the bookmark logged after it is the only sign
        // in the trace of what was loaded.
        this.delegate.loadDocument(_item);
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced under the label "newTaxDeclaration(boolean assistent_mode)".
     */
    @Override
    public void newTaxDeclaration(boolean _assistentMode) {
        // The label spells the parameter differently from _assistentMode; the boolean passed in is
        // the value logged.
        if (this.loggingEnabled) {
            logger.begin("newTaxDeclaration(boolean assistent_mode)", _assistentMode);
        }
        this.delegate.newTaxDeclaration(_assistentMode);
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Opening, silent opening, closing and silent creation each have their own no-argument label,
     * so their records can be told apart in one trace.
     */
    @Override
    public void openTaxDeclaration() {
        if (this.loggingEnabled) {
            logger.begin("openTaxDeclaration()");
        }
        this.delegate.openTaxDeclaration();
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced in the same way as openTaxDeclaration; only the label text separates the two in a
     * trace.
     */
    @Override
    public void openTaxDeclarationSilently() {
        if (this.loggingEnabled) {
            logger.begin("openTaxDeclarationSilently()");
        }
        this.delegate.openTaxDeclarationSilently();
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * No result is returned, so the trace cannot show whether closing succeeded, only whether the
     * delegate call returned.
     */
    @Override
    public void closeTaxDeclaration() {
        if (this.loggingEnabled) {
            logger.begin("closeTaxDeclaration()");
        }
        this.delegate.closeTaxDeclaration();
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * The silent variant is a separate method with its own label, not newTaxDeclaration called
     * with a flag value.
     */
    @Override
    public void newTaxDeclarationSilently() {
        if (this.loggingEnabled) {
            logger.begin("newTaxDeclarationSilently()");
        }
        this.delegate.newTaxDeclarationSilently();
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced under the label "saveData()"; the boolean result is recorded by end.
     */
    @Override
    public boolean saveData() {
        if (this.loggingEnabled) {
            logger.begin("saveData()");
        }
        // The delegate decides whether and how to save; the facade passes no condition of its own.
        boolean r = this.delegate.saveData();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Traced under the label "saveDataUnconditionally()".
     */
    @Override
    public boolean saveDataUnconditionally() {
        // Traced separately from saveData, so a trace shows which of the two save paths the caller
        // chose.
        if (this.loggingEnabled) {
            logger.begin("saveDataUnconditionally()");
        }
        boolean r = this.delegate.saveDataUnconditionally();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Traced under the label "hasTaxDeclaration()".
     */
    @Override
    public boolean hasTaxDeclaration() {
        // The answer comes from the delegate on every call; the facade keeps no record of
        // declarations being created or deleted.
        if (this.loggingEnabled) {
            logger.begin("hasTaxDeclaration()");
        }
        boolean r = this.delegate.hasTaxDeclaration();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Building and getting the main menu are separate traced calls; buildMainMenu returns nothing,
     * so the menu shows up in a trace only through getMainMenu.
     */
    @Override
    public void buildMainMenu() {
        if (this.loggingEnabled) {
            logger.begin("buildMainMenu()");
        }
        this.delegate.buildMainMenu();
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced under the label "getMainMenu()"; the menu bar is recorded by end.
     */
    @Override
    public JMenuBar getMainMenu() {
        if (this.loggingEnabled) {
            logger.begin("getMainMenu()");
        }
        // The JMenuBar reference is handed to end; the facade does not touch the menu or its
        // items.
        JMenuBar r = this.delegate.getMainMenu();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Like buildAssistentTree below, this returns nothing; getFormTree is the traced call that
     * exposes the result.
     */
    @Override
    public void buildFormsTree() {
        if (this.loggingEnabled) {
            logger.begin("buildFormsTree()");
        }
        this.delegate.buildFormsTree();
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * The built tree is not returned here; getAssistentTree is the traced way to obtain it.
     */
    @Override
    public void buildAssistentTree() {
        if (this.loggingEnabled) {
            logger.begin("buildAssistentTree()");
        }
        this.delegate.buildAssistentTree();
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced under the label "rebuildTreeAndMenu(boolean reload_docs)" with the flag.
     */
    @Override
    public void rebuildTreeAndMenu(boolean _reverse) {
        // The label calls the flag reload_docs while the Java parameter is _reverse; both are the
        // same boolean, logged as the single argument.
        if (this.loggingEnabled) {
            logger.begin("rebuildTreeAndMenu(boolean reload_docs)", _reverse);
        }
        this.delegate.rebuildTreeAndMenu(_reverse);
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * restoreState and storeState take no arguments, so traces show only their order, such as a
     * store followed by a later restore.
     */
    @Override
    public void restoreState() {
        if (this.loggingEnabled) {
            logger.begin("restoreState()");
        }
        this.delegate.restoreState();
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * The facade itself stores no state; the delegate holds whatever is saved.
     */
    @Override
    public void storeState() {
        if (this.loggingEnabled) {
            logger.begin("storeState()");
        }
        this.delegate.storeState();
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * The label's parameter type text differs from AstPanel; the panel passed is logged by
     * reference and forwarded as the same reference.
     */
    @Override
    public void setEditorPanel(AstPanel _value) {
        if (this.loggingEnabled) {
            logger.begin("setEditorPanel(EditorPanelCore editorPanel)", _value);
        }
        this.delegate.setEditorPanel(_value);
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced under the label "getEditorPanel()". Its end call records the result.
     */
    @Override
    public AstPanel getEditorPanel() {
        if (this.loggingEnabled) {
            logger.begin("getEditorPanel()");
        }
        // The facade keeps no copy of the panel given to setEditorPanel; this answer comes from
        // the delegate.
        AstPanel r = this.delegate.getEditorPanel();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Traced under the label "setMainToolBarPanel(MainToolBarPanel mainToolBarPanel)".
     */
    @Override
    public void setMainToolBarPanel(StatusModel _value) {
        // The StatusModel argument is logged under a label naming a different type, so the trace
        // shows that label text with the passed reference.
        if (this.loggingEnabled) {
            logger.begin("setMainToolBarPanel(MainToolBarPanel mainToolBarPanel)", _value);
        }
        this.delegate.setMainToolBarPanel(_value);
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * The trace records only the request and its return; which editors are affected is not
     * visible.
     */
    @Override
    public void deactivateAllEditors() {
        if (this.loggingEnabled) {
            logger.begin("deactivateAllEditors()");
        }
        this.delegate.deactivateAllEditors();
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced under the label "setShutDownState(boolean value)".
     */
    @Override
    public void setShutDownState(boolean _value) {
        // The flag is logged before the delegate applies it, so a trace shows a shutdown request
        // even when the delegate call then throws.
        if (this.loggingEnabled) {
            logger.begin("setShutDownState(boolean value)", _value);
        }
        this.delegate.setShutDownState(_value);
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * A no-argument switch; repeated traces of this call show that it repeated, but not which
     * editor was active before.
     */
    @Override
    public void switchToFormEditor() {
        if (this.loggingEnabled) {
            logger.begin("switchToFormEditor()");
        }
        this.delegate.switchToFormEditor();
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * end records the delegate's answer; a false here stops nothing in the facade, which only
     * returns the value.
     */
    @Override
    public boolean canCloseEditor() {
        if (this.loggingEnabled) {
            logger.begin("canCloseEditor()");
        }
        boolean r = this.delegate.canCloseEditor();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Traced with the whole list as one argument.
     */
    @Override
    public void setVectorFormRelatedToolbarPart(List<Object> _items) {
        // A List is not an Object[], so unlike the array setters it needs no wrapping to stay one
        // logged argument; an empty list is logged as one empty list.
        if (this.loggingEnabled) {
            logger.begin("setVectorFormRelatedToolbarPart(List<Object> list)", _items);
        }
        this.delegate.setVectorFormRelatedToolbarPart(_items);
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * No arguments; showing the instructions is left entirely to the delegate.
     */
    @Override
    public void showTaxInstructions() {
        if (this.loggingEnabled) {
            logger.begin("showTaxInstructions()");
        }
        this.delegate.showTaxInstructions();
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * The answer is read from the delegate each time, so a call after toggleTreePosition reflects
     * whatever the delegate now reports.
     */
    @Override
    public boolean isTreeAtLeft() {
        if (this.loggingEnabled) {
            logger.begin("isTreeAtLeft()");
        }
        boolean r = this.delegate.isTreeAtLeft();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * A toggle call carries no target position; a trace shows the new position only if
     * isTreeAtLeft is called afterwards.
     */
    @Override
    public void toggleTreePosition() {
        if (this.loggingEnabled) {
            logger.begin("toggleTreePosition()");
        }
        this.delegate.toggleTreePosition();
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced under the label "setContextHelpManager(IContextHelpManager value)".
     */
    @Override
    public void setContextHelpManager(ContextHelpManager _value) {
        if (this.loggingEnabled) {
            logger.begin("setContextHelpManager(IContextHelpManager value)", _value);
        }
        // The manager is forwarded as the same reference that was logged; the facade keeps no
        // copy.
        this.delegate.setContextHelpManager(_value);
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * The getter returns the delegate's current manager, not a value remembered in this class from
     * setContextHelpManager.
     */
    @Override
    public ContextHelpManager getContextHelpManager() {
        if (this.loggingEnabled) {
            logger.begin("getContextHelpManager()");
        }
        ContextHelpManager r = this.delegate.getContextHelpManager();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Header and text are logged as two arguments in that order, and an empty text is still logged
     * as its own argument.
     */
    @Override
    public void updateContextHelpInfo(String _header, String _text) {
        if (this.loggingEnabled) {
            logger.begin("updateContextHelpInfo(String strHeader, String strText)", _header, _text);
        }
        this.delegate.updateContextHelpInfo(_header, _text);
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * The label calls the single argument file_name; the string passed, whatever it holds, is
     * logged and forwarded.
     */
    @Override
    public void updateCaption(String _value) {
        if (this.loggingEnabled) {
            logger.begin("updateCaption(String file_name)", _value);
        }
        this.delegate.updateCaption(_value);
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced under the bare label "loadContextHelp".
     */
    @Override
    public void loadContextHelp() {
        if (this.loggingEnabled) {
            logger.begin("loadContextHelp");
        }
        // With no parentheses in the label, a search for loadContextHelp() with parentheses misses
        // these records.
        this.delegate.loadContextHelp();
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Menu refreshes for forms and for assistents have separate labels, so a trace shows which
     * menu was refreshed.
     */
    @Override
    public void refreshFormsMenu() {
        if (this.loggingEnabled) {
            logger.begin("refreshFormsMenu()");
        }
        this.delegate.refreshFormsMenu();
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * No arguments; the delegate decides what the refresh involves.
     */
    @Override
    public void refreshAssistentsMenu() {
        if (this.loggingEnabled) {
            logger.begin("refreshAssistentsMenu()");
        }
        this.delegate.refreshAssistentsMenu();
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced under the label "showKurslisteToolBar(KurslisteMode kurslisteMode)" with the import
     * source.
     */
    @Override
    public void showKurslisteToolBar(ImportSource _value) {
        if (this.loggingEnabled) {
            logger.begin("showKurslisteToolBar(KurslisteMode kurslisteMode)", _value);
        }
        // The import source is forwarded as the reference that was logged, though the label's type
        // text differs from ImportSource.
        this.delegate.showKurslisteToolBar(_value);
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Each of these position queries asks the delegate afresh; the facade holds no notion of the
     * current form.
     */
    @Override
    public boolean isInStammdata() {
        if (this.loggingEnabled) {
            logger.begin("isInStammdata()");
        }
        boolean r = this.delegate.isInStammdata();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Traced like isInStammdata above; the two answers come from independent delegate calls and
     * are never combined here.
     */
    @Override
    public boolean isInHauptformular() {
        if (this.loggingEnabled) {
            logger.begin("isInHauptformular()");
        }
        boolean r = this.delegate.isInHauptformular();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Insert and delete note requests carry no arguments, so the trace does not show which note or
     * field was affected.
     */
    @Override
    public void fireInsertNote() {
        if (this.loggingEnabled) {
            logger.begin("fireInsertNote()");
        }
        this.delegate.fireInsertNote();
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced as fireDeleteNote(); it pairs with fireInsertNote only by order in the trace.
     */
    @Override
    public void fireDeleteNote() {
        if (this.loggingEnabled) {
            logger.begin("fireDeleteNote()");
        }
        this.delegate.fireDeleteNote();
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * This overload and the next both log the int as the second argument under a "dynamicIndex"
     * label.
     */
    @Override
    public Bookmark getFormListItem(String _formId, int _year) {
        if (this.loggingEnabled) {
            logger.begin("getFormListItem(String formId, int dynamicIndex)", _formId, _year);
        }
        // The int the label calls dynamicIndex is the Java parameter _year; both name the same
        // value, which is forwarded unchanged.
        Bookmark r = this.delegate.getFormListItem(_formId, _year);
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Traced with all three arguments, the hidden flag last.
     */
    @Override
    public Bookmark getFormListItem(String _formId, int _year, boolean _hidden) {
        if (this.loggingEnabled) {
            logger.begin("getFormListItem(String srcFormId, int dynamicIndex, boolean getHiddenItems)", _formId, _year, _hidden);
        }
        // The labels of the two getFormListItem overloads differ in their first parameter name and
        // in the added flag, which keeps their records apart.
        Bookmark r = this.delegate.getFormListItem(_formId, _year, _hidden);
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Traced under the label "getFormListItemFromStammdaten(String formId)". This keeps the
     * one-argument overload distinct in traces from the two that precede it.
     */
    @Override
    public Bookmark getFormListItemFromStammdaten(String _fid) {
        if (this.loggingEnabled) {
            logger.begin("getFormListItemFromStammdaten(String formId)", _fid);
        }
        // A null result from the delegate is recorded by end and returned as null; the facade
        // substitutes no default bookmark.
        Bookmark r = this.delegate.getFormListItemFromStammdaten(_fid);
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * No arguments and no result, so the trace shows only that the transfer was requested and
     * returned.
     */
    @Override
    public void transferBarcodeIDs() {
        if (this.loggingEnabled) {
            logger.begin("transferBarcodeIDs()");
        }
        this.delegate.transferBarcodeIDs();
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced under the "restoreCommentFields(...)" label with form, index and mapper in
     * declaration order.
     */
    @Override
    public void restoreCommentFields(FormData _form, int _dynIndex, IndexMapper _translator) {
        if (this.loggingEnabled) {
            logger.begin("restoreCommentFields(FormDefinition form, int dynIndex, PageNumberTranslator pageNumberTranslator)", _form, _dynIndex, _translator);
        }
        // The mapper is logged and forwarded as the same reference, under a label whose type text
        // differs from IndexMapper.
        this.delegate.restoreCommentFields(_form, _dynIndex, _translator);
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced under the label "loadUpgrade(boolean silent)".
     */
    @Override
    public void loadUpgrade(boolean _dirFilter) {
        if (this.loggingEnabled) {
            logger.begin("loadUpgrade(boolean silent)", _dirFilter);
        }
        // The Java parameter is named _dirFilter while the label says silent; the boolean logged
        // is the one forwarded.
        this.delegate.loadUpgrade(_dirFilter);
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Export, import and single-declaration export each have their own no-argument label.
     */
    @Override
    public void exportData() {
        if (this.loggingEnabled) {
            logger.begin("exportData()");
        }
        this.delegate.exportData();
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Nothing about the imported data is logged, only the begin/end pair around the delegate call.
     */
    @Override
    public void importData() {
        if (this.loggingEnabled) {
            logger.begin("importData()");
        }
        this.delegate.importData();
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * The delegate decides which declaration is exported; the trace carries no identifier.
     */
    @Override
    public void exportOneTaxDeclaration() {
        if (this.loggingEnabled) {
            logger.begin("exportOneTaxDeclaration()");
        }
        this.delegate.exportOneTaxDeclaration();
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * end records the int type number; getSteType below returns the SteType object, and the two
     * are traced as unrelated calls.
     */
    @Override
    public int getSteTypeNumber() {
        if (this.loggingEnabled) {
            logger.begin("getSteTypeNumber()");
        }
        int r = this.delegate.getSteTypeNumber();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * SteType values are also arguments to createNewTaxDeclaration and setSteTypeAndTypeNumber,
     * and both log them.
     */
    @Override
    public SteType getSteType() {
        if (this.loggingEnabled) {
            logger.begin("getSteType()");
        }
        SteType r = this.delegate.getSteType();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Traced under the label "setSteTypeAndTypeNumber(SteType steType, int typeNumber)". Only the
     * first two arguments are passed to begin.
     */
    @Override
    public void setSteTypeAndTypeNumber(SteType _steType, int _steTypeNr, boolean _addMode) {
        if (this.loggingEnabled) {
            logger.begin("setSteTypeAndTypeNumber(SteType steType, int typeNumber)", _steType, _steTypeNr);
        }
        // All three arguments reach the delegate, _addMode included, which the trace does not
        // show, so two calls that differ only in that flag leave identical records.
        this.delegate.setSteTypeAndTypeNumber(_steType, _steTypeNr, _addMode);
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced with no arguments; the boolean is taken from the delegate on every call.
     */
    @Override
    public boolean isUnterjaehrig() {
        if (this.loggingEnabled) {
            logger.begin("isUnterjaehrig()");
        }
        boolean r = this.delegate.isUnterjaehrig();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Traced with the field and the row under the "updateDevInfo(...)" label.
     */
    @Override
    public void updateDevInfo(FormField _ctrl, int _row) {
        if (this.loggingEnabled) {
            logger.begin("updateDevInfo(AbstractControl ctrl, int rowInTable)", _ctrl, _row);
        }
        // The row int is boxed for begin, so updateDevInfo with row 0 logs the field followed by
        // 0.
        this.delegate.updateDevInfo(_ctrl, _row);
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * The form id string is the single logged argument, and the boolean result records the
     * delegate's answer for that id.
     */
    @Override
    public boolean belongsToCommonForm(String _formId) {
        if (this.loggingEnabled) {
            logger.begin("belongsToCommonForm(String formID)", _formId);
        }
        boolean r = this.delegate.belongsToCommonForm(_formId);
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * hasAssistents and getAssistentList are traced independently; the facade does not call
     * getAssistentList to answer this.
     */
    @Override
    public boolean hasAssistents() {
        if (this.loggingEnabled) {
            logger.begin("hasAssistents()");
        }
        boolean r = this.delegate.hasAssistents();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Traced with the bare parentheses label; which links are loaded is not visible in the trace.
     */
    @Override
    public void loadLinks() {
        if (this.loggingEnabled) {
            logger.begin("loadLinks()");
        }
        this.delegate.loadLinks();
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Nothing is passed from the facade; the SteType saved is whatever the delegate currently
     * holds.
     */
    @Override
    public void saveSteTypeToTaxManager() {
        if (this.loggingEnabled) {
            logger.begin("saveSteTypeToTaxManager()");
        }
        this.delegate.saveSteTypeToTaxManager();
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * A notification with no arguments; the facade leaves its own tracing state unchanged here, so
     * tracing continues through the exit sequence.
     */
    @Override
    public void notifyExitSequenceStarted() {
        if (this.loggingEnabled) {
            logger.begin("notifyExitSequenceStarted()");
        }
        this.delegate.notifyExitSequenceStarted();
        if (this.loggingEnabled) {
            logger.end();
        }
    }

    /**
     * The delegate's watermark decision is recorded by end and returned unchanged.
     */
    @Override
    public boolean shouldPrintWaterMarks() {
        if (this.loggingEnabled) {
            logger.begin("shouldPrintWaterMarks()");
        }
        boolean r = this.delegate.shouldPrintWaterMarks();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * end records the JLabel reference; the facade does not read its text.
     */
    @Override
    public JLabel getDataPathLabel() {
        if (this.loggingEnabled) {
            logger.begin("getDataPathLabel()");
        }
        JLabel r = this.delegate.getDataPathLabel();
        if (this.loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Traced under the label "DoubleValue getValueTaxPayable()", a label that includes a return
     * type.
     */
    @Override
    public FormClearer getValueTaxPayable() {
        // From here on, most methods read loggingEnabled and delegate without the this qualifier;
        // these are the same fields as in the qualified form, so behaviour does not change.
        if (loggingEnabled) {
            logger.begin("DoubleValue getValueTaxPayable()");
        }
        // end receives the FormClearer result even though the label's return type text names a
        // different type.
        FormClearer r = this.delegate.getValueTaxPayable();
        if (loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Traced with no arguments; the answer comes from the delegate and is not cached.
     */
    @Override
    public boolean isInputInAssistentsOnly() {
        if (loggingEnabled) {
            logger.begin("isInputInAssistentsOnly()");
        }
        boolean r = delegate.isInputInAssistentsOnly();
        if (loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Traced under the "runCleanUpFor(...)" label with both arguments.
     */
    @Override
    public void runCleanUpFor(String _dt, FieldValue _frm) {
        if (loggingEnabled) {
            logger.begin("runCleanUpFor(String dialogName, IQFControl ownerControl)", _dt, _frm);
        }
        // The two Java parameters _dt and _frm map by position onto the two parameter names in the
        // label.
        delegate.runCleanUpFor(_dt, _frm);
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced under the "showPopupDialog(...)" label with both arguments.
     */
    @Override
    public void showPopupDialog(String _file, FieldValue _baseDir) {
        if (loggingEnabled) {
            logger.begin("showPopupDialog(String alias, IQFControl ownerControl)", _file, _baseDir);
        }
        // The label's parameter names differ from _file and _baseDir; the logged values are these
        // two, in this order.
        delegate.showPopupDialog(_file, _baseDir);
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * No arguments are logged; which page opens is left to the delegate.
     */
    @Override
    public void showStammdatenDialog() {
        if (loggingEnabled) {
            logger.begin("showStammdatenDialog()");
        }
        delegate.showStammdatenDialog();
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced under the three-argument "showStammdatenDialog(...)" label. This keeps it apart from
     * the no-argument showStammdatenDialog, traced as "showStammdatenDialog()".
     */
    @Override
    public void showStammdatenDialog(String _fileName, String _sig, int _baseDir) {
        if (loggingEnabled) {
            logger.begin("showStammdatenDialog(String pageName, String focusCtrlId, int tableRowNumber)", _fileName, _sig, _baseDir);
        }
        // The int _baseDir is logged boxed as the third value, so a call with 4 shows the two
        // strings followed by 4.
        delegate.showStammdatenDialog(_fileName, _sig, _baseDir);
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced under the four-argument "showInDialog(...)" label.
     */
    @Override
    public void showInDialog(Bookmark _form, String _ctrl, String _frm, int _dt) {
        if (loggingEnabled) {
            logger.begin("showInDialog(FormListItem formListItem, String pageName, String focusCtrlId, int tableRowNumber)", _form, _ctrl, _frm, _dt);
        }
        // Four values are logged and then forwarded in the same order, so each position in the
        // trace matches the same parameter of the delegate call.
        delegate.showInDialog(_form, _ctrl, _frm, _dt);
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * No arguments; the delegate shows the dialog, and end is recorded only once that call
     * returns.
     */
    @Override
    public void showAdministrationDialog() {
        if (loggingEnabled) {
            logger.begin("showAdministrationDialog()");
        }
        delegate.showAdministrationDialog();
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * The step is logged before the delegate acts on it, under a label with the same parameter
     * wording as setAssistentStep.
     */
    @Override
    public void setAssistentStepForDialog(Assistent _step) {
        if (loggingEnabled) {
            logger.begin("setAssistentStepForDialog(AssistentStep step)", _step);
        }
        delegate.setAssistentStepForDialog(_step);
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Closing the assistent dialog and closing the form dialog use separate labels, and neither
     * takes arguments.
     */
    @Override
    public void closeAssistentDialog() {
        if (loggingEnabled) {
            logger.begin("closeAssistentDialog()");
        }
        delegate.closeAssistentDialog();
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * The record does not show which dialog was active; a traced getActiveFormDialog call can show
     * that.
     */
    @Override
    public void closeFormDialog() {
        if (loggingEnabled) {
            logger.begin("closeFormDialog()");
        }
        delegate.closeFormDialog();
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * This method qualifies the fields with this, unlike its neighbours; both forms read the same
     * fields.
     */
    @Override
    public boolean isCategoryVisible(FieldValue _ctrl) {
        if (this.loggingEnabled) {
            this.logger.begin("isCategoryVisible(IQFControl ctrl)", _ctrl);
        }
        boolean r = this.delegate.isCategoryVisible(_ctrl);
        if (this.loggingEnabled) {
            this.logger.end(r);
        }
        return r;
    }

    /**
     * The boolean comes from the delegate, not from the last setShowsAssistentPanel value seen by
     * this facade.
     */
    @Override
    public boolean getShowsAssistentPanel() {
        if (loggingEnabled) {
            logger.begin("getShowsAssistentPanel()");
        }
        boolean r = delegate.getShowsAssistentPanel();
        if (loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * The flag is logged as one boxed Boolean before the delegate applies it.
     */
    @Override
    public void setShowsAssistentPanel(boolean _value) {
        if (loggingEnabled) {
            logger.begin("setShowsAssistentPanel(boolean value)", _value);
        }
        delegate.setShowsAssistentPanel(_value);
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * As with the other isShowing queries, the answer is the delegate's and end records it before
     * it is returned.
     */
    @Override
    public boolean isShowingAssistantDialog() {
        if (this.loggingEnabled) {
            this.logger.begin("isShowingAssistantDialog()");
        }
        boolean r = this.delegate.isShowingAssistantDialog();
        if (this.loggingEnabled) {
            this.logger.end(r);
        }
        return r;
    }

    /**
     * Setting and querying the assistant dialog are separate traced calls, so a trace can show a
     * set followed by a query.
     */
    @Override
    public void setShowingAssistantDialog(boolean _value) {
        if (loggingEnabled) {
            logger.begin("setShowingAssistantDialog(boolean value)", _value);
        }
        delegate.setShowingAssistantDialog(_value);
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced with no arguments; it reports the delegate's current answer.
     */
    @Override
    public boolean isShowingFormDialog() {
        if (loggingEnabled) {
            logger.begin("isShowingFormDialog()");
        }
        boolean r = delegate.isShowingFormDialog();
        if (loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * The flag is the only logged argument, and true and false calls share one label.
     */
    @Override
    public void setShowingFormDialog(boolean _value) {
        if (loggingEnabled) {
            logger.begin("setShowingFormDialog(boolean value)", _value);
        }
        delegate.setShowingFormDialog(_value);
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * No arguments; the references restored are managed by the delegate.
     */
    @Override
    public void restoreAssistentListReferences() {
        if (loggingEnabled) {
            logger.begin("restoreAssistentListReferences()");
        }
        delegate.restoreAssistentListReferences();
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * The answer is read from the delegate each time and recorded by end.
     */
    @Override
    public boolean isShowingDirectoryDialog() {
        if (loggingEnabled) {
            logger.begin("isShowingDirectoryDialog()");
        }
        boolean r = delegate.isShowingDirectoryDialog();
        if (loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * The label names the parameter showingDirectoryDialog; the Java name _flag holds the same
     * value.
     */
    @Override
    public void setShowingDirectoryDialog(boolean _flag) {
        if (loggingEnabled) {
            logger.begin("setShowingDirectoryDialog(boolean showingDirectoryDialog)", _flag);
        }
        delegate.setShowingDirectoryDialog(_flag);
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced with no arguments; the boolean is taken from the delegate.
     */
    @Override
    public boolean isInPrintAloneForm() {
        if (loggingEnabled) {
            logger.begin("isInPrintAloneForm()");
        }
        boolean r = delegate.isInPrintAloneForm();
        if (loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Traced under the label "setFormStatus_FULL(IQFControl ctrl)".
     */
    @Override
    public void setFormStatus_FULL(FieldValue _ctrl) {
        if (loggingEnabled) {
            logger.begin("setFormStatus_FULL(IQFControl ctrl)", _ctrl);
        }
        // The FieldValue is forwarded as the reference that was logged, though the label's type
        // text differs from FieldValue.
        delegate.setFormStatus_FULL(_ctrl);
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced under the label "setFormStatus_MANUAL(boolean set_manual)".
     */
    @Override
    public void setFormStatus_MANUAL(boolean _enabled) {
        if (loggingEnabled) {
            logger.begin("setFormStatus_MANUAL(boolean set_manual)", _enabled);
        }
        // The flag named _enabled is the value the label calls set_manual; it is logged and
        // forwarded unchanged.
        delegate.setFormStatus_MANUAL(_enabled);
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * The Document2 argument is logged under a label with a different type text, and the same
     * reference reaches the delegate.
     */
    @Override
    public void updateTaxDataVersion(Document2 _data) {
        if (loggingEnabled) {
            logger.begin("updateTaxDataVersion(AbstractTaxData taxData)", _data);
        }
        delegate.updateTaxDataVersion(_data);
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced like updateTaxDataVersion, with the Document2 as the single logged argument.
     */
    @Override
    public void doPreloadTaxDataModules(Document2 _item) {
        if (loggingEnabled) {
            logger.begin("doPreloadTaxDataModules(AbstractTaxData taxData)", _item);
        }
        delegate.doPreloadTaxDataModules(_item);
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced under the "preloadOneNamespace(...)" label with part, name and index in that order.
     */
    @Override
    public void preloadOneNamespace(DocumentPart _part, String _name, int _idx) {
        if (loggingEnabled) {
            logger.begin("preloadOneNamespace(AbstractTaxDataModule module, String namespace, int dynIndex)", _part, _name, _idx);
        }
        // The int _idx is logged boxed as the third value, so for index 0 the trace shows part,
        // name and 0.
        delegate.preloadOneNamespace(_part, _name, _idx);
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * No arguments; which forms are unloaded is not shown, only that the request was made and
     * returned.
     */
    @Override
    public void unloadAllForms() {
        if (loggingEnabled) {
            logger.begin("unloadAllForms()");
        }
        delegate.unloadAllForms();
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Refreshing the view and updating the info are traced as two separate calls with no
     * arguments.
     */
    @Override
    public void refreshDataStorageView() {
        if (loggingEnabled) {
            logger.begin("refreshDataStorageView()");
        }
        delegate.refreshDataStorageView();
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced with empty parentheses; the delegate decides what information is updated.
     */
    @Override
    public void updateDataStorageInfo() {
        if (loggingEnabled) {
            logger.begin("updateDataStorageInfo()");
        }
        delegate.updateDataStorageInfo();
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced under the label "setCustomHelpActions(Action[] value)".
     */
    @Override
    public void setCustomHelpActions(Action[] _value) {
        // If _value is null, the wrapper still gives begin one argument holding null; passed bare,
        // the null would be taken as the whole argument array.
        if (loggingEnabled) {
            // Wrapping keeps the array as one logged argument. An Action[] is already an Object[],
            // so passed straight to the varargs parameter it would become the argument list
            // itself. For example, two actions would then be logged as two separate arguments
            // instead of one array.
            logger.begin("setCustomHelpActions(Action[] value)", new Object[]{_value});
        }
        // The delegate gets the unwrapped array; the wrapper exists only for the logging call.
        delegate.setCustomHelpActions(_value);
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * The listener returned by the delegate is recorded by end and returned; the facade neither
     * registers nor calls it.
     */
    @Override
    public IDocumentListener getTaxManager() {
        if (loggingEnabled) {
            logger.begin("getTaxManager()");
        }
        IDocumentListener r = delegate.getTaxManager();
        if (loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Traced under the label "getCustomToolbarSubmissionActions()".
     */
    @Override
    public DeclarationAction[] getCustomToolbarSubmissionActions() {
        if (loggingEnabled) {
            logger.begin("getCustomToolbarSubmissionActions()");
        }
        DeclarationAction[] r = delegate.getCustomToolbarSubmissionActions();
        // If the delegate returns null, the wrapper still gives end one argument whose value is
        // null, instead of null standing in for the whole argument array.
        if (loggingEnabled) {
            // The returned array is wrapped for the same reason as in the setter. Without it, each
            // element would reach end as a separate value.
            logger.end(new Object[]{r});
        }
        // The caller receives the unwrapped array, not the one-element wrapper built for end.
        return r;
    }

    @Override
    public void setCustomToolbarSubmissionActions(DeclarationAction[] _value) {
        if (loggingEnabled) {
            // The same wrapping applies, so the whole array is logged as one argument.
            logger.begin("setCustomToolbarSubmissionActions(SubmissionAction[] value)", new Object[]{_value});
        }
        // The delegate receives the array itself, so for a null argument the trace shows one null
        // value while the delegate receives null.
        delegate.setCustomToolbarSubmissionActions(_value);
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced under the label "selectSteType(AbstractTaxData taxData)". Only the item is passed to
     * begin, not the switch flag.
     */
    @Override
    public boolean selectSteType(Document2 _item, boolean _willSwitch) {
        if (loggingEnabled) {
            logger.begin("selectSteType(AbstractTaxData taxData)", _item);
        }
        // _willSwitch is forwarded to the delegate but not logged, so two calls that differ only
        // in that flag leave identical begin records.
        boolean r = this.delegate.selectSteType(_item, _willSwitch);
        if (loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * end records the StatusController as returned; the facade does not inspect it.
     */
    @Override
    public StatusController getFlavor() {
        if (loggingEnabled) {
            logger.begin("getFlavor()");
        }
        StatusController r = delegate.getFlavor();
        if (loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * The boolean comes from the delegate on each call; nothing is cached.
     */
    @Override
    public boolean isCustomised() {
        if (loggingEnabled) {
            logger.begin("isCustomised()");
        }
        boolean r = delegate.isCustomised();
        if (loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * A check with no arguments or result; any effect, or any exception, comes from the delegate.
     */
    @Override
    public void checkModeReadOnly() {
        if (loggingEnabled) {
            logger.begin("checkModeReadOnly()");
        }
        delegate.checkModeReadOnly();
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced under the six-argument "createAttachment(...)" label with every argument. Its end
     * call records the result.
     */
    @Override
    public String createAttachment(File _sourceFile, String _file, String _json, String _id, String _name, String _field) {
        if (loggingEnabled) {
            logger.begin("createAttachment(File file, String fieldCode, String topic, String subTopic, String formName, String comment)", _sourceFile, _file, _json, _id, _name, _field);
        }
        // The label's parameter names differ from the Java names; the six values match them by
        // position, the File first.
        String r = delegate.createAttachment(_sourceFile, _file, _json, _id, _name, _field);
        if (loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * The id is logged and forwarded unchanged; the facade does not check that it names an
     * existing attachment.
     */
    @Override
    public void deleteAttachment(String _id) {
        if (loggingEnabled) {
            logger.begin("deleteAttachment(String attachmentId)", _id);
        }
        delegate.deleteAttachment(_id);
        if (loggingEnabled) {
            logger.end();
        }
    }

    @Override
    public AttachmentData getAttachmentContents(String _attachId) {
        if (loggingEnabled) {
            // Traced with the attachment id as the single argument; the returned data is recorded
            // by end.
            logger.begin("getAttachmentContents(String attachmentId)", _attachId);
        }
        // The AttachmentData reference is returned exactly as the delegate gave it.
        AttachmentData r = delegate.getAttachmentContents(_attachId);
        if (loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Traced under the "releaseReferenceOfAttachmentContents(...)" label.
     */
    @Override
    public void releaseReferenceOfAttachmentContents(String[] _id) {
        if (loggingEnabled) {
            // The String[] is wrapped so the ids are logged as one array argument. Passed
            // unwrapped, they would become separate varargs entries.
            logger.begin("releaseReferenceOfAttachmentContents(String[] attachmentId)", new Object[]{_id});
        }
        // A null array is forwarded as null to the delegate, while begin received a one-element
        // array holding null.
        delegate.releaseReferenceOfAttachmentContents(_id);
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Unlike createAttachment, which passes its String result to end bare, this getter wraps its
     * result for end.
     */
    @Override
    public String getFocusedTableId() {
        if (loggingEnabled) {
            logger.begin("getFocusedTableId()");
        }
        String r = delegate.getFocusedTableId();
        if (loggingEnabled) {
            // For a single String the wrapper still yields exactly one argument to end.
            logger.end(new Object[]{r});
        }
        return r;
    }

    /**
     * The setter logs the String bare, unlike the getter above, which wraps it; both forms hand a
     * single value to the logging call.
     */
    @Override
    public void setFocusedTableId(String _marker) {
        if (loggingEnabled) {
            logger.begin("setFocusedTableId(String value)", _marker);
        }
        delegate.setFocusedTableId(_marker);
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * The answer is the delegate's, and end records it before it is returned.
     */
    @Override
    public boolean canShowKursliste() {
        if (loggingEnabled) {
            logger.begin("canShowKursliste()");
        }
        boolean r = delegate.canShowKursliste();
        if (loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * No arguments and no result, so the trace records only the call and its return.
     */
    @Override
    public void hibernateRawPdfInfo() {
        if (loggingEnabled) {
            logger.begin("hibernateRawPdfInfo()");
        }
        delegate.hibernateRawPdfInfo();
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Open and close reports are separate labelled calls with no arguments, so a trace can pair
     * them only by order.
     */
    @Override
    public void reportAttachmentsManager_Open() {
        if (loggingEnabled) {
            logger.begin("reportAttachmentsManager_Open()");
        }
        delegate.reportAttachmentsManager_Open();
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced with empty parentheses; it pairs with reportAttachmentsManager_Open only by position
     * in the trace.
     */
    @Override
    public void reportAttachmentsManager_Close() {
        if (loggingEnabled) {
            logger.begin("reportAttachmentsManager_Close()");
        }
        delegate.reportAttachmentsManager_Close();
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * No arguments; the preferences dialog is left to the delegate.
     */
    @Override
    public void showDialogPreferences() {
        if (loggingEnabled) {
            logger.begin("showDialogPreferences()");
        }
        delegate.showDialogPreferences();
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced under the label "generateTestData() throws Exception". An exception from the delegate
     * propagates unchanged and skips the end record.
     */
    @Override
    public void generateTestData() throws Exception {
        if (loggingEnabled) {
            logger.begin("generateTestData() throws Exception");
        }
        // This is the only method here that declares a checked exception, and the facade neither
        // catches nor wraps it.
        delegate.generateTestData();
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Unlike generateTestData, this declares no checked exception; it is traced under its own
     * label.
     */
    @Override
    public void generateTestDataForAllModules() {
        if (loggingEnabled) {
            logger.begin("generateTestDataForAllModules()");
        }
        delegate.generateTestDataForAllModules();
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * No arguments identify the screen, so the trace shows only the request and its return.
     */
    @Override
    public void clearValuesOfCurrentInputScreen() {
        if (loggingEnabled) {
            logger.begin("clearValuesOfCurrentInputScreen()");
        }
        delegate.clearValuesOfCurrentInputScreen();
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced with the bookmark and the page index, in that order.
     */
    @Override
    public void clearValuesOfFormsPage(Bookmark _form, int _dt) {
        if (loggingEnabled) {
            logger.begin("clearValuesOfFormsPage(FormListItem item, int pageIndex)", _form, _dt);
        }
        // The int page index is boxed for begin, so clearing page 0 logs the bookmark followed by
        // 0.
        delegate.clearValuesOfFormsPage(_form, _dt);
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * The bookmark is the single logged argument and reaches the delegate as the same reference.
     */
    @Override
    public void clearValuesOfForm(Bookmark _form) {
        if (loggingEnabled) {
            logger.begin("clearValuesOfForm(FormListItem item)", _form);
        }
        delegate.clearValuesOfForm(_form);
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * The step is logged before clearing, so the trace shows it even if the delegate throws.
     */
    @Override
    public void clearValuesOfAssistentStep(Assistent _step) {
        if (loggingEnabled) {
            logger.begin("clearValuesOfAssistentStep(AssistentStep step)", _step);
        }
        delegate.clearValuesOfAssistentStep(_step);
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced under the label "ensureLastFieldData(boolean totalSave)".
     */
    @Override
    public void ensureLastFieldData(boolean _activate) {
        if (loggingEnabled) {
            logger.begin("ensureLastFieldData(boolean totalSave)", _activate);
        }
        // The Java parameter _activate is the value the label calls totalSave; it is logged and
        // forwarded unchanged.
        delegate.ensureLastFieldData(_activate);
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * No arguments; showing the dialog is left to the delegate.
     */
    @Override
    public void showDialogFehlendeUnterlagen() {
        if (loggingEnabled) {
            logger.begin("showDialogFehlendeUnterlagen()");
        }
        delegate.showDialogFehlendeUnterlagen();
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced under the label "insertTextToFehlendeUnterlagen(String textToBeInserted)".
     */
    @Override
    public void insertTextToFehlendeUnterlagen(String _textToInsert) {
        if (loggingEnabled) {
            logger.begin("insertTextToFehlendeUnterlagen(String textToBeInserted)", _textToInsert);
        }
        // The text is forwarded as given, and an empty string is still logged and forwarded.
        delegate.insertTextToFehlendeUnterlagen(_textToInsert);
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced under the label "getTimeCounter()".
     */
    @Override
    public TimeCounter getTimeCounter() {
        if (loggingEnabled) {
            logger.begin("getTimeCounter()");
        }
        // The TimeCounter comes from the delegate and is recorded by end; the facade does not read
        // it.
        TimeCounter r = delegate.getTimeCounter();
        if (loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Each call reaches the delegate; the open state is never cached in the facade.
     */
    @Override
    public boolean isTaxDeclarationOpen() {
        if (loggingEnabled) {
            logger.begin("isTaxDeclarationOpen()");
        }
        boolean r = delegate.isTaxDeclarationOpen();
        if (loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * The delegate's PrintSettings value is recorded under the label getActiveFormDialog() and
     * returned.
     */
    @Override
    public PrintSettings getActiveFormDialog() {
        if (loggingEnabled) {
            logger.begin("getActiveFormDialog()");
        }
        PrintSettings r = delegate.getActiveFormDialog();
        if (loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * The delegate's ViewModel value is returned unchanged after end has recorded it.
     */
    @Override
    public ViewModel getActiveDirectoryDialog() {
        if (loggingEnabled) {
            logger.begin("getActiveDirectoryDialog()");
        }
        ViewModel r = delegate.getActiveDirectoryDialog();
        if (loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Tracing adds a begin call before the delegate runs and an end call after it, with no
     * handling of its own.
     */
    @Override
    public void handleOutOfMemory() {
        if (loggingEnabled) {
            logger.begin("handleOutOfMemory()");
        }
        delegate.handleOutOfMemory();
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * No arguments; the filing process runs in the delegate, and the trace brackets only that
     * call.
     */
    @Override
    public void startEFiling() {
        if (loggingEnabled) {
            logger.begin("startEFiling()");
        }
        delegate.startEFiling();
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced with no arguments; the delegate shows the history.
     */
    @Override
    public void showEFilingHistory() {
        if (loggingEnabled) {
            logger.begin("showEFilingHistory()");
        }
        delegate.showEFilingHistory();
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced with empty parentheses; the procedures run inside the delegate call that the
     * begin/end pair brackets.
     */
    @Override
    public void callPostStartupProcedures() {
        if (loggingEnabled) {
            logger.begin("callPostStartupProcedures()");
        }
        delegate.callPostStartupProcedures();
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * end records the delegate's confirmation answer; the facade does not act on it.
     */
    @Override
    public boolean confirmSteTypeSelection() {
        if (loggingEnabled) {
            logger.begin("confirmSteTypeSelection()");
        }
        boolean r = delegate.confirmSteTypeSelection();
        if (loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Traced under the label "getTaxCalcComponent()".
     */
    @Override
    public ITaxCalcComponent getTaxCalcComponent() {
        if (loggingEnabled) {
            logger.begin("getTaxCalcComponent()");
        }
        // The component is recorded by end and returned; loading it and checking whether it is
        // loaded are separate traced calls below.
        ITaxCalcComponent r = delegate.getTaxCalcComponent();
        if (loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Load requests carry no arguments; isTaxCalcComponentLoaded is the traced way to see the
     * outcome.
     */
    @Override
    public void loadTaxCalcComponent() {
        if (loggingEnabled) {
            logger.begin("loadTaxCalcComponent()");
        }
        delegate.loadTaxCalcComponent();
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * The loaded state is read from the delegate every time.
     */
    @Override
    public boolean isTaxCalcComponentLoaded() {
        if (loggingEnabled) {
            logger.begin("isTaxCalcComponentLoaded()");
        }
        boolean r = delegate.isTaxCalcComponentLoaded();
        if (loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Whether changes exist is decided by the delegate; the facade adds nothing to the answer.
     */
    @Override
    public boolean hasChanges() {
        if (loggingEnabled) {
            logger.begin("hasChanges()");
        }
        boolean r = delegate.hasChanges();
        if (loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * The three status editor methods here take no arguments and have separate labels, so a trace
     * shows which trigger was used.
     */
    @Override
    public void showStatusEditorAfterPrint() {
        if (loggingEnabled) {
            logger.begin("showStatusEditorAfterPrint()");
        }
        delegate.showStatusEditorAfterPrint();
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced with empty parentheses, apart from the after-print and dialog variants.
     */
    @Override
    public void showStatusEditorBeforeExit() {
        if (loggingEnabled) {
            logger.begin("showStatusEditorBeforeExit()");
        }
        delegate.showStatusEditorBeforeExit();
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced like the two before it; the delegate shows the editor.
     */
    @Override
    public void showStatusEditorDialog() {
        if (loggingEnabled) {
            logger.begin("showStatusEditorDialog()");
        }
        delegate.showStatusEditorDialog();
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced under the label "getReportTemplate(boolean copyForTaxpayer)" with the flag.
     */
    @Override
    public Bookmark getReportTemplate(boolean _transmit) {
        if (loggingEnabled) {
            logger.begin("getReportTemplate(boolean copyForTaxpayer)", _transmit);
        }
        // The parameter named _transmit is what the label calls copyForTaxpayer; the same boolean
        // is logged and forwarded.
        Bookmark r = delegate.getReportTemplate(_transmit);
        if (loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * end records the delegate's answer, which is returned unchanged.
     */
    @Override
    public boolean isReadOnlyModeReversable() {
        if (loggingEnabled) {
            logger.begin("isReadOnlyModeReversable()");
        }
        boolean r = delegate.isReadOnlyModeReversable();
        if (loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * No arguments; which selections are reset is not visible in the trace.
     */
    @Override
    public void resetSelections() {
        if (loggingEnabled) {
            logger.begin("resetSelections()");
        }
        delegate.resetSelections();
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * end records the delegate's boolean, but a false answer does not stop
     * getGrossUpActionsHandler from being called or traced.
     */
    @Override
    public boolean supportsGrossUp() {
        if (loggingEnabled) {
            logger.begin("supportsGrossUp()");
        }
        boolean r = delegate.supportsGrossUp();
        if (loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Traced under the label "getGrossUpActionsHandler()".
     */
    @Override
    public GrossUpActionsHandler getGrossUpActionsHandler() {
        if (loggingEnabled) {
            logger.begin("getGrossUpActionsHandler()");
        }
        // The handler, null included, is returned as the delegate gave it.
        GrossUpActionsHandler r = delegate.getGrossUpActionsHandler();
        if (loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Traced under the two-argument "copyJiraInfo(...)" label, with the field first and the flag
     * second.
     */
    @Override
    public void copyJiraInfo(FieldValue _focusedCtrl, boolean _value) {
        if (loggingEnabled) {
            logger.begin("copyJiraInfo(IQFControl focusedCtrl, boolean queryFormListItemInfo)", _focusedCtrl, _value);
        }
        // The FieldValue and the flag are forwarded in the order they were logged.
        delegate.copyJiraInfo(_focusedCtrl, _value);
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * No arguments; the update is done by the delegate, and the trace records only its start and
     * return.
     */
    @Override
    public void updateSubmissionStatusOfTaxOffice() {
        if (loggingEnabled) {
            logger.begin("updateSubmissionStatusOfTaxOffice()");
        }
        delegate.updateSubmissionStatusOfTaxOffice();
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced under the label "getCustomPrintProcessorFactory()". Its end call records the result.
     */
    @Override
    public CustomPrintProcessorFactory getCustomPrintProcessorFactory() {
        if (loggingEnabled) {
            logger.begin("getCustomPrintProcessorFactory()");
        }
        // The factory is the delegate's; the facade creates nothing itself.
        CustomPrintProcessorFactory r = delegate.getCustomPrintProcessorFactory();
        if (loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * No arguments; the configuration is done entirely by the delegate.
     */
    @Override
    public void configureOpenedTaxDeclaration() {
        if (loggingEnabled) {
            logger.begin("configureOpenedTaxDeclaration()");
        }
        delegate.configureOpenedTaxDeclaration();
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * Traced under the label "getActualDocManager()".
     */
    @Override
    public FormCache getActualDocManager() {
        if (loggingEnabled) {
            logger.begin("getActualDocManager()");
        }
        // The label names a manager while the result type is FormCache; the trace shows the label
        // text with the returned reference.
        FormCache r = delegate.getActualDocManager();
        if (loggingEnabled) {
            logger.end(r);
        }
        return r;
    }

    /**
     * Add and remove are traced with both the property name and the listener. Matching traces can
     * pair a registration with its removal.
     */
    @Override
    public void addPropertyChangeListener(String _name, PropertyChangeListener _listener) {
        if (loggingEnabled) {
            logger.begin("addPropertyChangeListener(String propertyName, PropertyChangeListener listener)", _name, _listener);
        }
        // The listener is registered with the delegate, not with this facade, so property changes
        // reach it from the delegate directly and are never traced here.
        delegate.addPropertyChangeListener(_name, _listener);
        if (loggingEnabled) {
            logger.end();
        }
    }

    @Override
    public void removePropertyChangeListener(String _name, PropertyChangeListener _listener) {
        // Removal goes to the same delegate that received the registration, so a listener added
        // through this facade can be removed through it.
        if (loggingEnabled) {
            logger.begin("removePropertyChangeListener(String propertyName, PropertyChangeListener listener)", _name, _listener);
        }
        delegate.removePropertyChangeListener(_name, _listener);
        if (loggingEnabled) {
            logger.end();
        }
    }

    /**
     * This is the only place that turns tracing on or off. It can be called again later; each call
     * re-reads the current subject and re-decides both the flag and the published target. The
     * method itself is not traced.
     */
    @Override
    public void setBenchmarkPublisher(IBenchmarkPublisher _target) {
        // The subject is captured now. One installed in Benchmark afterwards is not used until
        // this method runs again.
        this.logger = Benchmark.getCurrentSubject();
        // Tracing is on exactly when the captured subject is not the no-op one.
        this.loggingEnabled = !this.logger.isNoOp();
        // The target is published only when tracing is on. Otherwise the shared publisher is set
        // to null, so a non-null target is dropped whenever the current subject is the no-op one.
        Benchmark.getInstance().setPublisher(this.loggingEnabled ? _target : null);
    }
}
