/*
 * Creates one MenuAction for each fixed action name and registers it in the context's action
 * registry under that same name. It also sets each action's starting enabled state. The
 * constructor does all the work: setUpActions binds every action, then swaps the icon of
 * selectDeclaration in tax office mode, and finally the main module's read-only check runs. The
 * context must already hold its action registry and main module, because both are read without
 * null checks. The print actions and two printer-setup actions start disabled. Remote support and
 * log view start enabled only when the platform or the application context allows them.
 */
package com.beltavia.app.tool;

import com.jgoodies.util.Utilities;

import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.Icon;

import unnamed.ActionRegistry;
import unnamed.IconLoader;
import unnamed.AppContext;

/**
 * Registriert sämtliche Anwendungsaktionen im {@code ActionManager}.
 *
 * @see MenuAction
 * @see ActionRegistry
 */
public final class ActionRegistrar
{
	static final Logger logger =
		Logger.getLogger(ActionRegistrar.class.getName());
	/**
	 * Loaded once when the class is initialized and shared by every registrar; it is applied only
	 * in tax office mode.
	 */
	private static final Icon exitIcon = IconLoader.getIcon("exit_door.icon");

	/**
	 * Registriert die Anwendungs-Aktionen in den {@code ActionManager}.
	 *
	 * @param ctx	der Instanz-Kontext
	 */
	public ActionRegistrar(InstanceContext ctx) {
		// Actions are bound before the read-only check, so that check runs with the whole set
		// registered. getMainModule must return non-null here or a NullPointerException follows.
		setUpActions(ctx);
		MainActions module = ctx.getMainModule();
		module.checkModeReadOnly();
	}
	
	public static void register(InstanceContext ctx) {
		// Nothing keeps the instance; all registration happens as a side effect of the
		// constructor.
		new ActionRegistrar(ctx);
	}
	
	/**
	 * Erzeugt Actions und registriert diese im
	 * ActionManager.
	 *
	 * @param ctx	der Instanz-Kontext
	 */
	private void setUpActions(
			InstanceContext ctx) {
	    bindAllActions(ctx);
	    // Must follow bindAllActions, because it fetches the already registered selectDeclaration
	    // action by name.
	    applyExitIcon(ctx.getActionManager());
	}

	private void applyExitIcon(ActionRegistry am) {
		if (AppContext.getInstance().isTaxOfficeMode()) {
			// Only the small icon is replaced; the action's name and enabled state stay as
			// bindAction set them.
			am.getAction("selectDeclaration").putValue(Action.SMALL_ICON, exitIcon);
		}
    }

	/**
	 * Erzeugt und bindet die Actions.
	 */
	private void bindAllActions(InstanceContext ctx) {

//      Document - Aktionen
		bindAction(ctx, "newDocument");
		bindAction(ctx, "openDocument");
		bindAction(ctx, "closeDocument");
		bindAction(ctx, "selectDeclaration");
		bindAction(ctx, "configureDeclaration");
		bindAction(ctx, "save");
		bindAction(ctx, "saveAs");
		bindAction(ctx, "openPageSetup");
		// These print and printer-setup actions start disabled, while openPageSetup and
		// setupPrinterForPlainPaper stay enabled.
		bindAction(ctx, "print", false);
		bindAction(ctx, "printCurrentForm", false);
		bindAction(ctx, "printAllForms", false);
		bindAction(ctx, "printOriginals", false);
		bindAction(ctx, "printFormOnOriginal", false);
		bindAction(ctx, "printOriginalsDuplexA3", false);
		bindAction(ctx, "setupPrinterForPlainPaper");
		bindAction(ctx, "setupPrinterForOriginals", false);
		bindAction(ctx, "configureDuplexPrinter", false);
		bindAction(ctx, "openPreferences");
		bindAction(ctx, "exit");
		bindAction(ctx, "exitWithLabel");
		bindAction(ctx, "fileNew");
		bindAction(ctx, "fileOpen");
		bindAction(ctx, "fileImport");
		bindAction(ctx, "fileCopy");
		bindAction(ctx, "fileCopyEmpty");
		bindAction(ctx, "fileDelete");
		bindAction(ctx, "showStammdaten");
		bindAction(ctx, "showAdministration");
		bindAction(ctx, "optionsTaxCalculator");
		bindAction(ctx, "optionsSendFeedback");
		bindAction(ctx, "optionsConfiguration");

		bindAction(ctx, "modeProcess");
		bindAction(ctx, "modeDocument");
		bindAction(ctx, "viewFitWindow");
		bindAction(ctx, "viewFitWidth");
		bindAction(ctx, "viewZoomOut");
		bindAction(ctx, "viewZoomIn");
		bindAction(ctx, "helpUserManual");
		bindAction(ctx, "helpTaxInstructions");
		bindAction(ctx, "helpLiveUpdates");
		bindAction(ctx, "helpOnlineSupport");
		// Enabled only on Windows or macOS; on other systems the action is still registered but
		// starts disabled.
		bindAction(ctx, "helpRemoteSupport",
			Utilities.IS_OS_WINDOWS || Utilities.IS_OS_MAC);
		// The enabled state follows the application context's log view flag at the time of
		// binding; later changes to that flag are not applied here.
		bindAction(ctx, "helpShowLog",
			AppContext.getInstance().isLogViewEnabled());
		bindAction(ctx, "helpKursliste");
		bindAction(ctx, "helpKurslisteUpdate");
		bindAction(ctx, "helpTutorial");
		bindAction(ctx, "helpSteueramt");
		bindAction(ctx, "helpVendor");
		bindAction(ctx, "helpFeedback");
		bindAction(ctx, "showUsageHelp");
		bindAction(ctx, "showWelcomeDialog");
		bindAction(ctx, "helpAboutDialog");
		bindAction(ctx, "helpView.close");

		bindAction(ctx, "treePositionLeft");
		bindAction(ctx, "treePositionRight");
		bindAction(ctx, "astNextStep");
		bindAction(ctx, "astPrevStep");
		bindAction(ctx, "astLastStep");
		bindAction(ctx, "astGoToForm");
		bindAction(ctx, "astStart");
		bindAction(ctx, "astContinue");
		bindAction(ctx, "astStatus");
		bindAction(ctx, "insertNote");
		bindAction(ctx, "deleteNote");
		bindAction(ctx, "clearFormValues");
		bindAction(ctx, "inlineCalculator");
		bindAction(ctx, "grossUpCalculationStatus");
		bindAction(ctx, "grossUpCalculationForceOnce");
		bindAction(ctx, "importLastYear");
		bindAction(ctx, "importLastYearUJ");
		bindAction(ctx, "importData");
		bindAction(ctx, "exportData");
		bindAction(ctx, "exportOneTaxDeclaration");
		bindAction(ctx, "exportEffectiveDomainModel");
		bindAction(ctx, "helpViewZoom");
		bindAction(ctx, "taxCheckerStatus");

		bindAction(ctx, "eFiling");
		bindAction(ctx, "eFilingHistory");
		bindAction(ctx, "attachments");
		bindAction(ctx, "attachmentAdd");
		bindAction(ctx, "attachmentDelete");
		bindAction(ctx, "attachmentView");

		bindAction(ctx, "runTests");
		bindAction(ctx, "viewData");
		bindAction(ctx, "generateTestData");
		bindAction(ctx, "generateSkipByPrintOnOriginalDefinitions");
		bindAction(ctx, "viewUtd");
		bindAction(ctx, "importXml");
		bindAction(ctx, "generateTaxFormsImportInfo");

		bindAction(ctx, "setPassword");

		bindAction(ctx, "showFehlendeUnterlagen");
		bindAction(ctx, "addTextToFehlendeUnterlagen");

		bindAction(ctx, "showStatusEditorDialog");

		bindAction(ctx, "resetSkipThisMessage");
		bindAction(ctx, "recalculateDomainModel");
	}

	/**
	 * Bindet die übergebene Aktion an den ActionMangaer.
	 *
	 * @param actionName	der Name der Aktion
	 */
	private void bindAction(InstanceContext ctx,
			String actionName) {
	    // Default overload: the action starts enabled.
	    bindAction(ctx, actionName, true);
	}
	
	/**
	 * Bindet die übergebene Aktion an den ActionMangaer.
	 *
	 * @param actionName	der Name der Aktion
	 * @param enabled	ob die Aktion eingeschaltet ist
	 */
	private void bindAction(InstanceContext ctx,
			String actionName,
			boolean enabled) {

		// The same string is both the MenuAction's name and its registry key, so lookups such as
		// getAction("selectDeclaration") must use exactly these strings.
		Action action = new MenuAction(actionName, ctx);
		ctx.getActionManager().register(actionName, action);
		// Set after registration on the same object, so the registered action carries this state.
		action.setEnabled(enabled);
		action = null;
	}

}
