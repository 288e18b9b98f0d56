/*
 * Turns a menu selection into one MainController call picked by the action's name. Each instance
 * holds a fixed name and an InstanceContext. actionPerformed looks up the controller through that
 * context on every event and runs the branch whose literal name matches, or logs a warning when
 * none does. dispose clears the context, after which getContext returns null. Several names share
 * one controller method, and a few branches pass the event or the action itself to the controller.
 */
package com.beltavia.app.tool;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that can be associated with a menu within the menu bar.
 */
public class MenuAction extends AbstractAction implements ContextAware {

    /**
     * Action name definitions. All actions that are performed from the menu.
     */
    private final String actionName;
    /**
     * instance context registered. Keep it non-final, since it has be disposed
     * manually.
     */
    private InstanceContext context;

    /**
     * Creates an instance for an action name.
     */
    MenuAction(final String actionName, InstanceContext context) {
        // The name is fixed for the action's lifetime and picks the branch in actionPerformed.
        this.actionName = actionName;
        // The context is held until dispose, which clears it.
        this.context = context;
    }

    /** {@inheritDoc} */
    @Override
    public void dispose() {
        // After this, getMainController dereferences null, so the action must not be fired once
        // disposed.
        context = null;
    }

    /** {@inheritDoc} */
    @Override
    public InstanceContext getContext() {
        // Returns null once dispose has run, so a caller can tell a disposed action from a live
        // one by this value.
        return context;
    }

    /**
     * Every branch reaches the controller through the context; this needs a live, undisposed
     * context.
     */
    private MainController getMainController() {
        // The controller is not cached. Each call asks the context again, so the action reaches
        // whatever controller the context holds at the time of the event.
        return context.getMainController();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
        // Dispatch compares the exact, case-sensitive name and the first match wins. Return values
        // of the controller calls are discarded. A new menu action needs its own branch here,
        // otherwise it only produces the warning below.
        if (actionName.equals("newDocument")) {
            // Menu names and controller methods often differ, as here where newDocument calls
            // createDocument. When tracing a menu item, search for the quoted name, not the
            // method.
            getMainController().createDocument();
        } else if (actionName.equals("openDocument")) {
            getMainController().openDocument();
        } else if (actionName.equals("closeDocument")) {
            getMainController().closeDocument();
        }

        else if (actionName.equals("selectDeclaration")) {
            getMainController().selectDeclaration();
        } else if (actionName.equals("configureDeclaration")) {
            getMainController().configureDeclaration();
        } else if (actionName.equals("save")) {
            getMainController().save();
        } else if (actionName.equals("saveAs")) {
            getMainController().saveAs();
        }

        else if (actionName.equals("openPageSetup")) {
            getMainController().openPageSetup();
        } else if (actionName.equals("print")) {
            getMainController().print();
        } else if (actionName.equals("printCurrentForm")) {
            getMainController().printCurrentForm();
        } else if (actionName.equals("printAllForms")) {
            getMainController().printAllForms();
        } else if (actionName.equals("printOriginals")) {
            getMainController().printOriginals();
        } else if (actionName.equals("printFormOnOriginal")) {
            getMainController().printFormOnOriginal();
        } else if (actionName.equals("printOriginalsDuplexA3")) {
            getMainController().printOriginalsDuplexA3();
        } else if (actionName.equals("setupPrinterForOriginals")) {
            getMainController().setupPrinterForOriginals();
        } else if (actionName.equals("setupPrinterForPlainPaper")) {
            // The menu name setupPrinterForPlainPaper maps to setupPlainPaperPrinter, with the
            // words in a different order.
            getMainController().setupPlainPaperPrinter();
        } else if (actionName.equals("configureDuplexPrinter")) {
            getMainController().configureDuplexPrinter();
        }

        else if (actionName.equals("setPassword")) {
            // Only a few handlers get the ActionEvent itself, for example setPassword and the
            // generate* calls.
            getMainController().setPassword(ae);
        } else if (actionName.equals("openPreferences")) {
            // openPreferences opens the preferences dialog, and no event or argument is passed.
            getMainController().openPreferencesDialog();
        } else if (actionName.equals("exit")
                || actionName.equals("exitWithLabel")) {
            // Two menu names share this single exit call.
            getMainController().exitApplication();
        }

        else if (actionName.equals("fileNew")) {
            getMainController().newFile();
        } else if (actionName.equals("fileOpen")) {
            getMainController().openFile();
        } else if (actionName.equals("fileImport")) {
            getMainController().importFile();
        } else if (actionName.equals("fileCopy")) {
            getMainController().copyFile();
        } else if (actionName.equals("fileCopyEmpty")) {
            getMainController().copyFileEmpty();
        } else if (actionName.equals("fileDelete")) {
            getMainController().deleteFile();
        } else if (actionName.equals("showStammdaten")) {
            getMainController().showStammdaten();
        } else if (actionName.equals("showAdministration")) {
            getMainController().showAdministration();
        } else if (actionName.equals("modeProcess")) {
            getMainController().switchToProcessMode();
        } else if (actionName.equals("modeDocument")) {
            getMainController().switchToDocumentMode();
        }

        else if (actionName.equals("optionsTaxCalculator")) {
            // optionsTaxCalculator, optionsConfiguration, helpUserManual and helpTutorial all go
            // to this same showConfiguration call, so a change to that method affects all four
            // menu items.
            getMainController().showConfiguration();
        } else if (actionName.equals("optionsSendFeedback")) {
            // optionsSendFeedback and helpFeedback both end in the one sendFeedback call.
            getMainController().sendFeedback();
        } else if (actionName.equals("optionsConfiguration")) {
            getMainController().showConfiguration();
        }

        else if (actionName.equals("viewFitWindow")) {
            getMainController().fitWindow();
        } else if (actionName.equals("viewFitWidth")) {
            getMainController().fitWidth();
        } else if (actionName.equals("viewZoomOut")) {
            getMainController().zoomOut();
        } else if (actionName.equals("viewZoomIn")) {
            getMainController().zoomIn();
        } else if (actionName.equals("helpUserManual")) {
            getMainController().showConfiguration();
        } else if (actionName.equals("helpTaxInstructions")) {
            // helpTaxInstructions goes to showTaxInstructions2 on the controller, a name that
            // differs from the menu string.
            getMainController().showTaxInstructions2();
        } else if (actionName.equals("helpLiveUpdates")) {
            getMainController().showLiveUpdates();
        } else if (actionName.equals("helpOnlineSupport")) {
            getMainController().showOnlineSupport();
        } else if (actionName.equals("helpRemoteSupport")) {
            getMainController().showRemoteSupport();
        } else if (actionName.equals("helpShowLog")) {
            getMainController().showLog();
        } else if (actionName.equals("helpKursliste")) {
            getMainController().showKursliste();
        } else if (actionName.equals("helpKurslisteUpdate")) {
            // helpKurslisteUpdate triggers recalculateValoren rather than a method named after the
            // menu item.
            getMainController().recalculateValoren();
        } else if (actionName.equals("helpTutorial")) {
            getMainController().showConfiguration();
        } else if (actionName.equals("helpSteueramt")) {
            getMainController().showTaxAmountHelp();
        } else if (actionName.equals("helpFeedback")) {
            getMainController().sendFeedback();
        } else if (actionName.equals("showUsageHelp")) {
            getMainController().showUsageHelp();
        } else if (actionName.equals("showWelcomeDialog")) {
            getMainController().showWelcomeDialog();
        } else if (actionName.equals("helpAboutDialog")) {
            getMainController().showAboutDialog();
        } else if (actionName.equals("helpVendor")) {
            getMainController().showVendorHelp();
        } else if (actionName.equals("helpView.close")) {
            // The name helpView.close includes the dot. equals compares the whole string, so the
            // action must be registered with exactly this text, dot included.
            getMainController().closeHelpView();
        }

        // the vertical tree position
        else if (actionName.equals("treePositionLeft")
                || actionName.equals("treePositionRight")) {
            // Both tree-position names reach the one toggle call. The chosen side is not passed
            // on, so the controller gets no hint which of the two items was picked.
            getMainController().toggleTreePosition();
        } else if (actionName.equals("astNextStep")) {
            getMainController().goToNextStep();
        } else if (actionName.equals("astPrevStep")) {
            getMainController().goToPreviousStep();
        } else if (actionName.equals("astLastStep")) {
            getMainController().goToLastStep();
        } else if (actionName.equals("astGoToForm")) {
            getMainController().goToForm();
        } else if (actionName.equals("astStart")) {
            getMainController().startAst();
        } else if (actionName.equals("astContinue")) {
            getMainController().continueAst();
        } else if (actionName.equals("astStatus")) {
            getMainController().showAstStatus();
        } else if (actionName.equals("eFiling")) {
            // eFiling calls startEFiling2, while eFilingHistory below calls showEFilingHistory
            // without a suffix.
            getMainController().startEFiling2();
        } else if (actionName.equals("eFilingHistory")) {
            getMainController().showEFilingHistory();
        } else if (actionName.equals("insertNote")) {
            getMainController().insertNote();
        } else if (actionName.equals("deleteNote")) {
            getMainController().deleteNote();
        } else if (actionName.equals("importLastYear")) {
            getMainController().importLastYear();
        } else if (actionName.equals("importLastYearUJ")) {
            // The menu name ends in upper-case UJ while the controller method ends in Uj. Only the
            // menu string has to match exactly, because the comparison is case-sensitive.
            getMainController().importLastYearUj();
        } else if (actionName.equals("importData")) {
            // importData, exportData and exportOneTaxDeclaration each call the controller method
            // of the same stem with a 2 suffix.
            getMainController().importData2();
        } else if (actionName.equals("exportData")) {
            getMainController().exportData2();
        } else if (actionName
                .equals("exportOneTaxDeclaration")) {
            getMainController().exportOneTaxDeclaration2();
        } else if (actionName.equals("exportEffectiveDomainModel")) {
            getMainController().exportEffectiveDomainModel();
        } else if (actionName.equals("helpViewZoom")) {
            getMainController().showHelpViewZoom();
        } else if (actionName.equals("taxCheckerStatus")) {
            getMainController().checkTaxStatus();
        }

        else if (actionName.equals("attachments")) {
            // The three attachment names after this branch are matched, so they end silently
            // instead of reaching the unknown-action warning in the final else.
            getMainController().openAttachments();
        } else if (actionName.equals("attachmentAdd")
                || actionName.equals("attachmentDelete")
                || actionName.equals("attachmentView")) {
            // these attachment actions do nothing here
        } else if (actionName.equals("clearFormValues")) {
            getMainController().clearFormValues();
        } else if (actionName.equals("inlineCalculator")) {
            getMainController().openInlineCalculator();
        } else if (actionName.equals("runTests")) {
            getMainController().runTests();
        } else if (actionName.equals("viewData")) {
            getMainController().viewData();
        } else if (actionName.equals("generateTestData")) {
            getMainController().generateTestData(ae);
        } else if (actionName.equals("generateTaxFormsImportInfo")) {
            getMainController().generateTaxFormsImportInfo(ae);
        } else if (actionName
                .equals("generateSkipByPrintOnOriginalDefinitions")) {
            getMainController().generateSkipByPrintOnOriginalDefinitions(ae);
        } else if (actionName.equals("viewUtd")) {
            getMainController().viewUtd();
        } else if (actionName.equals("importXml")) {
            getMainController().importXml();
        } else if (actionName.equals("showFehlendeUnterlagen")) {
            // showFehlendeUnterlagen maps to showMissingDocuments, and addTextToFehlendeUnterlagen
            // below maps to addMissingDocumentsText.
            getMainController().showMissingDocuments();
        } else if (actionName
                .equals("addTextToFehlendeUnterlagen")) {
            getMainController().addMissingDocumentsText();
        } else if (actionName.equals("grossUpCalculationStatus")) {
            // Passes this action to the handler rather than the event.
            getMainController().showGrossUpCalculationStatus(this);
        } else if (actionName.equals("grossUpCalculationForceOnce")) {
            // grossUpCalculationForceOnce runs forceGrossUpCalculation with no argument, unlike
            // the status branch above, which hands over this action.
            getMainController().forceGrossUpCalculation();
        } else if (actionName.equals("showStatusEditorDialog")) {
            getMainController().showStatusEditor();
        } else if (actionName.equals("resetSkipThisMessage")) {
            getMainController().resetSkipThisMessage();
        } else if (actionName.equals("recalculateDomainModel")) {
            // recalculateDomainModel is the last named branch. A new name must get its own branch
            // before the final else, or it is only logged as unknown.
            getMainController().recalculateDomainModel();
        } else {
            // An unmatched name is logged only; nothing is thrown and no controller call is made.
            ActionRegistrar.logger
                    .warning("Unknown action: " + actionName);
        }
    }

}
