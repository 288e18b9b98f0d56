/*
 * Holds the per-instance services of the application and hands them out to the rest of the
 * program. Core parts such as the action registry, main controller, main frame, main module and
 * startup class are set once: a second set call logs a warning with a stack trace and keeps the
 * first value. Many other services are created lazily on first get and cached, and where a UI-less
 * variant exists, the UI-less flag at that moment decides which one is built.
 * processTaxDeclarationClose resets per-document state of services already created, while dispose
 * releases every created service and clears its reference.
 */
package com.beltavia.app.tool;

import com.jgoodies.splash.Splash;
import com.jgoodies.splash.SplashProvider;
import com.beltavia.dm.model.IDocumentListener;
import com.beltavia.eventbus.EventBus;

import java.awt.Insets;
import java.awt.Window;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.JFrame;

import unnamed.ActionRegistry;
import unnamed.AttachmentPanel;
import unnamed.StringUtil;
import unnamed.ContextHelpEditor;
import unnamed.NullContextHelpEditor;
import unnamed.NullContextHelpStore;
import unnamed.ContextHelpStore;
import unnamed.ContextHelpView;
import unnamed.BaseApplication;
import unnamed.SplashWindowProvider;
import unnamed.StatusBarPanel;
import unnamed.TaxChecker;
import unnamed.InlineCalculator;
import unnamed.KurslisteUIFactory;
import unnamed.DomainEnvironment;
import unnamed.DefaultFormulaViewer;
import unnamed.NullFormulaViewer;
import unnamed.FormulaViewer;
import unnamed.FormulaEngine;
import unnamed.DomainModel;
import unnamed.EventCollector;
import unnamed.AppContext;
import unnamed.VolumeControl;
import unnamed.Navigator;
import unnamed.NullNavigator2;
import unnamed.PageNumbers;
import unnamed.ScaleZoomControl;
import unnamed.NullZoomControl;
import unnamed.StartWindow;
import unnamed.UnexpectedException;

public class InstanceContext
{

	private static final Logger LOGGER =
		Logger.getLogger(InstanceContext.class.getName());

	private MainActions m_mainModule;
	private MainController m_mainController;
	private StartWindow m_mainFrame;
	private ActionRegistry m_actionManager;
	private BaseApplication m_startupClass;
	private IDocumentListener m_taxManager;
	private FormulaViewer m_formulaViewer;
	private ContextHelpStore m_contextHelp;
	private ContextHelpView m_contextHelpEditor;
	private TaxChecker m_taxChecker;
	private AttachmentPanel m_attachmentsManager;
	/**
	 * Typed as unnamed.MainController, a different type from the MainController held in
	 * m_mainController; it is filled by getNavigator.
	 */
	private unnamed.MainController m_navigator;
	private FormListHolder m_formListHolder;
	private PageNumbers m_pageNumbers;
	private VolumeControl m_zoom;
	private FormulaEngine m_formulaEngine;
	private Preferences m_printPreferencesForTaxDeclaration;
	private StatusBarPanel m_statusBarPanel;
	private EventBus m_applicationEventBus;
	private DomainModel m_domainModel;
	private DomainEnvironment m_domainModelRegistry;
	private DomainEnvironment m_domainImportRegistry;
	private EventCollector m_eventCollector;
	private boolean m_contextHelpEditorVisible;
	private boolean m_formulaViewerVisible;
	private Insets m_customTopPanelImageInsets;

	private FlagSetter m_welcomeDialogProvider;
	private ViewComponentProvider m_shortNewsContentProvider;
	private boolean m_hasFullPreload;
	/**
	 * Decides, at first access, between the UI-less and the normal variant of the lazily created
	 * services, and enables the fallback frame in getParentFrame.
	 */
	private boolean m_uiLessEnabled = false;
	private JFrame m_uiLessFrame;

	/**
	 * Set this before the first call to any lazy getter, because services already created keep the
	 * variant chosen when they were built.
	 */
	public final void setUiLessEnabled(boolean p_flag) {
		m_uiLessEnabled = p_flag;
	}
	
	public final boolean isUiLessEnabled() {
		return m_uiLessEnabled;
	}
	
	public final ActionRegistry getActionManager() {
		return m_actionManager;
	}

	public final void setActionManager(ActionRegistry p_actionManager) {
		// Set-once guard: a second call logs a warning with a fresh Exception for its stack trace
		// and leaves the first registry in place. Setting null while the field is unset keeps it
		// null, so a later call can still set it.
		if (m_actionManager != null) {
			LOGGER.log(
				Level.WARNING,
				"Unexpected.",
				new Exception("ActionManager is already set."));
			return;
		}
		m_actionManager = p_actionManager;
	}

	public final MainController getMainController() {
		return m_mainController;
	}

	public final void setMainController(MainController p_mainController) {
		if (m_mainController != null) {
			LOGGER.log(
				Level.WARNING,
				"Unexpected.",
				new Exception("MainController is already set."));
			return;
		}
		m_mainController = p_mainController;
	}

	public JFrame getParentFrame() {
		// The main window is used directly when it is a JFrame; any other StartWindow falls
		// through to the checks below.
		if (m_mainFrame instanceof JFrame) {
			return (JFrame)m_mainFrame;
		}
		if (m_uiLessEnabled) {
			// In UI-less mode one JFrame is created on first need and then reused as parent, so
			// dialogs still get a non-null owner. A new JFrame starts hidden.
			if (null == m_uiLessFrame) {
				m_uiLessFrame = new JFrame();
			}
			return m_uiLessFrame;
		}
		// In normal mode, a main window that is not a JFrame yields null.
		return null;
	}

	public final StartWindow getMainFrame() {
		return m_mainFrame;
	}

	public final void setMainFrame(StartWindow p_mainFrame) {
		if (m_mainFrame != null) {
			LOGGER.log(
				Level.WARNING,
				"Unexpected.",
				new Exception("MainFrame is already set."));
			return;
		}
		m_mainFrame = p_mainFrame;
	}

	public final MainActions getMainModule() {
		return m_mainModule;
	}

	public final void setMainModule(MainActions p_mainModule) {
		if (m_mainModule != null) {
			LOGGER.log(
				Level.WARNING,
				"Unexpected.",
				new Exception("MainModule is already set."));
			return;
		}
		m_mainModule = p_mainModule;
	}

	public final BaseApplication getStartupClass() {
		return m_startupClass;
	}

	public final void setStartupClass(BaseApplication p_startupClass) {
		if (m_startupClass != null) {
			LOGGER.log(
				Level.WARNING,
				"Unexpected.",
				new Exception("AbstractStartupClass is already set."));
			return;
		}
		m_startupClass = p_startupClass;
	}

	public final IDocumentListener getTaxManager() {
		return m_taxManager;
	}

	public final void setTaxManager(IDocumentListener p_taxManager) {
		// In detached mode the tax manager may be replaced; in every other mode the set-once rule
		// applies.
		if (m_taxManager != null && !AppContext.getInstance().isDetachedMode()) {
			LOGGER.log(
				Level.WARNING,
				"Unexpected.",
				new Exception("IDocumentListener is already set."));
			return;
		}
		m_taxManager = p_taxManager;
		// Runs for every accepted value, including null and replacements in detached mode.
		TaxManagerLifecycle.attach(p_taxManager);
	}

	public void dispose() {
		TaxManagerLifecycle.detach();
		if (m_domainModel != null) {
			m_domainModel = null;
		}
		if (m_printPreferencesForTaxDeclaration != null) {
			m_printPreferencesForTaxDeclaration = null;
		}

		// Each service is released only if it was created, so no lazy getter runs during disposal.
		// A getter called after dispose builds a fresh instance, because the field is null again.
		if (m_attachmentsManager != null) {
			m_attachmentsManager.dispose();
			m_attachmentsManager = null;
		}
		if (m_statusBarPanel != null) {
			m_statusBarPanel.release();
			m_statusBarPanel = null;
		}
		if (m_taxChecker != null) {
			m_taxChecker.dispose();
			m_taxChecker = null;
		}
		if (m_contextHelpEditor != null) {
			m_contextHelpEditor.dispose();
			m_contextHelpEditor = null;
		}
		if (m_contextHelp != null) {
			m_contextHelp.dispose();
			m_contextHelp = null;
		}
		if (m_formulaViewer != null) {
			m_formulaViewer.release();
			m_formulaViewer = null;
		}
		if (m_mainController != null) {
			m_mainController.dispose();
			m_mainController = null;
		}
		if (m_navigator != null) {
			m_navigator.dispose();
			m_navigator = null;
		}
		if (m_actionManager != null) {
			m_actionManager.dispose();
			m_actionManager = null;
		}
		if (m_formListHolder != null) {
			m_formListHolder.release();
			m_formListHolder = null;
		}
		if (m_pageNumbers != null) {
			m_pageNumbers.dispose();
			m_pageNumbers = null;
		}
		if (m_zoom != null) {
			m_zoom.dispose();
			m_zoom = null;
		}
		if (m_startupClass != null) {
			m_startupClass.dispose();
			m_startupClass = null;
		}
		if (m_eventCollector != null) {
			m_eventCollector.clear();
			m_eventCollector = null;
		}
		if (m_applicationEventBus != null) {
			m_applicationEventBus.clearRegistry();
			m_applicationEventBus = null;
		}
		if (m_mainModule != null) {
			m_mainModule.dispose();
			m_mainModule = null;
		}
		if (m_domainModelRegistry != null) {
			m_domainModelRegistry.close();
			m_domainModelRegistry = null;
		}
		if (m_domainImportRegistry != null) {
			m_domainImportRegistry.close();
			m_domainImportRegistry = null;
		}

		// These references have no release call here and are simply dropped.
		m_welcomeDialogProvider = null;
		m_taxManager = null;
		m_mainFrame = null;
		// The identity hash in the message tells several contexts apart in the log.
		LOGGER.info(
			"Context@" + Integer.toHexString(hashCode()) + " is disposed.");
	}

	public final Window getParentFrameForDialogs() {
		JFrame result = getParentFrame();
		// The splash frame stands in while the parent frame is missing or not yet showing. With
		// any other splash provider type, the hidden or null frame from getParentFrame is returned
		// unchanged.
		if (result == null || !result.isShowing()) {
			SplashProvider provider = Splash.getProvider();
			if (provider instanceof SplashWindowProvider) {
				result = ((SplashWindowProvider)provider).getSplashFrame();
			}
		}
		return result;
	}

	public final FormulaViewer getFormulaViewer() {
		if (m_formulaViewer == null) {
			if (isUiLessEnabled()) {
				// Once created, the viewer is kept even if the UI-less flag changes later.
				m_formulaViewer = new NullFormulaViewer(this);
			} else {
				m_formulaViewer = new DefaultFormulaViewer(this);
			}
		}
		return m_formulaViewer;
	}

	public final ContextHelpStore getContextHelp() {
		if (m_contextHelp == null) {
			if (isUiLessEnabled()) {
				m_contextHelp = new NullContextHelpStore(this);
			} else {
				m_contextHelp = new StringUtil(this);
			}
		}
		return m_contextHelp;
	}

	public final ContextHelpView getContextHelpEditor() {
		if (m_contextHelpEditor == null) {
			if (isUiLessEnabled()) {
				m_contextHelpEditor = new NullContextHelpEditor(this);
			} else {
				m_contextHelpEditor = new ContextHelpEditor(this);
			}
		}
		return m_contextHelpEditor;
	}

	public final TaxChecker getTaxChecker() {
		if (m_taxChecker == null) {
			m_taxChecker = new TaxChecker(this);
		}
		return m_taxChecker;
	}

	public final AttachmentPanel getAttachmentsManager() {
		if (m_attachmentsManager == null) {
			// Creation is delegated to the startup class, so setStartupClass must have been called
			// first, or this line throws a NullPointerException.
			m_attachmentsManager = m_startupClass.createAttachmentsManager(this);
		}
		return m_attachmentsManager;
	}

	public final unnamed.MainController getNavigator() {
		if (m_navigator == null) {
			if (isUiLessEnabled()) {
				m_navigator = new NullNavigator2(this);
			} else {
				m_navigator = new Navigator(this);
			}
		}
		return m_navigator;
	}

	public final FormListHolder getFormListHolder() {
		if (m_formListHolder == null) {
			if (isUiLessEnabled()) {
				// Only the UI-less holder receives the context.
				m_formListHolder = new UiLessFormListHolder(this);
			} else {
				m_formListHolder = new DefaultFormListHolder();
			}
		}
		return m_formListHolder;
	}

	public final PageNumbers getPageNumbers() {
		if (m_pageNumbers == null) {
			m_pageNumbers = new PageNumbers();
		}
		return m_pageNumbers;
	}

	public final VolumeControl getZoom() {
		if (m_zoom == null) {
			if (isUiLessEnabled()) {
				m_zoom = new NullZoomControl();
			} else {
				m_zoom = new ScaleZoomControl();
			}
		}
		return m_zoom;
	}

	public final FormulaEngine getFormulaEngine() {
		if (m_formulaEngine == null) {
			m_formulaEngine = new FormulaEngine();
		}
		return m_formulaEngine;
	}

	/**
	 * Cached on first call and cleared only by dispose, not by processTaxDeclarationClose.
	 */
	public final Preferences getPrintPreferencesForTaxDeclaration() {
		if (m_printPreferencesForTaxDeclaration == null) {
			m_printPreferencesForTaxDeclaration =
				obtainPrintPreferencesForTaxDeclaration();
		}
		return m_printPreferencesForTaxDeclaration;
	}
	
	/**
	 * Liefert die aktuellen Druckeinstellungen für die Steuererklärung.
	 *
	 * Wenn eine TaxDeclaration offen ist, dann werden die
	 * für diese TaxDeclaration bisher gewählten Druckeinstellungen
	 * aus dem Document-Manager abgefragt.
	 *
	 * Falls es noch keine gewählte Einstellungen für diese
	 * Deklaration gibt, wird die Default-Preferences-Object
	 * mit einem individualisierten Namen zurückgeliefert.
	 */
	private final Preferences obtainPrintPreferencesForTaxDeclaration() {
		// Remote preferences are tried only in tax office mode, with a tax manager present and
		// outside detached mode; every other case goes straight to the local node.
		if (AppContext.getInstance().isTaxOfficeMode()
			&& getTaxManager() != null
			&& !AppContext.getInstance().isDetachedMode()) {
			try {
				// For example, with application key K and tax type number 3, the name is
				// K_SteType_3.
				String name =
					AppContext.getInstance().getApplicationKey()
						+ "_SteType_"
						+ getMainModule().getSteTypeNumber();
				Object[] arguments =
					new Object[] {
						new Integer(AppContext.getInstance().getApplicationId()),
						name};
				// The document manager is called by operation name, with the application id and
				// that name as arguments.
				Object result =
					getTaxManager().callDocumentManager(
						"getPrintPreferencesTaxModule",
						arguments);
				/*
				 * Nun sollte eine Referenz auf das Preferences-Objekt
				 * vorliegen.
				 */
				if (result instanceof Preferences) {
					// Any other result, null included, falls through to the warning and the local
					// preferences.
					return (Preferences)result;
				}
			} catch (Exception exc) {
				LOGGER.log(Level.WARNING, "unexpected", exc);
			}
			// Reached after an exception or a non-Preferences answer; after an exception two
			// warnings are logged.
			LOGGER.log(
				Level.WARNING,
				"Failed to obtain PrintPreferencesForTaxDeclaration from Tax Office. Using local ones");
		}
		/*
		 * Dann wird nun das Default PrintPreferences-Objekt verwendet.
		 */
		Preferences result =
			WorkbenchHelper.getPreferences().node(
				"Print_SteType_" + getMainModule().getSteTypeNumber());
		// The local node lives under the workbench preferences; for example, tax type number 7
		// gives node Print_SteType_7. Preferences.node creates the node when it is absent.
		return result;
	}

	public List<?> getListsForComboBox(String p_itemKey) {
		LOGGER.log(
			Level.WARNING,
			"Unexpected.",
			new UnexpectedException());
		return null;
	}

	public KurslisteUIFactory getKurslisteUIFactory() {
		return null;
	}

	public StatusBarPanel getStatusBarPanel() {
		if (m_statusBarPanel == null) {
			m_statusBarPanel = new StatusBarPanel(this);
		}
		return m_statusBarPanel;
	}

	public EventBus getApplicationEventBus() {
		// There is one bus per context, and both processTaxDeclarationClose and dispose clear its
		// registry.
		if (m_applicationEventBus == null) {
			m_applicationEventBus = new EventBus();
		}
		return m_applicationEventBus;
	}

	public boolean isTaxCalcComponentLoaded() {
		// Needs the main module to be set.
		return getMainModule().isTaxCalcComponentLoaded();
	}

	public boolean isContextHelpEditorVisible() {
		return m_contextHelpEditorVisible;
	}

	public void setContextHelpEditorVisible(boolean p_isVisible) {
		m_contextHelpEditorVisible = p_isVisible;
	}

	public boolean isFormulaViewerVisible() {
		return m_formulaViewerVisible;
	}

	public void setFormulaViewerVisible(boolean p_isVisible) {
		m_formulaViewerVisible = p_isVisible;
	}
	
	public DomainModel getDomainModel() {
		return m_domainModel;
	}

	public void setDomainModel(DomainModel p_domainModel) {
		// Unlike the core setters, this has no set-once guard; any value, null included, replaces
		// the previous model.
		m_domainModel = p_domainModel;
	}

	public DomainEnvironment getDomainModelRegistry() {
		// The model registry and the import registry are separate DomainEnvironment instances;
		// each is created on first use and closed by dispose.
		if (m_domainModelRegistry == null) {
			m_domainModelRegistry = new DomainEnvironment();
		}
		return m_domainModelRegistry;
	}

	public DomainEnvironment getDomainImportRegistry() {
		if (m_domainImportRegistry == null) {
			m_domainImportRegistry = new DomainEnvironment();
		}
		return m_domainImportRegistry;
	}

	public EventCollector getEventCollector() {
		if (m_eventCollector == null) {
			m_eventCollector = new EventCollector();
		}
		return m_eventCollector;
	}

	public void processTaxDeclarationClose() {
		// Only services that already exist are reset. None are created or disposed here, so they
		// stay usable for the next declaration.
		if (m_attachmentsManager != null) {
			m_attachmentsManager.releaseAttachments();
		}
		if (m_taxChecker != null) {
			m_taxChecker.reset();
		}
		if (m_formulaEngine != null) {
			m_formulaEngine.reset();
		}
		if (m_applicationEventBus != null) {
			m_applicationEventBus.clearRegistry();
		}
	}

	public InlineCalculator getInlineCalulator(int tblId, String fieldName) {
		return null;
	}

	public Insets getCustomTopPanelImageInsets() {
		return m_customTopPanelImageInsets;
	}

	public void setCustomTopPanelImageInsets(Insets customTopPanelImageInsets) {
		m_customTopPanelImageInsets = customTopPanelImageInsets;
	}

	public FlagSetter getWelcomeDialogProvider() {
		return m_welcomeDialogProvider;
	}

	public void setWelcomeDialogProvider(FlagSetter welcomeDialogProvider) {
		m_welcomeDialogProvider = welcomeDialogProvider;
	}

	public final boolean isHasFullPreload() {
		return m_hasFullPreload;
	}

	public final void setHasFullPreload(boolean isPreloading) {
		m_hasFullPreload = isPreloading;
	}

	public ViewComponentProvider getShortNewsContentProvider() {
		return m_shortNewsContentProvider;
	}

	public void setShortNewsContentProvider(ViewComponentProvider provider) {
		m_shortNewsContentProvider = provider;
	}

}
