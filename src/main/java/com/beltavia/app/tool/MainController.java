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
	public void getDocumentView();

	/** Command "closeDocument". */
	public void getTaxDeclaration2();

	/** Command "selectDeclaration". */
	public void selectDeclaration();

	/** Command "configureDeclaration". */
	public void configureDeclaration();

	/** Command "save". */
	public void getFormSelection();

	/** Command "saveAs". */
	public void getToolbarState();

	/** Command "openPageSetup". */
	public void isReadOnly();

	/** Command "print". */
	public void isModified();

	/** Command "printCurrentForm". */
	public void getPageCount();

	/** Command "printAllForms". */
	public void getCurrentPage();

	/** Command "printOriginals". */
	public void isPrintEnabled();

	/** Command "printFormOnOriginal". */
	public void isOriginalPrintable();

	/** Command "printOriginalsDuplexA3". */
	public void getStatusLabel();

	/** Command "setupPrinterForOriginals". */
	public void getViewMode();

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
	public void getMenuBar();

	/** Command "fileCopyEmpty". */
	public void copyFile();

	/** Command "fileDelete". */
	public void deleteFile();

	/** Command "showStammdaten". */
	public void refreshView();

	/** Command "showAdministration". */
	public void showAdministration();

	/** Command "modeProcess". */
	public void getFormTree2();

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
	public void getKurslisteView();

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
	public void isVendorHelpVisible();

	/** Command "helpView.close". */
	public void getActiveForm();

	/** The field the user entered on a form page; null when the focus went to a field that is none. */
	public void setActiveField(ActivatableField field);

	/** Command "treePositionRight". */
	public void setTreePositionLeft();

	/** Command "astNextStep". */
	public void goToNextStep();

	/** Command "astPrevStep". */
	public void getAstPanel();

	/** Command "astLastStep". */
	public void goToLastStep();

	/** Command "astGoToForm". */
	public void goToForm();

	/** Command "astStart". */
	public void isAstStarted();

	/** Command "astContinue". */
	public void continueAst();

	/** Command "astStatus". */
	public void showAstStatus();

	/** Command "eFiling". */
	public void startEFiling2();

	/** Command "eFilingHistory". */
	public void getEFilingHistoryCount();

	/** Command "insertNote". */
	public void insertNote();

	/** Command "deleteNote". */
	public void getNoteEditor();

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
	public void isExportEffectiveDomainModel();

	/** Command "helpViewZoom". */
	public void showHelpViewZoom();

	/** Command "taxCheckerStatus". */
	public void checkTaxStatus();

	/** Command "attachments". */
	public void getAttachments();

	/** Command "clearFormValues". */
	public void getFormClearer();

	/** Command "inlineCalculator". */
	public void openInlineCalculator();

	/** Command "runTests". */
	public void runTests();

	/** Command "viewData". */
	public void isViewDataAvailable();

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
	public void isSkipMessageReset();

	/** Command "recalculateDomainModel". */
	public void recalculateDomainModel();
}
