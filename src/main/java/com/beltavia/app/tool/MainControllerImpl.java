package com.beltavia.app.tool;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import com.beltavia.dm.core.ForeignHeaderTools;

import unnamed.AppContext;
import unnamed.BindingOwner;
import unnamed.BlankPaperSettings;
import unnamed.CalculationContext;
import unnamed.CalculationStateImpl;
import unnamed.DatabaseConfig;
import unnamed.Document2;
import unnamed.DomainModel;
import unnamed.DownloadDialog;
import unnamed.DuplexA3SettingsDialog;
import unnamed.DuplexPrintTableModel;
import unnamed.ExtendedItemTable;
import unnamed.Downloader;
import unnamed.InstallerHandler;
import unnamed.Messages2;
import unnamed.NetviewerDownloadDialog;
import unnamed.PageFormatStore;
import unnamed.PasswordDialog;
import unnamed.PrintJobSpec;
import unnamed.PrintManager;
import unnamed.PrintSettingsStore;
import unnamed.PrintTask;
import unnamed.PrinterSetupDialog;
import unnamed.TaxCalcComponent;
import unnamed.KurslisteUI;
import unnamed.LayoutShiftDialog;
import unnamed.ValorRecalculator;
import unnamed.SearchFrame;
import unnamed.TaxDeclarationPrintDialog;
import unnamed.ValueSearcher;
import unnamed.XmlDumper;

/**
 * Carries out the menu and tool bar commands of one instance (MenuAction calls one handler per
 * command; the command is named at each handler). Most commands are jobs of the main module, the
 * navigator, the zoom or the application; a command whose job is not in the program says so.
 */
public class MainControllerImpl implements MainController {
	private static final Logger LOGGER = Logger.getLogger(MainControllerImpl.class.getName());

	private InstanceContext context;
	private MainFrame mainModule;

	public MainControllerImpl(InstanceContext context, MainFrame mainModule) {
		this.context = context;
		this.mainModule = mainModule;
	}

	@Override
	public InstanceContext getContext() {
		return context;
	}

	@Override
	public void dispose() {
		context = null;
		mainModule = null;
	}

	/** The commands that act on the field the user is in: enabled while there is one. */
	private static final String[] FIELD_COMMANDS = {"insertNote", "deleteNote", "inlineCalculator"};

	@Override
	public void setActiveField(ActivatableField field) {
		for (String id : FIELD_COMMANDS) {
			Action action = context.getActionManager().getAction(id);
			if (action != null) {
				action.setEnabled(field != null);
			}
		}
	}

	private MainActions module() {
		return context.getMainModule();
	}


	/** A command whose job is not part of this program. */
	private void unavailable(String command) {
		LOGGER.info("Command not available: " + command);
		Dialogs.showMessage(context.getParentFrame(), Messages2.getText("Framework", "Message.NotAvailable.text"));
	}

	// ---- the declaration

	/** "newDocument": newTaxDeclaration in forms mode. */
	@Override
	public void createDocument() {
		module().newTaxDeclaration(false);
	}

	/** "openDocument": openTaxDeclaration. */
	@Override
	public void openDocument() {
		module().openTaxDeclaration();
	}

	/** "closeDocument": closeTaxDeclaration. */
	@Override
	public void closeDocument() {
		module().closeTaxDeclaration();
	}

	/** "save": saveData. */
	@Override
	public void save() {
		module().saveData();
	}

	/** "saveAs" */
	@Override
	public void saveAs() {
		mainModule.saveAs();
	}

	/** "selectDeclaration": choosing among the declarations of a tax office, not part of this program. */
	@Override
	public void selectDeclaration() {
		unavailable("selectDeclaration");
	}

	/** "configureDeclaration": the forms of the declaration are chosen in the form tree ("add more forms"). */
	@Override
	public void configureDeclaration() {
		unavailable("configureDeclaration");
	}

	/** "fileNew" */
	@Override
	public void newFile() {
		createDocument();
	}

	/** "fileOpen" */
	@Override
	public void openFile() {
		openDocument();
	}

	/** "fileImport" */
	@Override
	public void importFile() {
		importLastYear();
	}

	/** "fileCopy": the declaration saved under another name. */
	@Override
	public void copyFile() {
		saveAs();
	}

	/** "fileCopyEmpty": a new declaration of the same type. */
	@Override
	public void copyFileEmpty() {
		if (module().getTaxData() != null) {
			module().createNewTaxDeclaration(module().isUnterjaehrig(), module().getSteType(), false);
		} else {
			createDocument();
		}
	}

	/** "fileDelete": the declaration's file is deleted once the user agrees. */
	@Override
	public void deleteFile() {
		Object file = module().getTaxManager().callDocumentManager(FileDocumentListener.GET_FILE, null);
		if (file instanceof File && Dialogs.confirm(((File) file).getName(), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			module().getTaxData().setModified(false);
			module().closeTaxDeclaration();
			if (!((File) file).delete()) {
				LOGGER.warning("Unable to delete " + file);
			}
		}
	}

	/**
	 * "importLastYear": the user picks a previous year's declaration file; the application
	 * imports it as the host's import would, asking the import options.
	 */
	@Override
	public void importLastYear() {
		JFileChooser chooser = new JFileChooser();
		if (chooser.showOpenDialog(context.getParentFrame()) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		importPreviousYear(chooser.getSelectedFile());
	}

	/** Imports the previous year's declaration in the file and shows the new declaration. */
	public void importPreviousYear(File file) {
		runHostImport("importDcDataFromPreviousYear", file);
	}

	/** The application imports the file as the host's call of that name; the result is shown, not yet saved. */
	private void runHostImport(String command, File file) {
		try (InputStream in = new FileInputStream(file)) {
			context.getStartupClass().executeHostCommand(command,
					new Object[] { in, ForeignHeaderTools.getDefaultImportOptionsBag() });
			module().getTaxManager().callDocumentManager(FileDocumentListener.SET_FILE, new Object[] { null });
			module().fireShowMainPage();
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "Import of " + file + " failed", e);
			Dialogs.showError(context.getParentFrame(), Messages2.getText("Framework",
					"Message.IncorrectImportFromPreviousYear.text"), e, true);
		}
	}

	/** "importLastYearUJ": the same import into a declaration for part of the year. */
	@Override
	public void importLastYearUj() {
		importLastYear();
	}

	/** "importData": a declaration of this year taken over from its file. */
	@Override
	public void importData2() {
		JFileChooser chooser = new JFileChooser();
		if (chooser.showOpenDialog(context.getParentFrame()) == JFileChooser.APPROVE_OPTION) {
			runHostImport("importDcDataFromCurrentYear", chooser.getSelectedFile());
		}
	}

	/** "exportData", "exportOneTaxDeclaration": the declaration written to a file of the user's choice. */
	@Override
	public void exportData2() {
		saveAs();
	}

	@Override
	public void exportOneTaxDeclaration2() {
		saveAs();
	}

	/**
	 * "setPassword": the password of the declarations' database (in the data folder). A new
	 * database takes the password; an existing one must open with it, else it is refused.
	 */
	@Override
	public void setPassword(ActionEvent event) {
		PasswordDialog dialog = new PasswordDialog(context.getParentFrame(), false);
		dialog.showDialog();
		if (dialog.isCancelled()) {
			return;
		}
		if (!checkPassword(dialog.getPassword())) {
			Dialogs.showError(Messages2.getText("Framework", "dlgEnterPassword.wrong.text"));
		}
	}

	/** Whether the declarations' database opens with the password (a new one takes it). */
	public boolean checkPassword(String password) {
		File database = new File(AppContext.getInstance().getDataDirectory(), "declarations");
		boolean exists = new File(database.getAbsolutePath() + ".mv.db").isFile();
		try (Connection connection = DatabaseConfig.getInstance().connect(database.getAbsolutePath(), exists, password)) {
			return connection != null;
		} catch (SQLException e) {
			LOGGER.log(Level.INFO, "password refused", e);
			return false;
		}
	}

	// ---- printing

	/** "openPageSetup": the platform page setup; the format is kept for the next print. */
	@Override
	public void openPageSetup() {
		PageFormatStore.startSetupThread();
	}

	/** "print": the declaration's own print dialog. */
	@Override
	public void print() {
		if (module().getTaxData() != null) {
			module().getTaxData().runPrintPreview();
		}
	}

	/** "printCurrentForm": the print preview of the form shown, which prints it or writes it to a PDF file. */
	@Override
	public void printCurrentForm() {
		PrintTask current = module().getPrintDocumentInfo();
		if (module().getTaxData() != null && current != null) {
			new PrintManager(module().getTaxData(), current, false, false).printCurrent();
		}
	}

	/** "printAllForms": the print dialog of the declaration. */
	@Override
	public void printAllForms() {
		if (module().getTaxData() != null) {
			new TaxDeclarationPrintDialog(context).open();
		}
	}

	/** "printOriginals": the forms chosen in the list, printed onto their originals in the original printer. */
	@Override
	public void printOriginals() {
		DuplexPrintTableModel forms = chooseOriginals("printOriginals");
		if (forms != null) {
			// the duplex A3 settings of the forms are not for this print
			new PrintManager(module().getTaxData()).printOriginalPage(forms.buildPageSettings(Collections.emptyList()), false);
		}
	}

	/** The forms to print on originals, unprinted ones preselected; null when nothing is chosen. */
	private DuplexPrintTableModel chooseOriginals(String command) {
		if (module().getTaxData() == null) {
			return null;
		}
		DuplexPrintTableModel forms = new DuplexPrintTableModel(module());
		ExtendedItemTable table = new ExtendedItemTable(forms);
		table.setupColumns();
		String title = Messages2.getText("Action", command + ".label").replace("&", "").replace("...", "");
		int answer = JOptionPane.showConfirmDialog(context.getParentFrame(), new JScrollPane(table), title,
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		return answer == JOptionPane.OK_OPTION && forms.hasSelection() ? forms : null;
	}

	/** "printFormOnOriginal": the values of the form shown, printed onto its original form in the original printer. */
	@Override
	public void printFormOnOriginal() {
		PrintTask current = module().getPrintDocumentInfo();
		if (module().getTaxData() != null && current != null && current.getPrinter() != null) {
			PrintJobSpec form = new PrintJobSpec();
			for (int page = 0; page < current.getPrinterSettings().getPageCount(); page++) {
				form.addPage(current.getPrinter(), current.getFormItem(), page);
			}
			new PrintManager(module().getTaxData()).printOriginalPage(form, false);
		}
	}

	/** "printOriginalsDuplexA3": one double-sided A3 job per chosen form that the duplex settings enable. */
	@Override
	public void printOriginalsDuplexA3() {
		DuplexPrintTableModel forms = chooseOriginals("printOriginalsDuplexA3");
		if (forms != null) {
			PrintSettingsStore settings = new PrintSettingsStore(context);
			new PrintManager(module().getTaxData()).printBatchOriginals(settings,
					forms.buildPrintJobs(settings.getEntries(), AppContext.getInstance().getLocale()), false);
		}
	}

	/** "setupPrinterForOriginals": the layout shift of the page shown on its original; kept for the next print. */
	@Override
	public void setupPrinterForOriginals() {
		PrintTask current = module().getPrintDocumentInfo();
		if (module().getTaxData() != null && current != null && current.getFormItem() != null) {
			new LayoutShiftDialog(context.getMainFrame(), new PrintSettingsStore(context), current.getFormItem().getLabel(),
					current.getFormItem().getName(), context.getPageNumbers().getPageIndex() + 1).showDialog();
		}
	}

	/** "setupPrinterForPlainPaper" */
	@Override
	public void setupPlainPaperPrinter() {
		new PrinterSetupDialog(context.getParentFrame(), new BlankPaperSettings(context)).open();
	}

	/** "configureDuplexPrinter": the original printer and, per form, whether and on how many pages it prints on A3 originals. */
	@Override
	public void configureDuplexPrinter() {
		new DuplexA3SettingsDialog(context.getParentFrame(), new PrintSettingsStore(context)).showDialog();
	}

	// ---- preferences, about, exit

	/** "openPreferences": showDialogPreferences. */
	@Override
	public void openPreferencesDialog() {
		module().showDialogPreferences();
	}

	/** "exitWithLabel", "exit": the window closes the module, which ends the program. */
	@Override
	public void exitApplication() {
		context.getMainFrame().tryCloseModule();
	}

	/** "helpAboutDialog" */
	@Override
	public void showAboutDialog() {
		StatusController product = module().getFlavor();
		String text = product.getProductName() + " " + AppContext.getInstance().getTaxYear() + "\n"
				+ AppContext.getInstance().getModuleName() + " " + AppContext.getInstance().getVersion() + "\n"
				+ (product.getCustomerName() == null ? "" : product.getCustomerName());
		JOptionPane.showMessageDialog(context.getParentFrame(), text, product.getProductName(),
				JOptionPane.INFORMATION_MESSAGE, product.getStartPanelTopImage());
	}

	// ---- view

	/** "viewFitWindow" */
	@Override
	public void fitWindow() {
		context.getZoom().setCode((byte) 2);
	}

	/** "viewFitWidth" */
	@Override
	public void fitWidth() {
		context.getZoom().setCode((byte) 3);
	}

	/** "viewZoomOut" */
	@Override
	public void zoomOut() {
		context.getZoom().setCode((byte) 0);
		context.getZoom().stepDown();
	}

	/** "viewZoomIn" */
	@Override
	public void zoomIn() {
		context.getZoom().setCode((byte) 0);
		context.getZoom().stepUp();
	}

	/** "treePositionLeft", "treePositionRight": toggleTreePosition. */
	@Override
	public void toggleTreePosition() {
		module().toggleTreePosition();
	}

	/** "modeProcess": the assistant. */
	@Override
	public void switchToProcessMode() {
		module().setWorkingMode(MainFrame.MODE_ASSISTANT);
	}

	/** "modeDocument": the forms. */
	@Override
	public void switchToDocumentMode() {
		module().setWorkingMode(MainFrame.MODE_FORMS);
	}

	/** "showStammdaten": the first form of the list. */
	@Override
	public void showStammdaten() {
		if (module().getFormList().getFirstBookmark() != null) {
			context.getNavigator().navigateToForm(module().getFormList().getFirstBookmark(), 0);
		}
	}

	// ---- the assistant

	/** "astNextStep": showNextStep. */
	@Override
	public void goToNextStep() {
		module().showNextStep();
	}

	/** "astPrevStep": showPrevStep. */
	@Override
	public void goToPreviousStep() {
		module().showPrevStep();
	}

	/** "astLastStep" */
	@Override
	public void goToLastStep() {
		unnamed.AssistentCollection steps = module().getAssistentList();
		if (steps != null && steps.getCount() > 0) {
			module().updateAssistentStatus(steps.getAssistent(steps.getCount() - 1));
		}
	}

	/** "astGoToForm": showCorrespondingForm. */
	@Override
	public void goToForm() {
		module().showCorrespondingForm();
	}

	/** "astStart": showFirstStep. */
	@Override
	public void startAst() {
		module().setWorkingMode(MainFrame.MODE_ASSISTANT);
		module().showFirstStep();
	}

	/** "astContinue": the step last shown. */
	@Override
	public void continueAst() {
		module().setWorkingMode(MainFrame.MODE_ASSISTANT);
		if (module().getAssistentStep() == null) {
			module().showFirstStep();
		}
	}

	/** "astStatus" */
	@Override
	public void showAstStatus() {
		module().setWorkingMode(MainFrame.MODE_ASSISTANT);
	}

	// ---- other commands

	/** "optionsTaxCalculator", "optionsConfiguration", "helpUserManual", "helpTutorial" */
	@Override
	public void showConfiguration() {
		unavailable("showConfiguration");
	}

	/** "optionsSendFeedback", "helpFeedback" */
	@Override
	public void sendFeedback() {
		unavailable("sendFeedback");
	}

	/** "helpTaxInstructions": showTaxInstructions. */
	@Override
	public void showTaxInstructions2() {
		module().showTaxInstructions();
	}

	/** "helpLiveUpdates": the installer at the update address of the settings is downloaded, checked and started. */
	@Override
	public void showLiveUpdates() {
		final AppContext settings = AppContext.getInstance();
		final URL address;
		try {
			address = settings.getUpdateUrl() != null ? new URL(settings.getUpdateUrl()) : null;
		} catch (MalformedURLException e) {
			LOGGER.log(Level.WARNING, "wrong update address", e);
			unavailable("helpLiveUpdates");
			return;
		}
		if (address == null) {
			unavailable("helpLiveUpdates");
			return;
		}
		new DownloadDialog(context, new Downloader(), new InstallerHandler() {
			public URL getInstallerUrl() {
				return address;
			}

			public String getChecksum() {
				return settings.getUpdateChecksum();
			}
		}).startDownload();
	}

	/** "helpOnlineSupport" */
	@Override
	public void showOnlineSupport() {
		unavailable("helpOnlineSupport");
	}

	/** "helpRemoteSupport": the remote-support client at the address of the settings is downloaded and started. */
	@Override
	public void showRemoteSupport() {
		String address = AppContext.getInstance().getRemoteSupportUrl();
		if (address == null) {
			unavailable("helpRemoteSupport");
			return;
		}
		File client = new File(System.getProperty("java.io.tmpdir"), address.substring(address.lastIndexOf('/') + 1));
		NetviewerDownloadDialog dialog = new NetviewerDownloadDialog(context, address, client);
		dialog.showDialog();
		if (!dialog.isCancelled()) {
			try {
				Desktop.getDesktop().open(client);
			} catch (Exception e) {
				LOGGER.log(Level.WARNING, "remote support not started", e);
				Dialogs.showError(e.getMessage());
			}
		}
	}

	/** "helpShowLog" */
	@Override
	public void showLog() {
		unavailable("helpShowLog");
	}

	/** "helpKursliste": the securities list of the open declaration. */
	@Override
	public void showKursliste() {
		Document2 declaration = module().getTaxData();
		if (declaration == null || context.getKurslisteUIFactory() == null) {
			unavailable("helpKursliste");
		} else {
			context.getKurslisteUIFactory().showSecurities(context, declaration);
		}
	}

	/**
	 * "helpKurslisteUpdate": the open declaration's securities (those its modules registered and
	 * those of its securities list) are valued again from the price list as it is now.
	 */
	@Override
	public void recalculateValoren() {
		Document2 declaration = module().getTaxData();
		if (declaration != null) {
			KurslisteUI.revalue(context, declaration);
			// closes the price list, so that a changed one is read the next time
			ValorRecalculator.of(declaration).recalculate();
		}
	}

	/** "helpSteueramt" */
	@Override
	public void showTaxAmountHelp() {
		unavailable("helpSteueramt");
	}

	/** "showUsageHelp" */
	@Override
	public void showUsageHelp() {
		unavailable("showUsageHelp");
	}

	/** "showWelcomeDialog": the instance's welcome dialog provider shows it (the menu offers it only with one). */
	@Override
	public void showWelcomeDialog() {
		if (context.getWelcomeDialogProvider() != null) {
			context.getWelcomeDialogProvider().setFlag(true);
		} else {
			unavailable("showWelcomeDialog");
		}
	}

	/** "helpVendor" */
	@Override
	public void showVendorHelp() {
		showAboutDialog();
	}

	/** "helpView.close" */
	@Override
	public void closeHelpView() {
		context.getNavigator().close();
	}

	/** "helpViewZoom" */
	@Override
	public void showHelpViewZoom() {
		context.getNavigator().getZoomAction().actionPerformed(new ActionEvent(this, 0, "helpViewZoom"));
	}

	/** "eFiling", "eFilingHistory": no electronic submission in this program. */
	@Override
	public void startEFiling2() {
		unavailable("eFiling");
	}

	@Override
	public void showEFilingHistory() {
		unavailable("eFilingHistory");
	}

	/** "insertNote": fireInsertNote. */
	@Override
	public void insertNote() {
		module().fireInsertNote();
	}

	/** "deleteNote": fireDeleteNote. */
	@Override
	public void deleteNote() {
		module().fireDeleteNote();
	}

	/** "exportEffectiveDomainModel": the domain model in effect is written as XML into a file the user chooses. */
	@Override
	public void exportEffectiveDomainModel() {
		DomainModel model = context.getDomainModel();
		if (model == null) {
			unavailable("exportEffectiveDomainModel");
			return;
		}
		JFileChooser chooser = new JFileChooser();
		chooser.setSelectedFile(new File("domain-model.xml"));
		if (chooser.showSaveDialog(context.getParentFrame()) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		StringBuilder xml = new StringBuilder();
		XmlDumper.dumpObject(xml, model, false);
		try {
			Files.write(chooser.getSelectedFile().toPath(), xml.toString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			LOGGER.log(Level.WARNING, "domain model not exported", e);
			Dialogs.showError(e.getMessage());
		}
	}

	/** "taxCheckerStatus": the tax checker checks the open declaration and lists what it misses or holds wrong. */
	@Override
	public void checkTaxStatus() {
		if (module().getTaxData() != null) {
			java.util.List<String> found = context.getTaxChecker().check();
			if (!found.isEmpty()) {
				Dialogs.showMessage(context.getParentFrame(), String.join("\n", found));
			}
		}
		module().getFormTree().getChangeNotifier().changed();
	}

	/** "attachments": the attachments manager of the declaration. */
	@Override
	public void openAttachments() {
		if (module().getTaxData() != null) {
			context.getAttachmentsManager().onOpen();
		}
	}

	/** "clearFormValues": clearValuesOfCurrentInputScreen. */
	@Override
	public void clearFormValues() {
		module().clearValuesOfCurrentInputScreen();
	}

	/** "inlineCalculator": the calculator of the instance for the field the user is in. */
	@Override
	public void openInlineCalculator() {
		module().showStammdatenDialog();
	}

	/** "runTests": generateTestDataForAllModules, every module of the open declaration is filled with test values. */
	@Override
	public void runTests() {
		module().generateTestDataForAllModules();
	}

	/** "viewData" */
	@Override
	public void viewData() {
		Document2 declaration = module().getTaxData();
		CalculationContext calculation = declaration != null ? declaration.getCalculationContext() : null;
		if (calculation == null) {
			unavailable("viewData");
			return;
		}
		SearchFrame search = new SearchFrame(new ValueSearcher(((CalculationStateImpl) calculation.getState()).getScopes(),
				context.getDomainModel()), context.getDomainModel(), declaration instanceof BindingOwner ? (BindingOwner) declaration : null);
		search.setLocationRelativeTo(context.getParentFrame());
		search.setVisible(true);
	}

	/** "generateTestData": the chosen modules of the open declaration are filled with test values. */
	@Override
	public void generateTestData(ActionEvent event) {
		try {
			module().generateTestData();
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "generating test data failed", e);
			Dialogs.showError(e.getMessage());
		}
	}

	/** "generateTaxFormsImportInfo" */
	@Override
	public void generateTaxFormsImportInfo(ActionEvent event) {
		unavailable("generateTaxFormsImportInfo");
	}

	/** "generateSkipByPrintOnOriginalDefinitions" */
	@Override
	public void generateSkipByPrintOnOriginalDefinitions(ActionEvent event) {
		unavailable("generateSkipByPrintOnOriginalDefinitions");
	}

	/** "viewUtd" */
	@Override
	public void viewUtd() {
		unavailable("viewUtd");
	}

	/** "importXml" */
	@Override
	public void importXml() {
		unavailable("importXml");
	}

	/** "showFehlendeUnterlagen", "addTextToFehlendeUnterlagen": the list of missing documents is not part of this program. */
	@Override
	public void showMissingDocuments() {
		unavailable("showFehlendeUnterlagen");
	}

	@Override
	public void addMissingDocumentsText() {
		unavailable("addTextToFehlendeUnterlagen");
	}

	/** "grossUpCalculationStatus": the automatic gross-up calculation is switched on or off. */
	@Override
	public void showGrossUpCalculationStatus(Action action) {
		mainModule.getGrossUp().toggle(action);
	}

	/** "grossUpCalculationForceOnce": the values and the taxes are worked out anew once. */
	@Override
	public void forceGrossUpCalculation() {
		calculateTaxes();
		module().showStatusEditorBeforeExit();
	}

	/** "showStatusEditorDialog": the status editor is not part of this program. */
	@Override
	public void showStatusEditor() {
		unavailable("showStatusEditorDialog");
	}

	/** "resetSkipThisMessage" */
	@Override
	public void resetSkipThisMessage() {
		WorkbenchHelper.getModulePreferences().node("DataImportOptions2016").putBoolean("skipDialog", false);
	}

	/** "recalculateDomainModel": the open declaration is calculated anew. */
	@Override
	public void recalculateDomainModel() {
		Document2 declaration = module().getTaxData();
		if (declaration != null) {
			new DomainModelRecalculator(declaration).recalculate();
			calculateTaxes();
		}
	}

	/**
	 * The taxes of the open declaration calculated anew and shown, each tax with its amount or, where
	 * the tax data holds no figure, with the warnings that say so.
	 */
	private void calculateTaxes() {
		Document2 declaration = module().getTaxData();
		if (declaration != null && module().getTaxCalcComponent() instanceof TaxCalcComponent) {
			TaxCalcComponent calculation = (TaxCalcComponent) module().getTaxCalcComponent();
			calculation.calculate(declaration);
			StringBuilder summary = new StringBuilder(calculation.getSummary());
			declaration.getMissingFigures().forEach(missing -> summary.append('\n').append(missing));
			Dialogs.showMessage(context.getParentFrame(), summary.toString());
		}
	}

	/** "showAdministration": showAdministrationDialog. */
	@Override
	public void showAdministration() {
		module().showAdministrationDialog();
	}
}
