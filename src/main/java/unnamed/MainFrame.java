/*
 * Runs the application's main window, which swaps its content between a start page, used in
 * standalone mode, and a main page holding the open document's panels. Each public method that
 * builds or stores Swing state checks for the event dispatch thread. When called elsewhere, it
 * re-runs itself there through invokeAndWait and logs any failure rather than rethrowing it. Page
 * controllers save and restore their layout in the frame's Preferences when pages are swapped, on
 * start-up and when state is stored. Once defineMenuBarAndToolbars has created the tool bar, every
 * setContentPane call wraps the page with that tool bar and the status bar. Closing either ends
 * the application through the superclass or releases the module and disposes the frame and its
 * context.
 */
package unnamed;

import com.jgoodies.swing.util.WindowUtils;
import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.TaxRecalculationEvent;
import com.beltavia.dm.model.IDocumentListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JButton;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public final class MainFrame extends AbstractMainFrame implements StartWindow {
	
	private static final Logger logger = Logger.getLogger(MainFrame.class.getName());
	private static final Dimension defaultSize = new Dimension(800, 600);

	private PanelState startPanelHandler;
	private StartPagePanel treeController;
	private BenchmarkPanel welcomePageBuilder;
	
	private JComponent startPage;
	private JComponent mainPage;
	private JComponent welcomePage;
	private JMenuBar mainMenuBar;
	private JMenuBar emptyMenuBar;
	private boolean exitOnClose = false;
	private InstanceContext context;
	private ActionToolBar toolBar;

	/** The actions of the tool bar, left to right. */
	private static final String[] TOOLBAR_ACTIONS = { "newDocument", "openDocument", "save", "attachments", "printAllForms",
			"clearFormValues", "insertNote", "deleteNote", "inlineCalculator", "astPrevStep", "astNextStep" };

	/**
	 * Creates the main frame for user interaction.
	 */
	public MainFrame(InstanceContext context, boolean create) {
		// The constructor builds and shows the window layout only when preloading is enabled and
		// create is true; otherwise it builds no layout.
		super(com.beltavia.app.tool.WorkbenchHelper.getContext().getTitle());
		this.context = context;
		exitOnClose = AppContext.getInstance().isStandalone();
		if (AppContext.getInstance().isPreloadEnabled() && create) {
			initLayout(create);
		}
	}

	@Override
	protected void processWindowEvent(WindowEvent evt) {
		// Closing events that a guard blocks are dropped here, so neither the window listeners nor
		// the default close operation see them.
		if (allowWindowEvent(evt)) {
			super.processWindowEvent(evt);
		}
	}

	@Override
	public void open() {
		// Off the event thread, the caller blocks until open has run there.
		if (EventQueue.isDispatchThread()) {
			super.open();
		} else {
			try {
				EventQueue.invokeAndWait(new Runnable() {

					public void run() {
						open();
					}

				});
			} catch (Throwable t) {
				logger.log(Level.WARNING, "MainFrame.open", t);
			}
		}
	}

	@Override
	public void showStartPage() {
		showWelcomePage(true);
	}
	
	/**
	 * Creates the start page and sets its visibility.
	 */
	public void showWelcomePage(boolean visible) {
		// Each call builds a new StartPagePanel and start page, replacing any previous ones.
		setTitle(com.beltavia.app.tool.WorkbenchHelper.getContext().getTitle());
		treeController = new StartPagePanel(getContext());
		startPage = treeController.createPage(); 
		startPage.setVisible(visible);
	}

	@Override
	public void setStartPageVisible(final boolean visible) {
		// On the event thread, this builds a new main panel holder and main page and sets that
		// page's visibility; the start page is not touched.
		if (EventQueue.isDispatchThread()) {
			startPanelHandler = MainPanels.create(getContext());
			mainPage = startPanelHandler.getPanel();
			mainPage.setVisible(visible);
		} else {
			try {
				EventQueue.invokeAndWait(new Runnable() {
					public void run() {
						setStartPageVisible(visible);
					}
				});
			} catch (Throwable t) {
				logger.log(Level.WARNING, "error in prepareMainPage", t);
			}
		}
	}
	
	public void createWelcomePage() {
		welcomePageBuilder = new BenchmarkPanel();
		// The welcome page starts hidden; initLayout installs it as the first content pane.
		welcomePage = welcomePageBuilder.createPanel();
		welcomePage.setVisible(false);
	}

	@Override
	public void prepareMainMenu() {
		if (EventQueue.isDispatchThread()) {
			// The menu is built before it is fetched, and getMainMenuBar calls this lazily while
			// mainMenuBar is null.
			getContext().getMainModule().buildMainMenu();
			mainMenuBar = getContext().getMainModule().getMainMenu();
		} else {
			try {
				EventQueue.invokeAndWait(new Runnable() {
					public void run() {
						prepareMainMenu();
					}
				});
			} catch (Throwable t) {
				logger.log(Level.WARNING, "error in prepareMainMenu", t);
			}
		}
	}

	@Override
	public void clearMainMenu() {
		mainMenuBar = null;
	}

	/**
	 * Builds the components before showing the {@code MainFrame}.
	 * As the actual building must be done on the EDT, this method
	 * can be called from a background thread.
	 */
	@Override
	public void buildStartPage() {
		if (EventQueue.isDispatchThread()) {
			// installFocusKeys acts on whatever content pane exists after build; panes installed
			// later by setContentPane do not get these keys.
			super.build();
			installFocusKeys();
			setJMenuBar(createEmptyMenuBar());
		} else {
			try {
				EventQueue.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						buildStartPage();
					}
				});
			} catch (Throwable t) {
				logger.log(Level.WARNING, "error in buildStartPage", t);
			}
		}
	}

	@Override
	public void pack() {
		// Once the frame is showing, pack and locateOnScreen do nothing, so a later layout call
		// keeps the user's size and position.
		if (!isVisible()) {
			super.pack();
		}
	}

	@Override
	protected void locateOnScreen() {
		if (!isVisible()) {
			super.locateOnScreen();
		}
	}

	public void initLayout(boolean visible) {
		// Order matters: the content is set before pack sizes the frame, and restoreState, which
		// may maximise it, runs before the frame is shown.
		createWelcomePage();
		JComponent contentPane = welcomePage;
		configureContent(contentPane);
		setContentPane(contentPane);
		pack();
		locateOnScreen();
		configureIcon();
		configureWindow();
		restoreState();
		setVisible(visible);
	}

	@Override
    protected JComponent getContentComponent() {
    	// Standalone mode shows the start page and other modes the main page; either page is built
    	// on first request.
    	if (AppContext.getInstance().isStandalone()) {
			if (startPage == null) {
				showStartPage();
			}
			return startPage;
		} else {
			if (mainPage == null) {
				setStartPageVisible(true);
			}
			return mainPage;
		}
    }
    
	private JMenuBar createEmptyMenuBar() {
    	emptyMenuBar = null;
    	return emptyMenuBar;
    }

	private JMenuBar getMainMenuBar() {
		if (mainMenuBar == null) {
			prepareMainMenu();
		}
		return mainMenuBar;
	}

	@Override
	public void showMainPage() {
		if (mainPage != null && mainPage.isVisible()) {
			return;
		}

		// get the page to be replaced
		if (AppContext.getInstance().isStandalone() && startPage != null) {
			startPage.setVisible(false);
			startPage.invalidate();
			startPage.repaint();
		}
		if (mainPage == null) {
			setStartPageVisible(true);
		}

		// The start page's tree state is saved to the same Preferences node before the main panels
		// restore theirs.
		Preferences prefs = getPreferences(); 
		    	
    	if (treeController != null) {
    		treeController.saveState(prefs);
    	}
		
		mainPage.setVisible(true);
		setContentPane(mainPage);
		setJMenuBar(getMainMenuBar());
	
    	startPanelHandler.restoreState(prefs);
		
        // Validation is deferred so that it runs after the content pane and menu bar swap has been
        // processed.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                validate();
            }
        });
	}

	@Override
	public boolean isMainPageVisible() {
		return mainPage != null && mainPage.isVisible();
	}

	@Override
	public void showStartView() {
		if (startPage != null && startPage.isVisible()) {
			return;
		}
		
		if (mainPage != null) {
			mainPage.setVisible(false);
		}
		
		if (startPage == null) {
			showStartPage();
		}
		
		// Either maximised bit counts. An extended state of MAXIMIZED_VERT alone is nonzero after
		// the mask, so the frame is maximised in both directions again after the swap.
		boolean isMaxi = (getExtendedState() & (MAXIMIZED_HORIZ | MAXIMIZED_VERT)) != 0;
		Preferences prefs = getPreferences();
		if (startPanelHandler != null) {
			startPanelHandler.saveState(prefs);
		}
		setContentPane(startPage);
		setJMenuBar(createEmptyMenuBar());
		treeController.restoreState(prefs);
		if (isMaxi) {
			setExtendedState(MAXIMIZED_HORIZ | MAXIMIZED_VERT);
		}
		
		treeController.reset();
		
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                validate();
            }
        });
		
		// The start page is made visible only after its state is restored and a validation is
		// queued.
		startPage.setVisible(true);
	}

	@Override
	public Dimension getDefaultSize() {
		return defaultSize;
	}
	
	@Override
	protected void restoreState() {
		super.restoreState();
		
		// set initial focus
		getContext().getMainModule().requestInitialFocus();
		
		Preferences prefs = getPreferences();
		// A missing key reads as the empty default, so the frame starts maximised on the first
		// run; after that the stored flag decides. With display scaling enabled, the stored flag
		// is not applied.
		if (!DisplayScale.isEnabled()) {
			if ("".equals(prefs.get("MainFrameMaximized", ""))) {
				setExtendedState(MAXIMIZED_HORIZ | MAXIMIZED_VERT);
			} else if (prefs.getBoolean("MainFrameMaximized", false)) {
				setExtendedState(MAXIMIZED_HORIZ | MAXIMIZED_VERT);
			}
		}
      
		if (startPanelHandler != null) {
			startPanelHandler.restoreState(prefs);
		}
		
		if (treeController != null) {
			treeController.restoreState(prefs);
		}
	}
    
	@Override
	public void storeState() {
		if (EventQueue.isDispatchThread()) {
			// Nothing is written while the application shuts down.
			boolean shutdown = AppContext.getInstance().isShuttingDown();
			if (!shutdown) {
				super.storeState();

				getContext().getMainModule().storeWindowState();
				Preferences prefs = getPreferences();
				prefs.putBoolean("MainFrameMaximized", isFrameMaximized());
				// Any exception here, including one from a main panel that was never built, is
				// ignored so that the tree state is still saved.
				try {
					startPanelHandler.saveState(prefs);
				} catch (Exception e) {
				}
				if (treeController != null) {
					treeController.saveState(prefs);
				}
			}
		} else {
			try {
				EventQueue.invokeAndWait(new Runnable() {
					public void run() {
						storeState();
					}
				});
			} catch (InterruptedException lie) {
				// Restores the interrupt flag that catching InterruptedException cleared.
				Thread.currentThread().interrupt();
				logger.log(Level.WARNING, "storeState interrupted", lie);
			} catch (Throwable t) {
				logger.log(Level.WARNING, "error in storeState", t);
			}
		}
	}

    
	/**
	 * Adds TAB, ENTER and SHIFT-TAB to the focus traversal keys of the content pane.
	 */
	private void installFocusKeys() {
        final Container contentPane = getContentPane();

        Set defaultForwardKeys =
                contentPane.getFocusTraversalKeys(
                    KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
        // getFocusTraversalKeys returns an unmodifiable set, so the defaults are copied before TAB
        // and ENTER are added as forward keys; SHIFT+TAB is added backward in the same way.
        Set tabForwardKeys = new HashSet(defaultForwardKeys);
        tabForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        tabForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        contentPane.setFocusTraversalKeys(
                    KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
                    tabForwardKeys);

        Set defaultBackwardKeys = 
                contentPane.getFocusTraversalKeys(
                    KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS);
        Set tabBackwardKeys = new HashSet(defaultBackwardKeys);
        tabBackwardKeys.add(
            KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_MASK));
        contentPane.setFocusTraversalKeys(
                    KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
                    tabBackwardKeys);		
	}
	
	/**
	 * Checks whether the module can be unloaded and closed.
	 * 
	 * @return true, when the module can be unloaded
	 */
	@Override
	protected boolean canClose() {
		// A veto from the superclass stops here before the module is touched. Past it, the module
		// is stopped, saved and unloaded, so a true result means it is already unloaded.
		if (!super.canClose()) {
			return false;
		}
		
		if (getContext().getMainModule() != null) {
			getContext().getMainModule().prepareClose();
			com.beltavia.app.tool.WaitCursorManager.showWaitCursorOnActiveWindow();
			try {
				getContext().getMainModule().stopEditing(true);
				getContext().getMainModule().saveState();
				getContext().getMainModule().unload();
			} finally {
				// The wait cursor is hidden even when editing, saving or unloading throws.
				com.beltavia.app.tool.WaitCursorManager.hideWaitCursorOnActiveWindow();
			}
		}
		return true;
	}

	/**
	 * Sets the application icon.
	 */
	@Override
	protected void configureIcon() {
		ImageIcon icon = Messages2.getIcon("application.icon");
		// Without an icon resource, the window keeps its default icon.
		if (icon != null) {
			WindowUtils.setImageIcon(this, icon.getImage(), icon.getImage());
		}
	}

	@Override
	public void setStandardToolbarVisible(boolean visible) {
		if (toolBar != null) {
			toolBar.setVisible(visible);
		}
	}

	/**
	 * The menu bar stays on the start page too; the tool bar holds the main commands and the
	 * time counter, above whichever page is shown.
	 */
	@Override
	public void defineMenuBarAndToolbars() {
		setJMenuBar(getMainMenuBar());
		toolBar = new ActionToolBar();
		toolBar.setFloatable(false);
		// Ids that the action manager does not know are skipped, and buttons are not focusable, so
		// clicking one leaves keyboard focus where it was.
		for (String id : TOOLBAR_ACTIONS) {
			Action action = getContext().getActionManager().getAction(id);
			if (action != null) {
				JButton button = new JButton(action);
				button.setFocusable(false);
				toolBar.add(button);
			}
		}
		toolBar.addSeparator();
		toolBar.add(getContext().getMainModule().getTimeCounter().createComponent());
		// the tax amount, at the right end; shown once the declaration's tax is calculated
		TaxAmountField taxAmount = new TaxAmountField(getContext(), true);
		taxAmount.buildLayout();
		taxAmount.setVisible(false);
		// the glue keeps room for the amount at the window's default (packed) size and gives it up
		// to the amount once it shows
		toolBar.add(new javax.swing.Box.Filler(new Dimension(0, 0), new Dimension(200, 0), new Dimension(Short.MAX_VALUE, 0)));
		toolBar.add(taxAmount);
		// closing a declaration clears the bus's listeners (InstanceContext.processTaxDeclarationClose):
		// the field listens anew for the recalculations of each declaration opened
		getContext().getMainModule().addPropertyChangeListener("document",
				event -> getContext().getApplicationEventBus().get(TaxRecalculationEvent.class).register(taxAmount));
	}

	@Override
	public void showFrame() {
		open();
	}

	/** Every page is shown below the tool bar, once there is one, and above the status bar. */
	@Override
	public void setContentPane(Container content) {
		if (toolBar == null) {
			super.setContentPane(content);
			return;
		}
		// Each call builds a new wrapper. Adding the tool bar and status bar to it removes them
		// from the previous wrapper, since a Swing component has only one parent.
		JPanel pane = new JPanel(new BorderLayout());
		pane.add(toolBar, BorderLayout.NORTH);
		pane.add(content, BorderLayout.CENTER);
		pane.add(getContext().getStatusBarPanel(), BorderLayout.SOUTH);
		super.setContentPane(pane);
	}

	@Override
	public void minimize() {
		// Minimising closes the module rather than iconifying the window.
		closeModule();
	}
	
	@Override
	public void tryCloseModule() {
		// canClose already stops, saves and unloads the module before closeModule runs.
		if (canClose()) {
			closeModule();
		}
	}

	@Override
	public InstanceContext getContext() {
		return this.context;
	}

	@Override
	public void dispose() {
		if (welcomePageBuilder != null) {
			welcomePageBuilder.clearPanel();
			welcomePageBuilder = null;
		}
		if (treeController != null) {
			treeController.dispose();
			treeController = null;
		}
		if (startPanelHandler != null) {
			startPanelHandler.dispose();
			startPanelHandler = null;
		}
		emptyMenuBar = null;
		startPage = null;
		mainMenuBar = null;
		mainPage = null;
		welcomePage = null;
		// The context is disposed last, after the frame itself, and left null, so getContext
		// returns null afterwards.
		super.dispose();
		removeAll();
		if (context != null) {
			context.dispose();
			context = null;
		}
	}

	/**
	 * Closes the module. The work is done on the event dispatch thread.
	 */
	@Override
	public void closeModule() {
		if (EventQueue.isDispatchThread()) {
			logger.info("Close module '" + com.beltavia.app.tool.WorkbenchHelper.getContext().getModuleName() + "'.");
			if (getContext().getMainModule() != null) {
				getContext().getMainModule().stopEditing(true);
				getContext().getMainModule().saveState();
			}
			beforeClose();
			// On the non-exiting path, the frame stores its state before the main panel holder is
			// disposed and the tree controller is dropped, so both still save.
			if (exitOnClose) {
				super.closeModule();
			} else {
				getContext().getMainModule().release();
				storeState();
				if (startPanelHandler != null) {
					startPanelHandler.dispose();
					startPanelHandler = null;
				}
				treeController = null;
				setVisible(false);
				KeyboardFocusManager kbf =
						KeyboardFocusManager.getCurrentKeyboardFocusManager();
				kbf.clearGlobalFocusOwner();
				setFocusable(false);

				if (getContext().getMainModule().isTaxCalcComponentLoaded()) {
					try {
						getContext().getMainModule().getTaxCalcComponent().getComponentProcessor().notifyClosed();
					} catch (Throwable t) {
						logger.log(Level.SEVERE, "TaxCalcComponent.notifyClosed() failed.", t);
					}
				}
				// The tax manager is fetched before dispose, which disposes the context and sets
				// it to null, and it is notified only after the frame is gone.
				IDocumentListener dispatcher = getContext().getTaxManager(); 
				dispose();
				try {
					dispatcher.notifyClosed();
				} catch (Throwable t) {
					logger.log(Level.SEVERE, "notifyCloseFrame failed.", t);
				}
			}
		} else { 
			try {
				EventQueue.invokeAndWait(new Runnable() {
					public void run() {
						closeModule();
					}
				});
			} catch (Throwable t) {
				logger.log(Level.WARNING, "error in exitApplication", t);
			}
		}
	}

	/**
	 * Revalidates the frame if it has just been resized, then paints it.
	 */
	@Override
	public void paint(Graphics g) {
		revalidateIfResized(this);
		super.paint(g);
	}
  
	/**
	 * Checks and ensures that the window is validated if and only if it has
	 * just been resized.
	 * 
	 * @param window  the window to be checked
	 */
	public static void revalidateIfResized(Window window) {
		if (!window.isShowing())
			return;
		// For a JFrame, the first child is its root pane, which fills the area inside the insets.
		Component[] components = window.getComponents();
		if (components.length == 0)
			return;

		Component component = components[0];
		Insets insets = window.getInsets();
		Dimension windowSize = window.getSize();
		// Example: an 800 by 600 window with insets of 30 at the top and 8 elsewhere leaves 784 by
		// 562; a first child of any other size triggers invalidate and validate.
		windowSize.width -= insets.left + insets.right;
		windowSize.height -= insets.top + insets.bottom;

		if (!windowSize.equals(component.getSize())) {
			window.invalidate();
			window.validate();
		}
	}

	
	@Override
	public void detachViews() {
		// Only a ViewPanelState holder has views to detach; for any other holder nothing happens.
		if (startPanelHandler instanceof ViewPanelState) {
			((ViewPanelState) startPanelHandler).detachViews();
		}
	}
	
	@Override
	public JFrame asFrame() {
		return this;
	}
	
	public boolean allowWindowEvent(WindowEvent evt) {
		// Only closing events are checked, first against the animation guard and then against the
		// window blocker; every other event passes.
		if (null != evt.getWindow() && WindowEvent.WINDOW_CLOSING == evt.getID()) {
			if (AnimationGuard.getInstance().isBlocking(evt)) {
				logger.log(Level.INFO, "Can't close window during animation");
				return false;
			}
			if (WindowBlocker.getInstance().isBlocking(evt)) {
				logger.log(Level.INFO, "Can't close window when being blocked");
				return false;
			}
		}
			
		return true;
	}

}
