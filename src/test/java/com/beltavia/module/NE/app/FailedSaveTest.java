/*
 * Starts the program, creates a declaration and saves it to a file in a temporary folder, then
 * uses Save as to aim at a file inside a folder that does not exist. The test picks that file in
 * the chooser dialog and checks the error message. It then confirms that the window title and the
 * declaration's file are still those of the first save.
 */
package com.beltavia.module.NE.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static com.beltavia.module.NE.app.ProgramCommands.commandLater;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import com.beltavia.app.tool.FileDocumentListener;
import com.beltavia.app.tool.TaxInstanceContext;

import unnamed.ClosesWindows;
import unnamed.ComponentSearch;

/** Save as into a folder that does not exist says so and keeps the declaration's file and title. */
@ExtendWith(ClosesWindows.class)
class FailedSaveTest {

	@TempDir
	Path folder;

	@Test
	void aSaveIntoAMissingFolderSaysSoAndKeepsTheTitle() throws Exception {
		TaxInstanceContext context = TaxApplication.start(null);
		File mine = folder.resolve("mine.tax").toFile();
		// The first save runs its actions directly on the event thread, each given an ActionEvent
		// from the main frame; setting the file in between lets save write without asking for one.
		SwingUtilities.invokeAndWait(() -> {
			context.getActionManager().getAction("newDocument")
					.actionPerformed(new ActionEvent(context.getMainFrame().asFrame(), ActionEvent.ACTION_PERFORMED, "newDocument"));
			context.getMainModule().getTaxManager().callDocumentManager(FileDocumentListener.SET_FILE, new Object[] { mine });
			context.getActionManager().getAction("save")
					.actionPerformed(new ActionEvent(context.getMainFrame().asFrame(), ActionEvent.ACTION_PERFORMED, "save"));
		});
		// This is the title after the first save, which the failed Save as must leave unchanged.
		String title = context.getMainFrame().asFrame().getTitle();

		commandLater(context, "saveAs");
		JDialog chooserDialog = ComponentSearch.waitForDialog("no file was asked for");
		SwingUtilities.invokeAndWait(() -> {
			JFileChooser chooser = ComponentSearch.find(chooserDialog, JFileChooser.class);
			// The missing folder is never created, so writing other.tax there cannot succeed.
			chooser.setSelectedFile(folder.resolve("missing").resolve("other.tax").toFile());
			chooser.approveSelection();
		});
		JDialog message = ComponentSearch.waitForDialog("the failed save was not reported");
		JOptionPane pane = ComponentSearch.find(message, JOptionPane.class);
		assertEquals("The declaration could not be saved.", pane.getMessage());
		SwingUtilities.invokeAndWait(message::dispose);
		// Lets the work queued after the message run before the title and the file are read.
		SwingUtilities.invokeAndWait(() -> { });

		assertEquals(title, context.getMainFrame().asFrame().getTitle());
		assertEquals(mine, context.getMainModule().getTaxManager().callDocumentManager(FileDocumentListener.GET_FILE, null));
	}
}
