/*
 * Starts the program through TaxApplication.start and checks what a window job leaves for the next
 * start: the window bounds stored on exit, the preferred language and context help text. It also
 * covers the start page, the debug export of the domain model, the view commands and the password
 * of the declarations database. start flushes the event queue twice, disposes any dialogs shown,
 * then sleeps and flushes again, so the tests see a settled window. The after-each close disposes
 * dialogs and the frame. Tests that restart call close themselves between the two starts.
 */
package com.beltavia.module.NE.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.beltavia.module.NE.app.ProgramCommands.command;
import static com.beltavia.module.NE.app.ProgramCommands.commandLater;
import static unnamed.ComponentSearch.find;
import static unnamed.ComponentSearch.findAll;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.nio.file.Path;
import java.security.Permission;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.beltavia.app.tool.MainControllerImpl;
import com.beltavia.app.tool.TaxInstanceContext;
import com.beltavia.app.tool.WorkbenchHelper;

import unnamed.ComponentSearch;
import unnamed.ActionToolBar;
import unnamed.AppContext;
import unnamed.ContextHelpEditor;
import unnamed.ContextHelpView;
import unnamed.DomainModel;
import unnamed.DomainModelLoader2;
import unnamed.TaxRatesFactory;

/**
 * Starts the program as main() does (under Xvfb) and runs the jobs of the window through its
 * commands: the start, exit with the window's place, the language of the preferences, the
 * password of the declarations' database.
 */
class TaxApplicationTest {

	private TaxInstanceContext context;

	private TaxInstanceContext start() throws Exception {
		context = TaxApplication.start(null);
		SwingUtilities.invokeAndWait(() -> { });
		SwingUtilities.invokeAndWait(() -> { });
		// Disposes any dialogs the start has shown, so they cannot stand in front of the window
		// under test.
		closeDialogs();
		// the window system has shown the window before the test moves it
		Thread.sleep(500);
		SwingUtilities.invokeAndWait(() -> { });
		return context;
	}

	private JFrame frame() {
		return context.getMainFrame().asFrame();
	}

	/**
	 * Only showing dialogs are disposed; frames are left for close.
	 */
	private static void closeDialogs() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					window.dispose();
				}
			}
		});
	}

	@AfterEach
	void close() throws Exception {
		closeDialogs();
		// Guards against a test that failed before start or a start that built no frame.
		if (context != null && context.getMainFrame() != null && context.getMainFrame().asFrame() != null) {
			SwingUtilities.invokeAndWait(() -> {
				// Skips a frame that is already gone, for example after the exit command.
				if (frame().isDisplayable()) {
					frame().dispose();
				}
			});
		}
	}

	@Test
	void startShowsTheStartPageWithMenuBarAndToolBar() throws Exception {
		start();
		assertTrue(frame().isShowing());
		assertTrue(frame().getJMenuBar().getMenuCount() >= 4);
		assertEquals(AppContext.getInstance().getModuleName(), "NE");
		// the start has set the tax data that the instance's calculation services read
		assertEquals(2016, TaxRatesFactory.getTaxRates(2016).getSteuerjahr());
		ActionToolBar toolBar = find(frame().getContentPane(), ActionToolBar.class);
		assertNotNull(toolBar);
		assertTrue(toolBar.isVisible());
		// The tool bar's first component is a button bound to the newDocument action.
		AbstractButton first = (AbstractButton) toolBar.getComponent(0);
		assertEquals(context.getActionManager().getAction("newDocument"), first.getAction());
		// the start page offers the same command below the tool bar
		Container page = (Container) frame().getContentPane().getComponent(1);
		AbstractButton onPage = find(page, AbstractButton.class);
		assertEquals(context.getActionManager().getAction("newDocument"), onPage.getAction());
	}

	@Test
	void exitStoresTheWindowPlaceThatTheNextStartRestores() throws Exception {
		start();
		Rectangle place = new Rectangle(40, 30, 520, 410);
		// the window system may still move the new window once: set the place until it stays
		for (int tries = 0; tries < 20; tries++) {
			SwingUtilities.invokeAndWait(() -> {
				frame().setExtendedState(JFrame.NORMAL);
				frame().setBounds(place);
			});
			Thread.sleep(250);
			SwingUtilities.invokeAndWait(() -> { });
			// Stops once the bounds stay at place; otherwise it tries at most 20 times, 250 ms
			// apart.
			if (place.equals(frame().getBounds())) {
				break;
			}
		}
		SecurityManager before = System.getSecurityManager();
		// checkExit throws, so the exit command's call to System.exit cannot end the test JVM; the
		// empty checkPermission lets every other check pass.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("the test goes on");
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		JFrame closed = frame();
		try {
			command(context, "exitWithLabel");
		} finally {
			// The earlier security manager is restored whatever the command throws.
			System.setSecurityManager(before);
		}
		// The exit command has disposed the window it closed.
		assertFalse(closed.isDisplayable());

		start();
		// Gives the restarted window up to 20 × 250 ms to reach the stored bounds.
		for (int tries = 0; tries < 20 && !place.equals(frame().getBounds()); tries++) {
			Thread.sleep(250);
		}
		assertEquals(place, frame().getBounds());
	}

	@Test
	void languageChosenInThePreferencesHoldsAtTheNextStart() throws Exception {
		Locale before = Locale.getDefault();
		start();
		try {
			commandLater(context, "openPreferences");
			JDialog dialog = ComponentSearch.waitForDialog("no dialog opened");
			SwingUtilities.invokeAndWait(() -> {
				// Chooses de_CH and confirms with OK, as a user would.
				find(dialog.getContentPane(), JComboBox.class).setSelectedItem(new Locale("de", "CH"));
				find(dialog.getContentPane(), JOptionPane.class).setValue(JOptionPane.OK_OPTION);
			});
			close();
			// English is set as the default, so de_CH after the restart can only come from the
			// stored preference.
			Locale.setDefault(Locale.ENGLISH);

			start();
			assertEquals(new Locale("de", "CH"), Locale.getDefault());
		} finally {
			WorkbenchHelper.setStoredLanguage("");
			Locale.setDefault(before);
		}
	}

	@Test
	void helpWrittenInTheContextHelpEditorIsReadAgainAtTheNextStart() throws Exception {
		start();
		// The file the help for GH is written to; it and its folder are deleted afterwards, and
		// the folder only if it is empty.
		File written = new File(context.getContextHelp().getDisplayName("GH", false));
		try {
			SwingUtilities.invokeAndWait(() -> {
				// Selects the help item for GH and income before the editor opens.
				context.getContextHelp().setItem("GH", "income", "GH", null);
				ContextHelpView editor = context.getContextHelpEditor();
				editor.show();
				// The third and fourth text components of the editor take the title and the text.
				List<JTextComponent> fields = findAll(editor.getComponent(), JTextComponent.class);
				fields.get(2).setText("Income");
				fields.get(3).setText("All income of the year.");
				assertTrue(((ContextHelpEditor) editor).save());
			});
			close();

			start();
			// After the restart, the same item must read the text saved before.
			context.getContextHelp().setItem("GH", "income", "GH", null);
			assertEquals("All income of the year.", context.getContextHelp().getCurrentItem().getText());
		} finally {
			written.delete();
			written.getParentFile().delete();
		}
	}

	@Test
	void debugExportWritesTheDomainModelInEffect(@TempDir Path folder) throws Exception {
		start();
		// Puts a domain model parsed from /tables/base.xml in effect, so the export has a known
		// model to write.
		context.setDomainModel(new DomainModelLoader2().parseUrl(getClass().getResource("/tables/base.xml"), true));
		File target = folder.resolve("model.xml").toFile();
		// Queued, because the command asks for the target file in a modal file chooser.
		commandLater(context, "exportEffectiveDomainModel");
		JDialog dialog = ComponentSearch.waitForDialog("no dialog opened");
		SwingUtilities.invokeAndWait(() -> {
			JFileChooser chooser = find(dialog.getContentPane(), JFileChooser.class);
			chooser.setSelectedFile(target);
			// approveSelection acts as pressing the chooser's save button.
			chooser.approveSelection();
		});
		SwingUtilities.invokeAndWait(() -> { });

		DomainModel written = new DomainModelLoader2().parseUrl(target.toURI().toURL(), true);
		// The id and the structure size of the written model must match the model in effect.
		assertEquals(context.getDomainModel().getId(), written.getId());
		assertEquals(context.getDomainModel().getStructure().size(), written.getStructure().size());
	}

	@Test
	void viewCommandsZoomAndMoveTheTree() throws Exception {
		start();
		command(context, "viewZoomIn");
		assertEquals(125, context.getZoom().getSteps());
		command(context, "viewFitWidth");
		assertEquals(3, context.getZoom().getZoomType());

		com.beltavia.app.tool.MainFrame module = (com.beltavia.app.tool.MainFrame) context.getMainModule();
		boolean right = module.isTreePositionRight();
		// The action switches the tree to the other side whatever its name says, as the next check
		// shows.
		command(context, "treePositionLeft");
		assertEquals(!right, module.isTreePositionRight());
		// the View menu offers the other side now
		boolean switched = false;
		for (int m = 0; m < frame().getJMenuBar().getMenuCount(); m++) {
			javax.swing.JMenu menu = frame().getJMenuBar().getMenu(m);
			// Menus that are null and items that are null, such as separators, are skipped.
			for (int i = 0; menu != null && i < menu.getItemCount(); i++) {
				switched |= menu.getItem(i) != null && menu.getItem(i).getAction() == context.getActionManager()
						.getAction(right ? "treePositionLeft" : "treePositionRight");
			}
		}
		assertTrue(switched);
		// Switches back, so the stored side is the one the test started with.
		command(context, "treePositionLeft");
	}

	@Test
	void passwordOpensTheDeclarationsDatabaseAndAWrongOneIsRefused() throws Exception {
		start();
		MainControllerImpl controller = (MainControllerImpl) context.getMainController();
		// The database file sits in the program's data directory.
		File database = new File(AppContext.getInstance().getDataDirectory(), "declarations.mv.db");
		try {
			// The first password creates the database file; the same password is then accepted
			// again and a different one refused.
			assertTrue(controller.checkPassword("first secret"));
			assertTrue(database.isFile());
			assertTrue(controller.checkPassword("first secret"));
			assertFalse(controller.checkPassword("another one"));
		} finally {
			// Removes the database and its trace file, so each run starts without a database.
			database.delete();
			new File(AppContext.getInstance().getDataDirectory(), "declarations.trace.db").delete();
		}
	}
}
