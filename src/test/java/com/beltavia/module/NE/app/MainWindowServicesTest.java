/*
 * Starts the program through TaxApplication.start and checks services of the main window, each
 * test with its own instance. start flushes the event queue twice, so work queued by the start,
 * and work that this work queued in turn, has run before the window is examined. Actions run
 * through ProgramCommands, and the dialogs they open are found with waitForDialog. The download
 * test runs a local HttpServer on a free port, with one path answering 404 and one held open by a
 * latch. It drives DownloadDialog objects directly. The tests that move the tree or set a language
 * restore those settings in finally blocks, because both are stored across starts.
 */
package com.beltavia.module.NE.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.beltavia.module.NE.app.ProgramCommands.command;
import static com.beltavia.module.NE.app.ProgramCommands.commandLater;
import static unnamed.ComponentSearch.find;

import java.awt.Component;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Path;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import com.beltavia.app.tool.FileDocumentListener;
import com.beltavia.app.tool.TaxInstanceContext;
import com.beltavia.app.tool.WorkbenchHelper;
import com.jgoodies.splash.Splash;
import com.sun.net.httpserver.HttpServer;

import unnamed.ClosesWindows;
import unnamed.ComponentSearch;
import unnamed.DownloadDialog;
import unnamed.Downloader;
import unnamed.InstallerHandler;
import unnamed.Messages2;
import unnamed.SplashWindowProvider;
import unnamed.StatusBarPanel;

/**
 * The services of the main window, from the program's start: the splash, the status bar, the tax
 * instructions command, the outline on either side, the time counter, a failed update download and
 * the language of the preferences.
 */
@ExtendWith(ClosesWindows.class)
class MainWindowServicesTest {

	@TempDir
	Path folder;

	private TaxInstanceContext context;

	/**
	 * The second empty task catches tasks queued by those the first one waited for.
	 */
	private void start() throws Exception {
		context = TaxApplication.start(null);
		SwingUtilities.invokeAndWait(() -> { });
		SwingUtilities.invokeAndWait(() -> { });
	}

	private JFrame frame() {
		return context.getMainFrame().asFrame();
	}

	@Test
	void splashShowsUntilTheWindowShows() throws Exception {
		// A task queued first blocks the event thread until the latch opens, so the main window
		// cannot appear while the splash is checked.
		CountDownLatch held = new CountDownLatch(1);
		SwingUtilities.invokeLater(() -> {
			try {
				held.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		context = TaxApplication.start(null);
		JFrame splash = ((SplashWindowProvider) Splash.getProvider()).getSplashFrame();
		assertTrue(splash.isShowing());
		// Releasing the event thread lets the queued start work run; the two flushes then let the
		// frame show and the splash be disposed.
		held.countDown();
		SwingUtilities.invokeAndWait(() -> { });
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue(frame().isShowing());
		assertFalse(splash.isDisplayable());
	}

	@Test
	void statusBarAtTheBottomShowsTheFileOnceSaved() throws Exception {
		start();
		// New declaration, then its file, then save, so the status bar has a path to show.
		command(context, "newDocument");
		File file = folder.resolve("mine.tax").toFile();
		context.getMainModule().getTaxManager().callDocumentManager(FileDocumentListener.SET_FILE, new Object[] { file });
		command(context, "save");
		StatusBarPanel bar = find(frame().getContentPane(), StatusBarPanel.class);
		assertTrue(bar.isShowing());
		// The bar's bottom edge equals the content pane's height, so nothing lies below it.
		assertEquals(frame().getContentPane().getHeight(), bar.getY() + bar.getHeight());
		// The data path label is a direct child of the status bar.
		assertSame(bar, context.getMainModule().getDataPathLabel().getParent());
		assertEquals(file.toString(), context.getMainModule().getDataPathLabel().getText());
	}

	@Test
	void taxInstructionsSayTheyAreNotAvailable() throws Exception {
		start();
		// Queued, because the message is a modal dialog.
		commandLater(context, "helpTaxInstructions");
		JDialog message = ComponentSearch.waitForDialog("tax instructions said nothing");
		// The expected text comes from Messages2, not from a literal, so the check holds in any
		// language.
		assertEquals(Messages2.getText("Framework", "Message.NotAvailable.text"),
				find(message.getContentPane(), JOptionPane.class).getMessage());
	}

	/** The width of the tree's pane, checked to be on the side the module says. */
	private int treeWidth() throws Exception {
		// Validates first so the split pane's sizes match the current layout.
		SwingUtilities.invokeAndWait(() -> frame().validate());
		JSplitPane split = find(frame().getContentPane(), JSplitPane.class);
		boolean left = context.getMainModule().isTreeAtLeft();
		Component tree = left ? split.getLeftComponent() : split.getRightComponent();
		// The tree pane on the module's side must be a scroll pane whose view is the form tree
		// itself.
		assertTrue(((JScrollPane) tree).getViewport().getView() == context.getMainModule().getFormTree());
		// For example, a split of 1000 with a tree of 212 leaves 788, which is more than 500.
		assertTrue(split.getWidth() - tree.getWidth() > split.getWidth() / 2, "the form has the most room");
		return tree.getWidth();
	}

	@Test
	void outlineKeepsItsWidthOnEitherSideAndAfterARestart() throws Exception {
		start();
		boolean left = context.getMainModule().isTreeAtLeft();
		// A fixed 1000 by 700 window makes the divider positions reproducible.
		SwingUtilities.invokeAndWait(() -> frame().setSize(1000, 700));
		command(context, "newDocument");
		// the tree dragged wider than it starts
		JSplitPane split = find(frame().getContentPane(), JSplitPane.class);
		// Puts the divider 212 pixels from the tree's edge, so split.getWidth() - 212 when the
		// tree is on the right.
		SwingUtilities.invokeAndWait(() -> split.setDividerLocation(left ? 212 : split.getWidth() - 212));
		int width = treeWidth();
		// Despite its name, treePositionLeft moves the tree to the other side, as the next check
		// shows; the width must survive each move.
		command(context, "treePositionLeft");
		assertEquals(!left, context.getMainModule().isTreeAtLeft());
		assertEquals(width, treeWidth());
		command(context, "treePositionLeft");
		assertEquals(width, treeWidth());
		// The third move leaves the tree on the side opposite to where it started; storeState
		// saves that before the window goes.
		command(context, "treePositionLeft");
		SwingUtilities.invokeAndWait(() -> ((unnamed.MainFrame) frame()).storeState());
		SwingUtilities.invokeAndWait(() -> frame().dispose());
		try {
			// The restarted window must read back the stored side and width.
			start();
			command(context, "newDocument");
			assertEquals(!left, context.getMainModule().isTreeAtLeft());
			assertEquals(width, treeWidth());
		} finally {
			// Moves the tree back to its starting side and stores that, so later runs begin as
			// this one did.
			command(context, "treePositionLeft");
			SwingUtilities.invokeAndWait(() -> ((unnamed.MainFrame) frame()).storeState());
		}
	}

	@Test
	void timeCounterStopsAndIsClearedOnClose() throws Exception {
		start();
		// The text field inside a component the time counter creates; the test reads the time from
		// it.
		JTextField time = find(context.getMainModule().getTimeCounter().createComponent(), JTextField.class);
		command(context, "newDocument");
		command(context, "timeCounterStart");
		// 1.2 seconds makes sure a full second has passed before the event queue is flushed and
		// the text read.
		Thread.sleep(1200);
		SwingUtilities.invokeAndWait(() -> { });
		assertFalse("000:00:00".equals(time.getText()));
		// After the close, a further wait shows that the counter has stopped at zero rather than
		// restarted.
		command(context, "closeDocument");
		Thread.sleep(1200);
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals("000:00:00", time.getText());
		int textWidth = time.getFontMetrics(time.getFont()).stringWidth(time.getText());
		// The preferred width minus the insets must fit the text, so "000:00:00" is never clipped.
		assertTrue(time.getPreferredSize().width - time.getInsets().left - time.getInsets().right >= textWidth);
	}

	@Test
	void failedUpdateDownloadShowsItsErrorAndCancelClosesTheDialog() throws Exception {
		// Port 0 lets the system pick a free port; download reads it back from getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/update/missing.bin", exchange -> {
			// Length -1 sends the 404 with no body.
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
		});
		CountDownLatch stalled = new CountDownLatch(1);
		// This handler holds its exchange until the finally block opens the latch, so the download
		// is still running when it is cancelled.
		server.createContext("/update/slow.bin", exchange -> {
			try {
				stalled.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			exchange.close();
		});
		// A cached pool gives each held exchange its own thread, so the stalled handlers cannot
		// delay the 404.
		server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		server.start();
		try {
			DownloadDialog failed = download(server, "/update/missing.bin");
			JOptionPane message = null;
			// Polls for up to 400 × 25 ms, ten seconds, for a showing dialog other than the
			// download dialog.
			for (int i = 0; i < 400 && message == null; i++) {
				Thread.sleep(25);
				for (java.awt.Window window : java.awt.Window.getWindows()) {
					if (window instanceof JDialog && window.isShowing() && window != failed) {
						message = find(((JDialog) window).getContentPane(), JOptionPane.class);
					}
				}
			}
			// The error message must name the path that failed.
			assertTrue(String.valueOf(message.getMessage()).contains("/update/missing.bin"));
			JOptionPane shown = message;
			// Setting the pane's value closes the message, after which the failed download dialog
			// must close too.
			SwingUtilities.invokeAndWait(() -> shown.setValue(JOptionPane.OK_OPTION));
			waitUntilClosed(failed);

			DownloadDialog slow = download(server, "/update/slow.bin");
			ComponentSearch.waitForDialog("the download did not show");
			// The dialog's first button cancels the download.
			SwingUtilities.invokeAndWait(() -> find(slow.getContentPane(), JButton.class).doClick());
			waitUntilClosed(slow);

			// the window's close control cancels the download as the button does
			DownloadDialog closed = download(server, "/update/slow.bin");
			ComponentSearch.waitForDialog("the download did not show");
			// WINDOW_CLOSING is dispatched as the window's close control would send it.
			SwingUtilities.invokeAndWait(() -> closed.dispatchEvent(new java.awt.event.WindowEvent(closed, java.awt.event.WindowEvent.WINDOW_CLOSING)));
			waitUntilClosed(closed);
			assertTrue(closed.isCancelled());
		} finally {
			// Opening the latch lets the held handlers return before the server stops.
			stalled.countDown();
			server.stop(0);
		}
	}

	private static DownloadDialog download(HttpServer server, String path) throws Exception {
		URL address = new URL("http://localhost:" + server.getAddress().getPort() + path);
		DownloadDialog[] dialog = new DownloadDialog[1];
		// Each dialog gets a new context and Downloader, with an installer pointing at the local
		// URL and no checksum.
		SwingUtilities.invokeAndWait(() -> dialog[0] = new DownloadDialog(new TaxInstanceContext(), new Downloader(),
				new InstallerHandler() {
					public URL getInstallerUrl() {
						return address;
					}

					public String getChecksum() {
						return null;
					}
				}));
		// startDownload is only queued, so the caller continues while the dialog runs.
		SwingUtilities.invokeLater(() -> dialog[0].startDownload());
		return dialog[0];
	}

	private static void waitUntilClosed(JDialog dialog) throws Exception {
		// Waits for up to 200 × 25 ms, five seconds.
		for (int i = 0; i < 200 && dialog.isDisplayable(); i++) {
			Thread.sleep(25);
		}
		assertFalse(dialog.isDisplayable());
	}

	@Test
	void preferencesPreselectTheStoredLanguageEachTime() throws Exception {
		Locale before = Locale.getDefault();
		start();
		try {
			// The stored de_CH differs from the default fr_CH, so a correct preselection can only
			// come from the stored setting.
			WorkbenchHelper.setStoredLanguage("de_CH");
			Locale.setDefault(new Locale("fr", "CH"));
			// Opened twice, because the second opening must preselect the stored language again.
			for (int opening = 0; opening < 2; opening++) {
				commandLater(context, "openPreferences");
				JDialog dialog = ComponentSearch.waitForDialog("no preferences");
				SwingUtilities.invokeAndWait(() -> {
					assertEquals(new Locale("de", "CH"), find(dialog.getContentPane(), JComboBox.class).getSelectedItem());
					find(dialog.getContentPane(), JOptionPane.class).setValue(JOptionPane.OK_OPTION);
				});
				SwingUtilities.invokeAndWait(() -> { });
			}
		} finally {
			// Stores an empty language and restores the saved default locale, so later tests do
			// not inherit de_CH.
			WorkbenchHelper.setStoredLanguage("");
			Locale.setDefault(before);
		}
	}
}
