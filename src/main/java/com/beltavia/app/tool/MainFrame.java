package com.beltavia.app.tool;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

import com.beltavia.dm.model.IBenchmarkPublisher;
import com.beltavia.dm.model.IDocumentListener;
import com.beltavia.dm.model.taxcalc.ITaxCalcComponent;
import com.jgoodies.uif.component.UIFMenuItem;

import unnamed.AdminForm;
import unnamed.*;

/**
 * The main module of one instance: it holds the open declaration with its form list, form tree,
 * steps and menus, and carries out the jobs of the program (new, open, save, close, the working
 * mode, the preferences). MainActions names its members in one way, the menu builder and the test
 * data generator in another; both sets are answered here.
 */
public class MainFrame implements MainActions {
	private static final Logger LOGGER = Logger.getLogger(MainFrame.class.getName());

	/** Working modes: the assistant walks the steps, the forms mode shows the forms. */
	public static final byte MODE_ASSISTANT = 1;
	public static final byte MODE_FORMS = 2;

	/** The extension of declaration files. */
	public static final String FILE_EXTENSION = "tax";

	private static final String TREE_AT_LEFT_KEY = "TreeAtLeft";
	private static final String WORKING_MODE_KEY = "WorkingMode";

	private InstanceContext context;
	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
	private StatusController statusController;
	private FormCache formCache;
	private TimeCounter timeCounter;
	/** The tax payable of the open declaration, empty until its tax is calculated. */
	private final FormClearer taxPayable = new FormClearer();
	private TaxCalcComponent taxCalc;
	private MainMenuBuilder menuBuilder;
	private JMenuBar menuBar;
	private JMenu formsMenu;
	private JMenu assistentMenu;
	private JMenu grossUpMenu;
	private final GrossUp grossUp = new GrossUp();
	private AssistentCollection assistents;
	private Assistent currentStep;
	private TaxDeclaration declaration;
	private OutlineView formList;
	private FormsTree formTree;
	private TreeViewManager treeView;
	private byte workingMode = MODE_FORMS;
	private boolean treeAtLeft = true;
	private boolean initialized;
	private NoteEditor noteEditor;
	private AstPanel astPanel;
	private StatusModel statusModel;
	private DeclarationAction[] panels = new DeclarationAction[0];
	private Action[] helpActions = new Action[0];
	private final JLabel statusLabel = new JLabel();

	public MainFrame(InstanceContext context) {
		this.context = context;
	}

	@Override
	public InstanceContext getContext() {
		return context;
	}

	// ---- the start

	@Override
	public void initializeModule() {
		statusController = new FlavorInfo();
		formList = new NullOutlineView(context);
		assistents = new AssistantListBuilder(context).loadSteps(0);
		timeCounter = new TimeCounter(context.getActionManager());
	}

	@Override
	public void initializeResources() {
		WorkbenchHelper.applySansSerifFonts();
	}

	@Override
	public void createMenuModel() {
		menuBuilder = new MainMenuBuilder(this);
	}

	@Override
	public void initializeActions() {
		ActionRegistrar.register(context);
	}

	@Override
	public void createWorkbenchMementoModel() {
		Preferences prefs = WorkbenchHelper.getPreferences();
		treeAtLeft = prefs.getBoolean(TREE_AT_LEFT_KEY, true);
		workingMode = (byte) prefs.getInt(WORKING_MODE_KEY, MODE_FORMS);
	}

	@Override
	public void prepareTaxDeclaration() {
		setForms(null);
	}

	@Override
	public void initializeDeclarationServices() {
		context.getTaxChecker();
		loadContextHelp();
		initialized = true;
	}

	@Override
	public boolean isInitialized() {
		return initialized;
	}

	// ---- the declaration

	@Override
	public TaxDeclaration getTaxDeclaration() {
		return declaration;
	}

	/**
	 * Makes the declaration the open one: its form list and form tree are built, the time counter
	 * follows it, and the one before is let go.
	 */
	@Override
	public void setTaxDeclaration(TaxDeclaration taxDeclaration) {
		TaxDeclaration old = declaration;
		declaration = taxDeclaration;
		if (old != null && old != taxDeclaration) {
			timeCounter.stopCounter();
			old.dispose();
			context.processTaxDeclarationClose();
		}
		if (formCache != null) {
			formCache.dispose();
			formCache = null;
		}
		if (declaration == null) {
			timeCounter.processCloseTaxDeclaration();
			formList = new NullOutlineView(context);
			context.getFormListHolder().release();
		} else {
			setForms(new FormListBuilder(context).loadForms(1, declaration.getDeclaration()));
			// the links between the forms (map_links) of the forms list's number
			context.getNavigator().setDepth(1);
			declaration.getDeclaration().registerChecks(context.getTaxChecker().getRules());
			timeCounter.processOpenTaxDeclaration(declaration.getDeclaration());
		}
		dropFormTree();
		changes.firePropertyChange("document", old, declaration);
		updateCaption();
		// The commands printing on plain paper and on originals, and their printer setup, work on the open declaration.
		for (String command : new String[] { "print", "printCurrentForm", "printAllForms", "printFormOnOriginal",
				"printOriginals", "printOriginalsDuplexA3", "setupPrinterForOriginals", "configureDuplexPrinter" }) {
			Action action = context.getActionManager() == null ? null : context.getActionManager().getAction(command);
			if (action != null) {
				action.setEnabled(declaration != null);
			}
		}
	}

	/** The forms of the open declaration, with the cache of their form documents. */
	private void setForms(FormList forms) {
		context.getFormListHolder().setFormList(forms);
		formList = forms != null ? forms : new NullOutlineView(context);
		if (forms != null) {
			// the form chosen (in the tree, the Forms menu, by the navigator) is shown
			forms.addListener(e -> showForm(forms.getSelectedBookmark()));
			if (formCache != null) {
				formCache.dispose();
			}
			formCache = new FormCache(context, false);
		}
		if (formsMenu != null) {
			formsMenu.removeAll();
			MainMenuBuilder.populateFormsMenu(formList, formsMenu);
		}
	}

	@Override
	public Document2 getTaxData() {
		return declaration == null ? null : declaration.getDeclaration();
	}

	@Override
	public void updateTaxDataVersion(Document2 taxData) {
		if (declaration != null && taxData != null) {
			taxData.setModified(true);
		}
	}

	@Override
	public void doPreloadTaxDataModules(Document2 taxData) {
		taxData.load();
	}

	/** createNewTaxDeclaration(): a new declaration of the program's kind. */
	@Override
	public boolean createNewTaxDeclaration() {
		return createNewTaxDeclaration(AppContext.getInstance().isUnterjaehrig(), SteType.type_NP, false);
	}

	@Override
	public boolean createNewTaxDeclaration(boolean unterjaehrig, SteType steType, boolean lastYear) {
		TaxDeclaration created;
		try {
			created = TaxDeclaration.create(context, unterjaehrig, steType);
		} catch (RuntimeException e) {
			LOGGER.log(Level.WARNING, "The tax data of module " + AppContext.getInstance().getModuleName()
					+ " could not be made", e);
			return false;
		}
		setTaxDeclaration(created);
		if (lastYear) {
			context.getMainController().importLastYear();
		}
		return true;
	}

	/** newTaxDeclaration(assistent_mode): a new declaration, shown in the chosen mode. */
	@Override
	public void newTaxDeclaration(boolean assistentMode) {
		if (!mayLetGo()) {
			return;
		}
		if (!createNewTaxDeclaration()) {
			Dialogs.showError(Messages2.getText("Framework", "Message.CannotCreateDeclaration.text"));
			return;
		}
		// the new declaration has no file yet: Save asks for one instead of writing over the last one
		getTaxManager().callDocumentManager(FileDocumentListener.SET_FILE, new Object[] { null });
		setWorkingMode(assistentMode ? MODE_ASSISTANT : MODE_FORMS, true);
		changes.firePropertyChange("new_tax_declaration", null, declaration);
		showMainPage();
	}

	/** newTaxDeclarationSilently(): a new declaration, the window stays as it is. */
	@Override
	public void newTaxDeclarationSilently() {
		createNewTaxDeclaration();
	}

	/** openTaxDeclaration(): the user picks a declaration file, which is opened and shown. */
	@Override
	public void openTaxDeclaration() {
		if (!mayLetGo()) {
			return;
		}
		File file = chooseFile(false);
		if (file == null) {
			return;
		}
		try {
			open(file);
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "Unable to open " + file, e);
			Dialogs.showError(context.getParentFrame(), file.getAbsolutePath(), e, true);
		}
	}

	/** Opens the declaration stored in the file, shown in forms mode. */
	public void open(File file) throws Exception {
		IDocumentListener host = getTaxManager();
		Object before = host.callDocumentManager(FileDocumentListener.GET_FILE, null);
		host.callDocumentManager(FileDocumentListener.SET_FILE, new Object[] { file });
		TaxDeclaration restored;
		try {
			Object data = host.callDocumentManager(BaseApplication.GET_DOCUMENT, null);
			restored = data instanceof byte[] ? TaxDeclaration.restore(context, (byte[]) data, false) : null;
		} catch (Exception e) {
			host.callDocumentManager(FileDocumentListener.SET_FILE, new Object[] { before });
			throw e;
		}
		if (restored == null || restored.getDeclaration() == null) {
			host.callDocumentManager(FileDocumentListener.SET_FILE, new Object[] { before });
			throw new Exception("Not a declaration file: " + file.getName());
		}
		restored.getDeclaration().setFileName(file.getName());
		setTaxDeclaration(restored);
		changes.firePropertyChange("open_tax_declaration", null, declaration);
		setWorkingMode(MODE_FORMS, false);
		showMainPage();
	}

	/** openTaxDeclarationSilently(): the declaration the host holds is opened, not shown. */
	@Override
	public void openTaxDeclarationSilently() {
		Object data = getTaxManager().callDocumentManager(BaseApplication.GET_DOCUMENT, null);
		if (data instanceof byte[]) {
			setTaxDeclaration(TaxDeclaration.restore(context, (byte[]) data, false));
		}
	}

	/**
	 * closeTaxDeclaration(): a changed declaration is saved when the user wants it; then it is
	 * let go and the start page shows.
	 */
	@Override
	public void closeTaxDeclaration() {
		if (declaration == null || !mayLetGo()) {
			return;
		}
		setTaxDeclaration(null);
		getTaxManager().callDocumentManager(FileDocumentListener.SET_FILE, new Object[] { null });
		if (context.getMainFrame() != null) {
			context.getMainFrame().showStartView();
		}
	}

	/**
	 * Before the open declaration is let go (closed, or replaced by a new or opened one): a changed
	 * one is saved when the user wants it. False when the user cancels or the save fails.
	 */
	private boolean mayLetGo() {
		if (declaration == null) {
			return true;
		}
		stopEditing(true);
		if (declaration.getDeclaration().isModified()) {
			int answer = Dialogs.askQuestion(context.getParentFrame(),
					Messages2.getText("Framework", "Message.SaveChanges.text"), JOptionPane.YES_NO_CANCEL_OPTION);
			return answer != JOptionPane.CANCEL_OPTION && answer != JOptionPane.CLOSED_OPTION
					&& (answer != JOptionPane.YES_OPTION || saveData());
		}
		return true;
	}

	/** saveData(): saved to its file, or to one the user picks when it has none yet. */
	@Override
	public boolean saveData() {
		// a declaration that may not be saved (print only; TaxData.allowsSave) is not
		if (declaration == null || !declaration.getDeclaration().allowsSave()) {
			return false;
		}
		if (getTaxManager().callDocumentManager(FileDocumentListener.GET_FILE, null) == null) {
			return saveAs();
		}
		return saveDataUnconditionally();
	}

	/** Lets the user pick the file the declaration is saved to, then saves it there; a failed save keeps the file before. */
	public boolean saveAs() {
		File file = chooseFile(true);
		if (file == null || declaration == null) {
			return false;
		}
		Object before = getTaxManager().callDocumentManager(FileDocumentListener.GET_FILE, null);
		String nameBefore = declaration.getDeclaration().getFileName();
		getTaxManager().callDocumentManager(FileDocumentListener.SET_FILE, new Object[] { file });
		declaration.getDeclaration().setFileName(file.getName());
		if (saveDataUnconditionally()) {
			return true;
		}
		getTaxManager().callDocumentManager(FileDocumentListener.SET_FILE, new Object[] { before });
		declaration.getDeclaration().setFileName(nameBefore);
		return false;
	}

	/** saveDataUnconditionally(): the declaration goes to its document manager. */
	@Override
	public boolean saveDataUnconditionally() {
		if (declaration == null) {
			return false;
		}
		stopEditing(true);
		try {
			declaration.saveDocument(getTaxManager());
		} catch (Throwable t) {
			Dialogs.showError(context.getParentFrame(), Messages2.getText("Framework", "Message.CannotSaveDeclaration.text"), t, false);
			return false;
		}
		updateCaption();
		return !declaration.getDeclaration().isModified();
	}

	@Override
	public boolean hasTaxDeclaration() {
		return declaration != null;
	}

	@Override
	public boolean isTaxDeclarationOpen() {
		return declaration != null;
	}

	/** The menu builder's name for hasTaxDeclaration(). */
	public boolean hasOpenDeclaration() {
		return hasTaxDeclaration();
	}

	@Override
	public boolean deleteLastTaxDeclaration() {
		return false;
	}

	@Override
	public boolean isCustomised() {
		return declaration != null && declaration.getDeclaration().isModified();
	}

	/** checkModeReadOnly(): an open declaration follows the program's read-only switch. */
	@Override
	public void checkModeReadOnly() {
		if (declaration != null && AppConfig.isReadOnly()) {
			declaration.getDeclaration().setReadOnly(true);
		}
	}

	private File chooseFile(boolean save) {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(new javax.swing.filechooser.FileNameExtensionFilter(
				WorkbenchHelper.getContext().getProductName(), FILE_EXTENSION));
		int result = save ? chooser.showSaveDialog(context.getParentFrame()) : chooser.showOpenDialog(context.getParentFrame());
		if (result != JFileChooser.APPROVE_OPTION) {
			return null;
		}
		File file = chooser.getSelectedFile();
		if (save && !file.getName().contains(".")) {
			file = new File(file.getParentFile(), file.getName() + "." + FILE_EXTENSION);
		}
		return file;
	}

	private void showMainPage() {
		if (context.getMainFrame() != null) {
			context.getMainFrame().showMainPage();
		}
		updateCaption();
	}

	private void updateCaption() {
		if (context.getMainFrame() != null) {
			context.getMainFrame().setTitle(declaration != null ? declaration.getWindowTitle() : WorkbenchHelper.getContext().getTitle());
		}
		refreshDataStorageView();
	}

	@Override
	public void updateCaption(String newTitle) {
		updateCaption();
	}

	@Override
	public IDocumentListener getTaxManager() {
		return context.getTaxManager();
	}

	// ---- forms, tree and steps

	@Override
	public OutlineView getFormList() {
		return formList;
	}

	/** The menu builder's name for getFormList(). */
	public OutlineView getOutline() {
		return formList;
	}

	/** getFormTree(): built on first use for the open declaration; its tree view keeps its selection on the form shown. */
	@Override
	public FormsTree getFormTree() {
		if (formTree == null) {
			treeView = new TreeViewManager(this);
			formTree = treeView.getTree();
		}
		return formTree;
	}

	/** The forms tree is let go, and its tree view no longer follows the form list. */
	private void dropFormTree() {
		if (treeView != null) {
			treeView.dispose();
			treeView = null;
		}
		formTree = null;
	}

	@Override
	public AssistentCollection getAssistentList() {
		return assistents;
	}

	/** The menu builder's name for getAssistentList(). */
	public AssistentCollection getAssistentCollection() {
		return assistents;
	}

	@Override
	public boolean isAssistentTreeReady() {
		return assistents != null;
	}

	@Override
	public Assistent getAssistentStep() {
		return currentStep;
	}

	@Override
	public void setAssistentStep(Assistent form) {
		currentStep = form;
	}

	@Override
	public void updateAssistentStatus(Assistent step) {
		currentStep = step;
		// the step shows its form (ModuleAction, next and previous step)
		Bookmark form = step == null || formList == null ? null : getFormListItem(step.getFormName(), step.getSubIndex());
		if (form != null) {
			loadDocument(form);
		}
		refreshStatus();
	}

	@Override
	public void setAssistentStepForDialog(Assistent step) {
		currentStep = step;
	}

	/** getDocumentData(): the form document of the selected form. */
	@Override
	public FormDocument getDocumentData() {
		Bookmark selected = formList.getSelectedBookmark();
		return selected == null ? null : getDocumentData(selected);
	}

	@Override
	public FormDocument getDocumentData(Bookmark form) {
		return formCache == null ? null : formCache.getForm(form);
	}

	@Override
	public FormDocument getDocumentDataForPrint(String fileName, String templateId, String formName) {
		return getDocumentDataForPrint(fileName, templateId, formName, formList.getLocale(), null);
	}

	@Override
	public FormDocument getDocumentDataForPrint(String fileName, String templateId, String formName, Locale language) {
		return getDocumentDataForPrint(fileName, templateId, formName, language, null);
	}

	@Override
	public FormDocument getDocumentDataForPrint(String fileName, String templateId, String formName, Locale language,
			PaperSize paperSize) {
		// The callers name the form by its file and its name (the print lists), or by its id: the
		// form of the list is found either way and loaded under its own id and name.
		String name = formName == null || formName.isEmpty() ? null : formName;
		Bookmark form = formList.findBookmark(null, name, fileName);
		if (form == null) {
			form = formList.findBookmark(fileName, null, null);
		}
		return formCache == null || form == null ? null
				: formCache.openForm(form.getId(), form.getName(), form.getFilePath(), language, paperSize);
	}

	@Override
	public FormDocument getDocumentDataForListingTemplate(String fileName, String templateId, boolean landscape, Locale language) {
		return formCache == null ? null : formCache.openForm(fileName, templateId, landscape, language);
	}

	@Override
	public Bookmark getFormListItem(String formId, int dynamicIndex) {
		return formList.findBookmarkNamed(formId, dynamicIndex);
	}

	@Override
	public Bookmark getFormListItem(String formId, int dynamicIndex, boolean hidden) {
		return formList.findBookmarkAtFlag(formId, dynamicIndex, hidden);
	}

	@Override
	public Bookmark getFormListItemFromStammdaten(String formId) {
		return formList.findBookmarkNamed(formId, 0);
	}

	/** loadDocument(form): a form selected already stays at the page shown. */
	@Override
	public void loadDocument(Bookmark form) {
		if (form != formList.getSelectedBookmark()) {
			formList.select(form, 0);
		}
	}

	@Override
	public int getMaxDeclarationCount() {
		return 1;
	}

	@Override
	public int getDeclarationsCount() {
		return declaration == null ? 0 : 1;
	}

	@Override
	public FormCache getActualDocManager() {
		return formCache;
	}

	// ---- working mode and layout

	@Override
	public boolean isInAssistentMode() {
		return workingMode == MODE_ASSISTANT;
	}

	@Override
	public boolean isInFormsMode() {
		return workingMode == MODE_FORMS;
	}

	/** isInCalculatorMode(): the program has no calculator mode. */
	@Override
	public boolean isInCalculatorMode() {
		return false;
	}

	@Override
	public byte getWorkingMode() {
		return workingMode;
	}

	@Override
	public void setWorkingMode(byte mode) {
		setWorkingMode(mode, false);
	}

	@Override
	public void setWorkingMode(byte mode, boolean newDeclaration) {
		workingMode = mode;
		WorkbenchHelper.getPreferences().putInt(WORKING_MODE_KEY, mode);
		changes.firePropertyChange("working_mode", null, mode);
	}

	/** The test data generator's name for setWorkingMode(value). */
	public void setMode(byte mode) {
		setWorkingMode(mode);
	}

	@Override
	public boolean isTreeAtLeft() {
		return treeAtLeft;
	}

	public boolean isTreePositionRight() {
		return !treeAtLeft;
	}

	@Override
	public void toggleTreePosition() {
		treeAtLeft = !treeAtLeft;
		changes.firePropertyChange("toggle_tree_position", !treeAtLeft, treeAtLeft);
	}

	@Override
	public void restoreState() {
		createWorkbenchMementoModel();
	}

	@Override
	public void storeState() {
		Preferences prefs = WorkbenchHelper.getPreferences();
		prefs.putBoolean(TREE_AT_LEFT_KEY, treeAtLeft);
		prefs.putInt(WORKING_MODE_KEY, workingMode);
	}

	@Override
	public void storeWindowState() {
		storeState();
	}

	@Override
	public void saveState() {
		storeState();
	}

	// ---- menus

	@Override
	public void buildMainMenu() {
		menuBar = menuBuilder.createMenuBar(helpActions);
	}

	@Override
	public JMenuBar getMainMenu() {
		return menuBar;
	}

	public void setFormsMenu(JMenu menu) {
		formsMenu = menu;
	}

	public void setAssistentMenu(JMenu menu) {
		assistentMenu = menu;
	}

	public void setGrossUpMenu(JMenu menu) {
		grossUpMenu = menu;
	}

	@Override
	public void refreshFormsMenu() {
		MainMenuBuilder.refreshFormsMenu(formsMenu);
	}

	@Override
	public void refreshAssistentsMenu() {
		MainMenuBuilder.refreshAssistentsMenu(assistentMenu);
	}

	@Override
	public void rebuildTreeAndMenu(boolean reloadDocuments) {
		if (reloadDocuments && formCache != null) {
			formCache.clear();
		}
		dropFormTree();
		refreshFormsMenu();
		refreshAssistentsMenu();
	}

	/** setCustomHelpActions(actions): the texts of the Wegleitung menu. */
	@Override
	public void setCustomHelpActions(Action[] value) {
		helpActions = value == null ? new Action[0] : value;
	}

	@Override
	public DeclarationAction[] getCustomToolbarSubmissionActions() {
		return panels;
	}

	public DeclarationAction[] getDeclarations() {
		return panels;
	}

	@Override
	public void setCustomToolbarSubmissionActions(DeclarationAction[] value) {
		panels = value == null ? new DeclarationAction[0] : value;
	}

	/** The gross-up handler of the menu builder. */
	public GrossUp getGrossUp() {
		return grossUp;
	}

	@Override
	public FormHandler getGrossUpActionsHandler() {
		return grossUp;
	}

	@Override
	public StatusController getFlavor() {
		return statusController;
	}

	@Override
	public JLabel getDataPathLabel() {
		return statusLabel;
	}

	@Override
	public TimeCounter getTimeCounter() {
		return timeCounter;
	}

	public void refreshStatus() {
		if (formTree != null) {
			formTree.repaint();
		}
	}

	public void setBusy(boolean busy) {
		WaitCursorManager.hideWaitCursorOnActiveWindow();
	}

	// ---- the preferences

	/**
	 * showDialogPreferences(): the user picks the language of the program; it is kept for the
	 * next start.
	 */
	@Override
	public void showDialogPreferences() {
		List<?> locales = AppContext.getInstance().getSupportedLocales();
		JComboBox<Object> languages = new JComboBox<Object>(locales.toArray());
		languages.setSelectedItem(Locale.getDefault());
		// the language kept in the preferences, as the user chose it
		for (Object locale : locales) {
			if (locale.toString().equals(WorkbenchHelper.getStoredLanguage())) {
				languages.setSelectedItem(locale);
			}
		}
		int answer = JOptionPane.showConfirmDialog(context.getParentFrame(), languages,
				Messages2.getText("Framework", "Preferences.title.text"), JOptionPane.OK_CANCEL_OPTION);
		if (answer == JOptionPane.OK_OPTION && languages.getSelectedItem() != null) {
			setLanguage((Locale) languages.getSelectedItem());
		}
	}

	/** Keeps the language for the next start. */
	public void setLanguage(Locale locale) {
		WorkbenchHelper.setStoredLanguage(locale.toString());
	}

	// ---- the window

	@Override
	public void requestInitialFocus() {
		if (formTree != null) {
			formTree.requestFocusInWindow();
		}
	}

	/** Before the window closes: the time counter stops, and changes are saved if the user wants. */
	@Override
	public void prepareClose() {
		timeCounter.stopCounter();
		if (isCustomised() && Dialogs.askQuestion(context.getParentFrame(), Messages2.getText("Framework",
				"Message.SaveChanges.text"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			saveData();
		}
	}

	@Override
	public void stopEditing(boolean commit) {
		context.getEventCollector().clear();
	}

	@Override
	public void unload() {
		if (formCache != null) {
			formCache.clear();
		}
	}

	@Override
	public void release() {
		setTaxDeclaration(null);
	}

	@Override
	public void dispose() {
		if (menuBuilder != null) {
			menuBuilder.dispose();
			menuBuilder = null;
		}
		if (timeCounter != null) {
			timeCounter.dispose();
		}
		if (formCache != null) {
			formCache.dispose();
		}
		context = null;
	}

	@Override
	public void addPropertyChangeListener(String property, PropertyChangeListener listener) {
		changes.addPropertyChangeListener(property, listener);
	}

	@Override
	public void removePropertyChangeListener(String property, PropertyChangeListener listener) {
		changes.removePropertyChangeListener(property, listener);
	}

	@Override
	public void setBenchmarkPublisher(IBenchmarkPublisher publisher) {
	}

	/** The gross-up calculation: whether it runs by itself, shown by its status item in the menu. */
	public static final class GrossUp implements FormHandler {
		private UIFMenuItem statusItem;
		private boolean automatic = true;

		public void setStatusItem(UIFMenuItem item) {
			statusItem = item;
			showStatus();
		}

		@Override
		public boolean isAutomatic() {
			return automatic;
		}

		/** Switches the automatic calculation; the command's action and the item show the state. */
		public void toggle(Action action) {
			automatic = !automatic;
			action.putValue(Action.SELECTED_KEY, automatic);
			showStatus();
		}

		/** The status item shows a check mark while the calculation runs by itself. */
		private void showStatus() {
			if (statusItem != null) {
				statusItem.setSelected(automatic);
				statusItem.setIcon(automatic ? javax.swing.UIManager.getIcon("CheckBoxMenuItem.checkIcon") : IconResources.BLANK_ICON);
			}
		}
	}

	// ---- the remaining members of MainActions, by their original names

	/** getTaxRates(year) */
	@Override
	public Object getValueAt(int year) {
		return TaxRatesFactory.getTaxDataProvider();
	}

	/** isDataStorageDB(): declarations are kept in files. */
	@Override
	public boolean isDataStorageDB() {
		return !AppContext.getInstance().isFileBased();
	}

	/** getDataStorageDB(), getDataStorageFiles(), setDataStorage(dc): no storage views here. */
	@Override
	public DocumentModel getDataStorageDB() {
		return null;
	}

	@Override
	public DocumentView getDataStorageFiles() {
		return null;
	}

	@Override
	public void setDataStorage(DisplayMode mode) {
	}

	/** loadData(): the open declaration read again from its document manager. */
	@Override
	public void loadData() {
		openTaxDeclarationSilently();
	}

	@Override
	public OutlineModel getFormStatus() {
		return declaration == null ? null : declaration.getAnnexes();
	}

	@Override
	public EntryOpener getListingStatus() {
		return null;
	}

	@Override
	public void saveAssistentSelectedPosition(int position) {
		WorkbenchHelper.getPreferences().putInt("AssistentPosition", position);
	}

	@Override
	public void fireShowMainPage() {
		showMainPage();
	}

	@Override
	public void loadAssistentList() {
		assistents = new AssistantListBuilder(context).loadSteps(0);
	}

	@Override
	public void setupAssistentListInThread() {
		loadAssistentList();
	}

	@Override
	public FormTree getAssistentTree() {
		return null;
	}

	@Override
	public void showNextStep() {
		showStep(indexOfStep() + 1);
	}

	@Override
	public void showFirstStep() {
		showStep(0);
	}

	@Override
	public void showPrevStep() {
		showStep(indexOfStep() - 1);
	}

	@Override
	public void showCorrespondingForm() {
		if (currentStep != null) {
			Bookmark form = getFormListItem(currentStep.getFormName(), currentStep.getSubIndex());
			if (form != null) {
				setWorkingMode(MODE_FORMS);
				loadDocument(form);
			}
		}
	}

	private int indexOfStep() {
		for (int i = 0; assistents != null && i < assistents.getCount(); i++) {
			if (assistents.getAssistent(i) == currentStep) {
				return i;
			}
		}
		return -1;
	}

	private void showStep(int index) {
		if (assistents != null && index >= 0 && index < assistents.getCount()) {
			updateAssistentStatus(assistents.getAssistent(index));
		}
	}

	@Override
	public void loadFormList(int typeNumber) {
		if (declaration != null) {
			setForms(new FormListBuilder(context).loadForms(typeNumber, declaration.getDeclaration()));
			context.getNavigator().setDepth(typeNumber);
			dropFormTree();
		}
	}

	@Override
	public PrintTask getPrintDocumentInfo() {
		Bookmark selected = formList.getSelectedBookmark();
		return selected == null ? null : new PrintTask(getDocumentData(selected), selected);
	}

	/** The receipt form of the electronic filing in the language; null in a declaration without one. */
	@Override
	public PrintTask getEFilingReceiptDocumentInfo(Locale language) {
		Bookmark receipt = formList == null ? null : formList.getParentBookmark();
		return receipt == null || formCache == null ? null : new PrintTask(formCache.openDefaultForm(language), receipt);
	}

	@Override
	public void makeTemporarySave() {
		if (allowTemporarySave && isCustomised() && getTaxManager().callDocumentManager(FileDocumentListener.GET_FILE, null) != null) {
			saveDataUnconditionally();
		}
	}

	private boolean allowTemporarySave = true;

	@Override
	public void setAllowTemporarySave(boolean value) {
		allowTemporarySave = value;
	}

	@Override
	public void buildFormsTree() {
		dropFormTree();
		getFormTree();
	}

	@Override
	public void buildAssistentTree() {
		loadAssistentList();
	}

	@Override
	public void setEditorPanel(AstPanel panel) {
		astPanel = panel;
	}

	@Override
	public AstPanel getEditorPanel() {
		return astPanel;
	}

	@Override
	public void setMainToolBarPanel(StatusModel panel) {
		statusModel = panel;
	}

	@Override
	public void deactivateAllEditors() {
		stopEditing(true);
	}

	@Override
	public void setShutDownState(boolean shutDown) {
		AppContext.getInstance().setShuttingDown(shutDown);
	}

	@Override
	public void switchToFormEditor() {
		setWorkingMode(MODE_FORMS);
	}

	@Override
	public boolean canCloseEditor() {
		return true;
	}

	@Override
	public void setVectorFormRelatedToolbarPart(List<Object> items) {
	}

	/** showTaxInstructions(): the Wegleitung texts, when there are some; else a message says they are not available. */
	@Override
	public void showTaxInstructions() {
		if (helpActions.length > 0) {
			helpActions[0].actionPerformed(new java.awt.event.ActionEvent(this, 0, "helpTaxInstructions"));
		} else {
			// no module text to show: the command answers as the others the program lacks do
			Dialogs.showMessage(context.getParentFrame(), Messages2.getText("Framework", "Message.NotAvailable.text"));
		}
	}

	@Override
	public void setContextHelpManager(NoteEditor value) {
		noteEditor = value;
	}

	@Override
	public NoteEditor getContextHelpManager() {
		return noteEditor;
	}

	@Override
	public void updateContextHelpInfo(String header, String text) {
		statusLabel.setText(header);
		statusLabel.setToolTipText(text);
	}

	/** loadContextHelp: the help files written in the context help editor are read. */
	@Override
	public void loadContextHelp() {
		context.getContextHelp();
	}

	@Override
	public void showKurslisteToolBar(ImportSource source) {
	}

	@Override
	public boolean isInStammdata() {
		return false;
	}

	@Override
	public boolean isInHauptformular() {
		Bookmark selected = formList.getSelectedBookmark();
		return selected != null && selected == formList.getFirstBookmark();
	}

	@Override
	public void fireInsertNote() {
		changes.firePropertyChange("insert_note", false, true);
	}

	@Override
	public void fireDeleteNote() {
		changes.firePropertyChange("delete_note", false, true);
	}

	@Override
	public void transferBarcodeIDs() {
	}

	@Override
	public void restoreCommentFields(FormData form, int dynIndex, IndexMapper mapper) {
	}

	@Override
	public void loadUpgrade(boolean silent) {
	}

	/** exportData(), exportOneTaxDeclaration(): the declaration written to a file of the user's choice. */
	@Override
	public void exportData() {
		saveAs();
	}

	@Override
	public void exportOneTaxDeclaration() {
		saveAs();
	}

	/** importData(): a declaration of this year taken over from a file. */
	@Override
	public void importData() {
		context.getMainController().importData2();
	}

	@Override
	public int getSteTypeNumber() {
		return steTypeNumber;
	}

	private int steTypeNumber;

	@Override
	public SteType getSteType() {
		return declaration == null ? SteType.type_UNDEFINED : declaration.getDeclaration().getType();
	}

	@Override
	public void setSteTypeAndTypeNumber(SteType steType, int typeNumber, boolean newEntry) {
		steTypeNumber = typeNumber;
		if (declaration != null) {
			declaration.getDeclaration().setType(steType);
		}
	}

	@Override
	public boolean isUnterjaehrig() {
		return SteType.isUj(getSteType());
	}

	@Override
	public void updateDevInfo(FormField field, int row) {
	}

	@Override
	public boolean belongsToCommonForm(String formId) {
		return false;
	}

	@Override
	public boolean hasAssistents() {
		return assistents != null && assistents.getCount() > 0;
	}

	@Override
	public void loadLinks() {
	}

	@Override
	public void saveSteTypeToTaxManager() {
		if (declaration != null) {
			declaration.getDeclaration().saveToTaxManager(getTaxManager());
		}
	}

	@Override
	public void notifyExitSequenceStarted() {
		setShutDownState(true);
	}

	/** shouldPrintWaterMarks(): unlicensed, so the prints carry the watermark. */
	@Override
	public boolean shouldPrintWaterMarks() {
		return !statusController.isLicensed();
	}

	@Override
	public FormClearer getValueTaxPayable() {
		return taxPayable;
	}

	@Override
	public boolean isInputInAssistentsOnly() {
		return false;
	}

	@Override
	public void runCleanUpFor(String dialogName, FieldValue control) {
	}

	@Override
	public void showPopupDialog(String alias, FieldValue control) {
	}

	@Override
	public void showStammdatenDialog() {
		Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
		InlineCalculator calculator = context.getInlineCalulator(AppContext.getInstance().getTaxYear(),
				AppContext.getInstance().getModuleName());
		if (!(owner instanceof JTextComponent) || !((JTextComponent) owner).isEditable() || calculator == null) {
			return;
		}
		JTextComponent field = (JTextComponent) owner;
		String calculation = JOptionPane.showInputDialog(field, Messages2.getString("Framework", "InlineCalculator.text"),
				field.getText());
		if (calculation == null) {
			return;
		}
		try {
			BigDecimal result = calculator.calculate(calculation);
			String pattern = owner instanceof FieldValue ? ((FieldValue) owner).getFormatPattern() : null;
			field.setText(pattern != null && pattern.startsWith("#") ? new DecimalFormat(pattern).format(result) : result.toPlainString());
		} catch (ParseException e) {
			Dialogs.showError(e.getMessage());
		}
	}

	@Override
	public void showStammdatenDialog(String pageName, String focusCtrlId, int tableRowNumber) {
	}

	@Override
	public void showInDialog(Bookmark formListItem, String pageName, String focusCtrlId, int tableRowNumber) {
		loadDocument(formListItem);
	}

	/** showAdministrationDialog(): the administration window of the open declaration. */
	@Override
	public void showAdministrationDialog() {
		AdminForm admin = declaration != null ? declaration.getDeclaration().getAdminForm() : null;
		if (admin != null) {
			admin.showAdminWindow(context);
		}
	}

	@Override
	public void closeAssistentDialog() {
		showingAssistantDialog = false;
	}

	@Override
	public void closeFormDialog() {
		showingFormDialog = false;
	}

	private boolean showingAssistantDialog;
	private boolean showingFormDialog;
	private boolean showingDirectoryDialog;
	private boolean showsAssistentPanel = true;

	@Override
	public boolean isCategoryVisible(FieldValue control) {
		return true;
	}

	@Override
	public boolean getShowsAssistentPanel() {
		return showsAssistentPanel;
	}

	@Override
	public void setShowsAssistentPanel(boolean value) {
		showsAssistentPanel = value;
	}

	@Override
	public boolean isShowingAssistantDialog() {
		return showingAssistantDialog;
	}

	@Override
	public void setShowingAssistantDialog(boolean value) {
		showingAssistantDialog = value;
	}

	@Override
	public boolean isShowingFormDialog() {
		return showingFormDialog;
	}

	@Override
	public void setShowingFormDialog(boolean value) {
		showingFormDialog = value;
	}

	@Override
	public void restoreAssistentListReferences() {
	}

	@Override
	public boolean isShowingDirectoryDialog() {
		return showingDirectoryDialog;
	}

	@Override
	public void setShowingDirectoryDialog(boolean value) {
		showingDirectoryDialog = value;
	}

	@Override
	public boolean isInPrintAloneForm() {
		return false;
	}

	@Override
	public void setFormStatus_FULL(FieldValue control) {
		refreshStatus();
	}

	@Override
	public void setFormStatus_MANUAL(boolean manual) {
		refreshStatus();
	}

	@Override
	public void preloadOneNamespace(DocumentPart module, String namespace, int dynIndex) {
	}

	@Override
	public void unloadAllForms() {
		unload();
	}

	@Override
	public void refreshDataStorageView() {
		Object file = declaration == null || getTaxManager() == null ? null
				: getTaxManager().callDocumentManager(FileDocumentListener.GET_FILE, null);
		statusLabel.setText(file == null ? "" : file.toString());
	}

	@Override
	public void updateDataStorageInfo() {
	}

	@Override
	public boolean selectSteType(Document2 taxData, boolean flag) {
		return true;
	}

	/**
	 * createAttachment(file, fieldCode, topic, subTopic, formName, comment): the file is attached
	 * to the open declaration; its id, or null when it could not be read.
	 */
	@Override
	public String createAttachment(File source, String fieldCode, String topic, String subTopic, String formName,
			String comment) {
		if (declaration == null) {
			return null;
		}
		try {
			Attachment attachment = new Attachment(java.util.UUID.randomUUID().toString(), source.getAbsolutePath(),
					new java.util.Date(source.lastModified()), java.nio.file.Files.readAllBytes(source.toPath()));
			attachment.setSpecId(fieldCode);
			attachment.setSpecName(formName);
			attachment.setType(topic);
			attachment.setComment(comment);
			declaration.getDeclaration().addAttachment(attachment);
			declaration.getDeclaration().setModified(true);
			return attachment.getKey();
		} catch (java.io.IOException e) {
			LOGGER.log(Level.WARNING, "Unable to attach " + source, e);
			return null;
		}
	}

	@Override
	public void deleteAttachment(String attachmentId) {
		Attachment attachment = declaration == null ? null : declaration.getDeclaration().findAttachment(attachmentId);
		if (attachment != null) {
			declaration.getDeclaration().removeAttachment(attachment);
			declaration.getDeclaration().setModified(true);
		}
	}

	@Override
	public AttachmentData getAttachmentContents(String attachmentId) {
		final Attachment attachment = declaration == null ? null : declaration.getDeclaration().findAttachment(attachmentId);
		return attachment == null ? null : attachment::getContents;
	}

	@Override
	public void releaseReferenceOfAttachmentContents(String[] attachmentIds) {
	}

	@Override
	public String getFocusedTableId() {
		return focusedTableId;
	}

	private String focusedTableId;

	@Override
	public void setFocusedTableId(String value) {
		focusedTableId = value;
	}

	@Override
	public boolean canShowKursliste() {
		return AppContext.getConfig().hasKursliste();
	}

	@Override
	public void hibernateRawPdfInfo() {
	}

	@Override
	public void reportAttachmentsManager_Open() {
	}

	@Override
	public void reportAttachmentsManager_Close() {
		refreshStatus();
	}

	/** generateTestData(): the user picks the modules that are filled with test values. */
	@Override
	public void generateTestData() throws Exception {
		if (declaration == null) {
			return;
		}
		TestDataGenerator generator = new TestDataGenerator(this, declaration.getDeclaration(), false);
		javax.swing.JPanel rows = new javax.swing.JPanel(new java.awt.GridLayout(0, 1));
		for (ModuleRow row : generator.getModuleRows()) {
			rows.add(row);
		}
		if (JOptionPane.showConfirmDialog(context.getParentFrame(), new javax.swing.JScrollPane(rows), "Test data",
				JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
			generator.execute();
		}
	}

	@Override
	public void generateTestDataForAllModules() {
		if (declaration != null) {
			new TestDataGenerator(this, declaration.getDeclaration(), true).execute();
		}
	}

	@Override
	public void clearValuesOfCurrentInputScreen() {
		// the form view shown empties its controls
		if (declaration != null && Dialogs.confirm(Messages2.getString("Framework", "Message.QuestionClearFormValues.text"),
				JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			changes.firePropertyChange("clear_values", false, true);
		}
	}

	@Override
	public void clearValuesOfFormsPage(Bookmark form, int page) {
	}

	@Override
	public void clearValuesOfForm(Bookmark form) {
	}

	/** The form view shows the form selected in the form list (at its page). */
	private void showForm(Bookmark form) {
		if (form == null) {
			return;
		}
		changes.firePropertyChange("document", null, form);
		if (declaration != null) {
			declaration.getDeclaration().showPage(form.getId(), formList.getCurrentPage() + 1);
		}
	}

	@Override
	public void clearValuesOfAssistentStep(Assistent step) {
	}

	@Override
	public void ensureLastFieldData(boolean totalSave) {
		stopEditing(true);
	}

	@Override
	public void showDialogFehlendeUnterlagen() {
	}

	@Override
	public void insertTextToFehlendeUnterlagen(String text) {
	}

	@Override
	public PrintSettings getActiveFormDialog() {
		return null;
	}

	@Override
	public ViewModel getActiveDirectoryDialog() {
		return null;
	}

	/** handleOutOfMemory(): the form caches are let go. */
	@Override
	public void handleOutOfMemory() {
		unload();
		WorkbenchHelper.collectGarbage();
	}

	/** startEFiling(), showEFilingHistory(): no electronic submission in this program. */
	@Override
	public void startEFiling() {
	}

	@Override
	public void showEFilingHistory() {
	}

	@Override
	public void callPostStartupProcedures() {
		WorkbenchHelper.hideSplash();
	}

	@Override
	public boolean confirmSteTypeSelection() {
		return true;
	}

	/** getTaxCalcComponent(): the tax calculation of the open declaration, made on first use. */
	@Override
	public ITaxCalcComponent getTaxCalcComponent() {
		if (taxCalc == null) {
			taxCalc = new TaxCalcComponent(context, taxPayable);
		}
		return taxCalc;
	}

	/** loadTaxCalcComponent(), isTaxCalcComponentLoaded(): the calculation is in the program, no window of its own. */
	@Override
	public void loadTaxCalcComponent() {
	}

	@Override
	public boolean isTaxCalcComponentLoaded() {
		return false;
	}

	@Override
	public boolean hasChanges() {
		return isCustomised();
	}

	@Override
	public void showStatusEditorAfterPrint() {
	}

	@Override
	public void showStatusEditorBeforeExit() {
		refreshStatus();
	}

	@Override
	public void showStatusEditorDialog() {
	}

	@Override
	public Bookmark getReportTemplate(boolean copyForTaxpayer) {
		return null;
	}

	@Override
	public boolean isReadOnlyModeReversable() {
		return !AppConfig.isReadOnly();
	}

	@Override
	public void resetSelections() {
		formList.clearBookmarks();
	}

	@Override
	public boolean supportsGrossUp() {
		return true;
	}

	@Override
	public void copyJiraInfo(FieldValue control, boolean query) {
	}

	@Override
	public void updateSubmissionStatusOfTaxOffice() {
	}

	@Override
	public FieldManager getCustomPrintProcessorFactory() {
		return null;
	}

	@Override
	public void configureOpenedTaxDeclaration() {
		checkModeReadOnly();
	}

	@Override
	public boolean isGroupModule(String moduleName) {
		return false;
	}

	@Override
	public VersionInfo getVersionInfo() {
		return () -> true;
	}
}
