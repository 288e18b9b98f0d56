package com.beltavia.module.NE.app;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.SwingUtilities;

import com.beltavia.app.tool.FileDocumentListener;
import com.beltavia.app.tool.MainFrame;
import com.beltavia.app.tool.TaxInstanceContext;

import unnamed.ComponentSearch;
import unnamed.FormList;
import unnamed.TextControl;

/** The program started for a test, and its commands run as its menus run them. */
public final class ProgramCommands {

	private ProgramCommands() {
	}

	/** The program started, with a new declaration made by its command. */
	public static TaxInstanceContext startWithNewDeclaration() throws Exception {
		TaxInstanceContext context = TaxApplication.start(null);
		command(context, "newDocument");
		return context;
	}

	/** Runs the command of the id on the event thread and waits until it has run. */
	public static void command(TaxInstanceContext context, String id) throws Exception {
		SwingUtilities.invokeAndWait(() -> context.getActionManager().getAction(id)
				.actionPerformed(new ActionEvent(context.getMainFrame().asFrame(), ActionEvent.ACTION_PERFORMED, id)));
	}

	/** Runs the command of the id on the event thread without waiting, for one that shows a dialog. */
	public static void commandLater(TaxInstanceContext context, String id) {
		SwingUtilities.invokeLater(() -> context.getActionManager().getAction(id)
				.actionPerformed(new ActionEvent(context.getMainFrame().asFrame(), ActionEvent.ACTION_PERFORMED, id)));
	}

	/** Saves the declaration into the file, closes it and opens the file again, as File > Save, Close and Open do. */
	public static void saveCloseAndOpen(TaxInstanceContext context, File file) throws Exception {
		MainFrame module = (MainFrame) context.getMainModule();
		module.getTaxManager().callDocumentManager(FileDocumentListener.SET_FILE, new Object[] { file });
		command(context, "save");
		command(context, "closeDocument");
		SwingUtilities.invokeAndWait(() -> {
			try {
				module.open(file);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
	}

	/** Shows the form's page (the first, or "GH/3" for page 3), as the form list shows it, and gives its field. */
	public static TextControl showField(TaxInstanceContext context, String formId, String fieldId) throws Exception {
		MainFrame module = (MainFrame) context.getMainModule();
		String[] formAndPage = formId.split("/");
		SwingUtilities.invokeAndWait(() -> ((FormList) module.getFormList()).select(module.getFormList().findBookmark(formAndPage[0], null, null),
				formAndPage.length > 1 ? Integer.parseInt(formAndPage[1]) - 1 : 0));
		TextControl[] found = new TextControl[1];
		SwingUtilities.invokeAndWait(() -> found[0] = ComponentSearch.find(context.getMainFrame().asFrame(), TextControl.class, fieldId));
		if (found[0] == null) {
			throw new AssertionError("the form shows no field " + fieldId);
		}
		return found[0];
	}
}
