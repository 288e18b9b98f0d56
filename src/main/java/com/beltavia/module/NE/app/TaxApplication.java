package com.beltavia.module.NE.app;

import java.awt.EventQueue;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.UIManager;

import com.beltavia.app.tool.ApplicationDescriptor;
import com.beltavia.app.tool.Dialogs;
import com.beltavia.app.tool.FileDocumentListener;
import com.beltavia.app.tool.FlavorInfo;
import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.LoggingTaxDeclarationManager;
import com.beltavia.app.tool.MainActions;
import com.beltavia.app.tool.MainControllerImpl;
import com.beltavia.app.tool.TaxInstanceContext;
import com.beltavia.app.tool.WorkbenchHelper;
import com.jgoodies.looks.plastic.PlasticXPLookAndFeel;
import com.jgoodies.splash.Splash;

import unnamed.ActionRegistry;
import unnamed.AppContext;
import unnamed.AttachmentPanel;
import unnamed.DataModel;
import unnamed.DeclarationAction;
import unnamed.MainFrame;
import unnamed.SplashWindowProvider;
import unnamed.StartupApplication;
import unnamed.TaxFormDialog;
import unnamed.TaxRatesFactory;
import unnamed.TaxRatesLoader;

/**
 * The NE (Neuchâtel) tax declaration 2016 as a program of its own: main() starts it. An optional
 * argument names a declaration file to open.
 */
public class TaxApplication extends StartupApplication {
	private static final Logger LOGGER = Logger.getLogger(TaxApplication.class.getName());

	/** The declaration file the program was started with, or null. */
	private File file;
	private com.beltavia.app.tool.MainFrame module;

	protected TaxApplication() {
	}

	/** The NE module offers no electronic submission and brings no tax instruction texts. */
	@Override
	protected void setModuleSpecifics() {
		getMainModule().setCustomToolbarSubmissionActions(new DeclarationAction[0]);
		getMainModule().setCustomHelpActions(new Action[0]);
	}

	/**
	 * Once the window shows: the procedures after the start (the splash goes); the file the
	 * program was started with is opened and shown, as File - Open does.
	 */
	@Override
	protected void postLaunchStandardApplication() {
		getMainModule().callPostStartupProcedures();
		if (file != null) {
			try {
				module.open(file);
			} catch (Exception e) {
				LOGGER.log(Level.WARNING, "Unable to open " + file, e);
				Dialogs.showError(getContext().getParentFrame(), file.getAbsolutePath(), e, true);
			}
		}
	}

	@Override
	public AttachmentPanel createAttachmentsManager(InstanceContext context) {
		return new TaxFormDialog(context);
	}

	public static void main(String[] args) {
		start(args.length > 0 ? new File(args[0]) : null);
	}

	/**
	 * Starts the program: the settings, the tax data, the descriptor of the workbench, the look,
	 * the instance with its services, main module, controller and window, the document manager of
	 * files, then the start on the event thread. Gives the instance.
	 */
	public static TaxInstanceContext start(File file) {
		AppContext settings = AppContext.getInstance();
		TaxRatesFactory.setTaxDataProvider(new TaxRatesLoader());
		WorkbenchHelper.setContext(new ApplicationDescriptor(settings));
		try {
			UIManager.setLookAndFeel(new PlasticXPLookAndFeel());
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "look and feel not available", e);
		}
		// the splash shows until the window does (WorkbenchHelper.hideSplash)
		if (settings.isSplashEnabled()) {
			Splash.setProvider(new SplashWindowProvider(new FlavorInfo().getSplashImage()));
		}
		TaxInstanceContext context = new TaxInstanceContext();
		context.setDataModel(new DataModel());
		context.setContextHelpEditorVisible(settings.isDebugMode());
		final TaxApplication application = new TaxApplication();
		application.setContext(context);
		application.file = file;
		context.setStartupClass(application);
		context.setActionManager(new ActionRegistry());
		com.beltavia.app.tool.MainFrame module = new com.beltavia.app.tool.MainFrame(context);
		application.module = module;
		MainActions actions = settings.isLoggingEnabled() ? new LoggingTaxDeclarationManager(module) : module;
		context.setMainModule(actions);
		context.setMainController(new MainControllerImpl(context, module));
		context.setMainFrame(new MainFrame(context, true));
		if (settings.isFileBased()) {
			context.setTaxManager(new FileDocumentListener(null));
		}
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				application.launchStandardApplication();
			}
		});
		return context;
	}
}
