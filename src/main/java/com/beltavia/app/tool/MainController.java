package com.beltavia.app.tool;

import java.awt.event.ActionEvent;

import javax.swing.Action;

/**
 * Carries out the commands of the menus and tool bars of one instance; MenuAction calls one
 * handler per command (the command names are given with each handler).
 */
public interface MainController extends ContextAware {

	/** Command "newDocument". */
	public void createDocument();

	/** Command "openDocument". */
	public void openDocument();

	/** Command "closeDocument". */
	public void closeDocument();

	/** Command "selectDeclaration". */
	public void selectDeclaration();

	/** Command "configureDeclaration". */
	public void configureDeclaration();

	/** Command "save". */
	public void save();

	/** Command "saveAs". */
	public void saveAs();

	/** Command "openPageSetup". */
	public void openPageSetup();

	/** Command "print". */
	public void print();

	/** Command "printCurrentForm". */
	public void printCurrentForm();

	/** Command "printAllForms". */
	public void printAllForms();

	/** Command "printOriginals". */
	public void printOriginals();

	/** Command "printFormOnOriginal". */
	public void printFormOnOriginal();

	/** Command "printOriginalsDuplexA3". */
	public void printOriginalsDuplexA3();

	/** Command "setupPrinterForOriginals". */
	public void setupPrinterForOriginals();

	/** Command "setupPrinterForPlainPaper". */
	public void setupPlainPaperPrinter();

	/** Command "configureDuplexPrinter". */
	public void configureDuplexPrinter();

	/** Command "setPassword". */
	public void setPassword(ActionEvent event);

	/** Command "openPreferences". */
	public void openPreferencesDialog();

	/** Command "exitWithLabel". */
	public void exitApplication();

	/** Command "fileNew". */
	public void newFile();

	/** Command "fileOpen". */
	public void openFile();

	/** Command "fileImport". */
	public void importFile();

	/** Command "fileCopy". */
	public void copyFile();

	/** Command "fileCopyEmpty". */
	public void copyFileEmpty();

	/** Command "fileDelete". */
	public void deleteFile();

	/** Command "showStammdaten". */
	public void showStammdaten();

	/** Command "showAdministration". */
	public void showAdministration();

	/** Command "modeProcess". */
	public void switchToProcessMode();

	/** Command "modeDocument". */
	public void switchToDocumentMode();

	/** Command "optionsTaxCalculator", "optionsConfiguration", "helpUserManual", "helpTutorial". */
	public void showConfiguration();

	/** Command "optionsSendFeedback", "helpFeedback". */
	public void sendFeedback();

	/** Command "viewFitWindow". */
	public void fitWindow();

	/** Command "viewFitWidth". */
	public void fitWidth();

	/** Command "viewZoomOut". */
	public void zoomOut();

	/** Command "viewZoomIn". */
	public void zoomIn();

	/** Command "helpTaxInstructions". */
	public void showTaxInstructions2();

	/** Command "helpLiveUpdates". */
	public void showLiveUpdates();

	/** Command "helpOnlineSupport". */
	public void showOnlineSupport();

	/** Command "helpRemoteSupport". */
	public void showRemoteSupport();

	/** Command "helpShowLog". */
	public void showLog();

	/** Command "helpKursliste". */
	public void showKursliste();

	/** Command "helpKurslisteUpdate". */
	public void recalculateValoren();

	/** Command "helpSteueramt". */
	public void showTaxAmountHelp();

	/** Command "showUsageHelp". */
	public void showUsageHelp();

	/** Command "showWelcomeDialog". */
	public void showWelcomeDialog();

	/** Command "helpAboutDialog". */
	public void showAboutDialog();

	/** Command "helpVendor". */
	public void showVendorHelp();

	/** Command "helpView.close". */
	public void closeHelpView();

	/** The field the user entered on a form page; null when the focus went to a field that is none. */
	public void setActiveField(ActivatableField field);

	/** Command "treePositionRight". */
	public void toggleTreePosition();

	/** Command "astNextStep". */
	public void goToNextStep();

	/** Command "astPrevStep". */
	public void goToPreviousStep();

	/** Command "astLastStep". */
	public void goToLastStep();

	/** Command "astGoToForm". */
	public void goToForm();

	/** Command "astStart". */
	public void startAst();

	/** Command "astContinue". */
	public void continueAst();

	/** Command "astStatus". */
	public void showAstStatus();

	/** Command "eFiling". */
	public void startEFiling2();

	/** Command "eFilingHistory". */
	public void showEFilingHistory();

	/** Command "insertNote". */
	public void insertNote();

	/** Command "deleteNote". */
	public void deleteNote();

	/** Command "importLastYear". */
	public void importLastYear();

	/** Command "importLastYearUJ". */
	public void importLastYearUj();

	/** Command "importData". */
	public void importData2();

	/** Command "exportData". */
	public void exportData2();

	/** Command "exportOneTaxDeclaration". */
	public void exportOneTaxDeclaration2();

	/** Command "exportEffectiveDomainModel". */
	public void exportEffectiveDomainModel();

	/** Command "helpViewZoom". */
	public void showHelpViewZoom();

	/** Command "taxCheckerStatus". */
	public void checkTaxStatus();

	/** Command "attachments". */
	public void openAttachments();

	/** Command "clearFormValues". */
	public void clearFormValues();

	/** Command "inlineCalculator". */
	public void openInlineCalculator();

	/** Command "runTests". */
	public void runTests();

	/** Command "viewData". */
	public void viewData();

	/** Command "generateTestData". */
	public void generateTestData(ActionEvent event);

	/** Command "generateTaxFormsImportInfo". */
	public void generateTaxFormsImportInfo(ActionEvent event);

	/** Command "generateSkipByPrintOnOriginalDefinitions". */
	public void generateSkipByPrintOnOriginalDefinitions(ActionEvent event);

	/** Command "viewUtd". */
	public void viewUtd();

	/** Command "importXml". */
	public void importXml();

	/** Command "showFehlendeUnterlagen". */
	public void showMissingDocuments();

	/** Command "addTextToFehlendeUnterlagen". */
	public void addMissingDocumentsText();

	/** Command "grossUpCalculationStatus". */
	public void showGrossUpCalculationStatus(Action action);

	/** Command "grossUpCalculationForceOnce". */
	public void forceGrossUpCalculation();

	/** Command "showStatusEditorDialog". */
	public void showStatusEditor();

	/** Command "resetSkipThisMessage". */
	public void resetSkipThisMessage();

	/** Command "recalculateDomainModel". */
	public void recalculateDomainModel();
}
