package com.beltavia.module.NE.app;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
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
		SwingUtilities.invokeAndWait(() -> {
			context.getActionManager().getAction("newDocument")
					.actionPerformed(new ActionEvent(context.getMainFrame().asFrame(), ActionEvent.ACTION_PERFORMED, "newDocument"));
			context.getMainModule().getDocumentListener().callDocumentManager(FileDocumentListener.SET_FILE, new Object[] { mine });
			context.getActionManager().getAction("save")
					.actionPerformed(new ActionEvent(context.getMainFrame().asFrame(), ActionEvent.ACTION_PERFORMED, "save"));
		});
		String title = context.getMainFrame().asFrame().getTitle();

		SwingUtilities.invokeLater(() -> context.getActionManager().getAction("saveAs")
				.actionPerformed(new ActionEvent(context.getMainFrame().asFrame(), ActionEvent.ACTION_PERFORMED, "saveAs")));
		JDialog chooserDialog = ComponentSearch.waitForDialog("no file was asked for");
		SwingUtilities.invokeAndWait(() -> {
			JFileChooser chooser = (JFileChooser) find(chooserDialog, JFileChooser.class);
			chooser.setSelectedFile(folder.resolve("missing").resolve("other.tax").toFile());
			chooser.approveSelection();
		});
		JDialog message = ComponentSearch.waitForDialog("the failed save was not reported");
		JOptionPane pane = (JOptionPane) find(message, JOptionPane.class);
		assertEquals("The declaration could not be saved.", pane.getMessage());
		SwingUtilities.invokeAndWait(message::dispose);
		SwingUtilities.invokeAndWait(() -> { });

		assertEquals(title, context.getMainFrame().asFrame().getTitle());
		assertEquals(mine, context.getMainModule().getDocumentListener().callDocumentManager(FileDocumentListener.GET_FILE, null));
	}

	private static Component find(Container root, Class<?> type) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				return c;
			}
			Component found = c instanceof Container ? find((Container) c, type) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
