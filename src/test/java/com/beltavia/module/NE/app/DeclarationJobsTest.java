/*
 * Drives the running program through its named commands and dialogs to test the declaration life
 * cycle. This covers creating, saving, closing and reopening a declaration; starting with a file;
 * rejecting a file that is no declaration; opening a module from the administration window;
 * filling test values; timing work; and importing a previous year. Each test starts the program
 * itself, and newDeclarationSavedTo builds the saved file that several tests reuse. Where a step
 * opens a dialog, it is started with commandLater or invokeLater so that this thread can wait for
 * the dialog through ComponentSearch and answer it on the event thread.
 */
package com.beltavia.module.NE.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.beltavia.module.NE.app.ProgramCommands.command;
import static com.beltavia.module.NE.app.ProgramCommands.commandLater;

import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.prefs.Preferences;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import com.beltavia.app.tool.FileDocumentListener;
import com.beltavia.app.tool.MainActions;
import com.beltavia.app.tool.MainControllerImpl;
import com.beltavia.app.tool.TaxInstanceContext;
import com.beltavia.app.tool.WorkbenchHelper;

import unnamed.ClosesWindows;
import unnamed.ComponentSearch;
import unnamed.Document2;
import unnamed.DocumentPart;

/**
 * The declaration jobs of the running program, through its commands: a new NE 2016 declaration,
 * saved to a file, closed, opened again; a previous year's file imported with the import options
 * asked.
 */
@ExtendWith(ClosesWindows.class)
class DeclarationJobsTest {

	@TempDir
	Path folder;

	private TaxInstanceContext context;

	private MainActions module() {
		return context.getMainModule();
	}

	/**
	 * The two empty invokeAndWait calls let event-thread work queued during start run; the second
	 * round also runs tasks that the first round posted.
	 */
	private void start() throws Exception {
		context = TaxApplication.start(null);
		SwingUtilities.invokeAndWait(() -> { });
		SwingUtilities.invokeAndWait(() -> { });
	}

	/** Makes a declaration holding a value and saves it to the file, through the commands. */
	private void newDeclarationSavedTo(File file) throws Exception {
		command(context, "newDocument");
		Document2 declaration = module().getTaxData();
		// 5400.5 is the value that later tests read back after an open, a start with the file, or
		// an import.
		declaration.getAdminForm().getDeclaration().setValue(5400.5);
		declaration.setModified(true);
		// The file is set through the document manager before saving, so the plain save command
		// can run synchronously and write there.
		module().getTaxManager().callDocumentManager(FileDocumentListener.SET_FILE, new Object[] { file });
		command(context, "save");
	}

	@Test
	void newDeclarationIsSavedClosedAndOpenedAgain() throws Exception {
		start();
		File file = folder.resolve("mine.tax").toFile();

		newDeclarationSavedTo(file);
		// The new document comes from the NE module's classes.
		assertTrue(module().getTaxData().getClass().getName().startsWith("com.beltavia.module.NE."));
		assertTrue(context.getMainFrame().isMainPageVisible());
		assertTrue(file.length() > 0);
		assertFalse(module().getTaxData().isModified());
		// The saved declaration is no longer modified, so this second newDocument replaces it
		// without a question, and the new declaration has no file yet.
		command(context, "newDocument");
		assertNull(module().getTaxManager().callDocumentManager(FileDocumentListener.GET_FILE, null));

		command(context, "closeDocument");
		assertNull(module().getTaxDeclaration());
		assertFalse(context.getMainFrame().isMainPageVisible());
		assertFalse(context.getMainFrame().asFrame().getTitle().startsWith("mine.tax"));

		// open runs on the event thread, and any exception it throws is rethrown as an
		// AssertionError so that a failed open fails the test.
		SwingUtilities.invokeAndWait(() -> {
			try {
				((com.beltavia.app.tool.MainFrame) module()).open(file);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		assertEquals(5400.5, module().getTaxData().getAdminForm().getDeclaration().getDoubleValue());
		assertEquals("mine.tax", module().getTaxData().getFileName());
		assertTrue(context.getMainFrame().asFrame().getTitle().startsWith("mine.tax"));
	}

	@Test
	void aChangedDeclarationIsNotReplacedWithoutAsking() throws Exception {
		start();
		command(context, "newDocument");
		Document2 changed = module().getTaxData();
		changed.setModified(true);
		commandLater(context, "newDocument");
		JDialog question = ComponentSearch.waitForDialog("the import options were not asked");
		// The option pane is the first child of the dialog's content pane; setting its value to
		// CANCEL_OPTION answers the question as the user would, and the same declaration object
		// must remain.
		SwingUtilities.invokeAndWait(() -> ((JOptionPane) question.getContentPane().getComponent(0)).setValue(JOptionPane.CANCEL_OPTION));
		SwingUtilities.invokeAndWait(() -> { });
		assertSame(changed, module().getTaxData());
	}

	@Test
	void aFileGivenAtTheStartIsOpenedAndShown() throws Exception {
		start();
		File file = folder.resolve("start.tax").toFile();
		newDeclarationSavedTo(file);
		// The first frame is disposed before a second start opens the saved file.
		SwingUtilities.invokeAndWait(() -> context.getMainFrame().asFrame().dispose());

		context = TaxApplication.start(file);
		SwingUtilities.invokeAndWait(() -> { });
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue(context.getMainFrame().isMainPageVisible());
		assertEquals(5400.5, module().getTaxData().getAdminForm().getDeclaration().getDoubleValue());
		assertEquals("start.tax", module().getTaxData().getFileName());
	}

	@Test
	void aFileThatIsNoDeclarationLeavesTheOpenDeclarationItsFile() throws Exception {
		start();
		File file = folder.resolve("mine.tax").toFile();
		newDeclarationSavedTo(file);
		File note = Files.writeString(folder.resolve("note.txt"), "no declaration").toFile();
		// Opening a text file must throw, and the declaration's file must stay the one saved
		// before.
		SwingUtilities.invokeAndWait(() -> assertThrows(Exception.class, () -> ((com.beltavia.app.tool.MainFrame) module()).open(note)));
		assertEquals(file, module().getTaxManager().callDocumentManager(FileDocumentListener.GET_FILE, null));
	}

	@Test
	void theAdministrationWindowListsTheModulesAndOpensOne() throws Exception {
		start();
		command(context, "newDocument");
		commandLater(context, "showAdministration");
		JDialog window = ComponentSearch.waitForDialog("the import options were not asked");
		SwingUtilities.invokeAndWait(() -> {
			JList<?> modules = ComponentSearch.find(window, JList.class);
			// Selects the entry whose code is GH; if several entries matched, the last one would
			// stay selected.
			for (int i = 0; i < modules.getModel().getSize(); i++) {
				if ("GH".equals(((DocumentPart) modules.getModel().getElementAt(i)).getCode())) {
					modules.setSelectedIndex(i);
				}
			}
			assertTrue(modules.getModel().getSize() > 1);
			ComponentSearch.findButton(window, "Open").doClick();
		});
		// Lets the work posted by the Open button run before the window and the navigator are
		// checked.
		SwingUtilities.invokeAndWait(() -> { });
		assertFalse(window.isShowing());
		assertEquals("GH", context.getNavigator().getSelected().getId());
	}

	@Test
	void runTestsFillsTheDeclarationWithTestValues() throws Exception {
		start();
		command(context, "newDocument");
		Document2 declaration = module().getTaxData();
		command(context, "runTests");
		// The test values are polled for up to 10 seconds, draining the event queue in each round,
		// until the WH field has a value.
		long end = System.currentTimeMillis() + 10000;
		while (declaration.getFormValue("WH", 0, "common_ASSET_MANAGEMENT_COSTS").isEmpty() && System.currentTimeMillis() < end) {
			SwingUtilities.invokeAndWait(() -> { });
			Thread.sleep(20);
		}
		assertFalse(declaration.getFormValue("WH", 0, "common_ASSET_MANAGEMENT_COSTS").isEmpty());
		assertFalse(declaration.getFormValue("GH", 0, "cantonal_MAIN_EMPLOYMENT_INCOME_P1").isEmpty());
		assertTrue(declaration.isModified());
	}

	@Test
	void theTimeCounterShowsTheTimeSpentOnTheDeclaration() throws Exception {
		start();
		command(context, "newDocument");
		command(context, "timeCounterStart");
		// About 2.3 seconds pass between start and stop; the stored value is cut to whole seconds,
		// for example 2, which the frame must show as 000:00:02.
		Thread.sleep(2300);
		command(context, "timeCounterStop");

		long seconds = (long) module().getTaxData().getAdminForm().getDeclaration().getDoubleValue();
		assertTrue(seconds >= 2);
		assertTrue(shows(context.getMainFrame().asFrame(), String.format("000:00:%02d", seconds)));
	}

	private static boolean shows(Container root, String text) {
		// True when any text field in the tree holds exactly the given text.
		return ComponentSearch.find(root, c -> c instanceof JTextField && text.equals(((JTextField) c).getText())) != null;
	}

	@Test
	void previousYearIsImportedWithTheOptionsAsked() throws Exception {
		// The import options live in this node; clearing it first means the dialog is asked rather
		// than skipped by an earlier choice, and it is cleared again at the end.
		Preferences options = WorkbenchHelper.getModulePreferences().node("DataImportOptions2016");
		options.clear();
		start();
		File previous = folder.resolve("2015.tax").toFile();
		newDeclarationSavedTo(previous);
		Document2 before = module().getTaxData();

		MainControllerImpl controller = (MainControllerImpl) context.getMainController();
		// importPreviousYear is posted to the event thread so that this thread stays free to
		// answer its dialog.
		SwingUtilities.invokeLater(() -> controller.importPreviousYear(previous));
		JDialog dialog = ComponentSearch.waitForDialog("the import options were not asked");
		SwingUtilities.invokeAndWait(() -> {
			JCheckBox skip = (JCheckBox) ComponentSearch.findButton(dialog, "Do not ask again");
			// Ticking Do not ask again is what sets the skipDialog preference checked below.
			skip.setSelected(true);
			ComponentSearch.findButton(dialog, "Continue").doClick();
		});
		SwingUtilities.invokeAndWait(() -> { });

		Document2 imported = module().getTaxData();
		// The import gives a new declaration that holds the saved value, is marked modified and
		// has no file.
		assertNotSame(before, imported);
		assertEquals(5400.5, imported.getAdminForm().getDeclaration().getDoubleValue());
		assertTrue(imported.isModified());
		assertNull(module().getTaxManager().callDocumentManager(FileDocumentListener.GET_FILE, null));
		assertTrue(options.getBoolean("skipDialog", false));
		options.clear();
	}
}
