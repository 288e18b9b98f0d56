package com.beltavia.app.tool;

import java.awt.Desktop;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.beltavia.dm.model.IDocumentListener;

/**
 * Keeps the tax manager (the host's document listener) the application is attached to, and
 * opens files for the user with the desktop.
 */
public final class TaxManagerLifecycle {
	private static final Logger LOGGER = Logger.getLogger(TaxManagerLifecycle.class.getName());

	private static IDocumentListener current;

	private TaxManagerLifecycle() {
	}

	public static synchronized void attach(IDocumentListener taxManager) {
		current = taxManager;
	}

	/** Forgets the attached tax manager. */
	public static synchronized void detach() {
		current = null;
	}

	public static void openFile(String fileName) {
		openFile(new File(fileName));
	}

	/** Opens the file with the application the desktop associates with it. */
	public static void openFile(File file) {
		try {
			Desktop.getDesktop().open(file);
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "Unable to open " + file, e);
			Dialogs.showError(file.getAbsolutePath() + ": " + e.getMessage());
		}
	}
}
