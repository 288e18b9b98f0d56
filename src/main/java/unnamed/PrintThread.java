/*
 * Thread that carries out one print for a PrintManager and then tidies up the manager's state. It
 * takes one of three routes. showDialog prints to file under a wait cursor, after closing any
 * preview. A given specification goes to printJob with the start page. Otherwise printDirect runs.
 * It shares the owner's previewDialog, parentDialog, source and monochrome fields. After a
 * successful print of a specification that started without a preview, it may show a follow-up
 * dialog and triggers a status editor and a temporary save.
 */
package unnamed;

import java.awt.Window;
import java.util.logging.Level;

import javax.swing.JDialog;

import com.beltavia.app.tool.WaitCursorManager;
import com.beltavia.app.tool.WorkbenchHelper;

class PrintThread extends Thread {
		
	private boolean hasPrintSettings;
	private boolean showDialog;
	private boolean keepFormat;
	private PrintJobSpec printSettings;
	private boolean printSucceeded;
	private int startPage;
	
	final PrintManager owner;
	
	public PrintThread(PrintManager owner, boolean keepFormat) {
		this(owner, keepFormat, null, false);
	}
	
	public PrintThread(PrintManager owner, boolean keepFormat, PrintJobSpec printSettings) {
		this(owner, keepFormat, printSettings, false);
	}
	
	public PrintThread(PrintManager owner, boolean keepFormat, PrintJobSpec printSettings, boolean showDialog) {		
		super();
		// -1 is passed on unchanged to printJob unless setStartPage is called before run reads it.
		this.startPage = -1;
		this.owner = owner;
		this.keepFormat = keepFormat;
		this.printSettings = printSettings;
		this.showDialog = showDialog;
		// Captured once, so it stays true after printSettings is cleared near the end of
		// executePrint and still gates the follow-up block.
		this.hasPrintSettings = (printSettings != null);
	}	
	
	/**
	 * Sets the start page of the print job.
	 */
	public void setStartPage(int startPage) {
		this.startPage = startPage;
	}
	
	@Override
	public void run() {
		// Exceptions are logged and swallowed so the thread ends quietly; Errors still propagate.
		try {
			executePrint();
		} catch(Exception e1) {
			PrintManager.logger.log(Level.WARNING, "Unexpected.", e1);
		}
	}
	
	/**
	 * Implements the actual print process.
	 */
	public void executePrint() {
		// Recorded before the dialog branch can dispose the preview; later used to skip follow-up
		// actions for prints started from a preview.
		boolean hadPreview = (owner.previewDialog != null);			
		if (showDialog) {
			JDialog dialog = null;
			if (owner.previewDialog !=  null) {
				// The preview's parent dialog, if any, becomes the window for the wait cursor. The
				// preview itself is closed and cleared before printing.
				if (owner.previewDialog.getParent() instanceof JDialog) {
					dialog = (JDialog) owner.previewDialog.getParent();
				}
				owner.previewDialog.setVisible(false);
				owner.previewDialog.dispose();
				owner.previewDialog = null;
				WorkbenchHelper.collectGarbage();
			} else if (owner.parentDialog != null) {
				dialog = owner.parentDialog;
			}
			// Falls back to the owner's parent frame when neither a preview parent nor a parent
			// dialog exists.
			Window window = (dialog != null ? dialog : owner.getContext().getParentFrame());
			WaitCursorManager.showWaitCursor(window);
			try {
				// The finally block hides the cursor even if printToFile throws.
				printSucceeded = owner.printToFile(printSettings);
			} finally {
				WaitCursorManager.hideWaitCursor(window);
			}
		} else {
			// The owner's monochrome choice is applied only for this print and reset to false
			// afterwards.
			ColorPolicy.getInstance().setEnabled(owner.monochrome);
			try {
				if (hasPrintSettings) {
					printSucceeded = owner.printJob(keepFormat, printSettings, startPage);
				} else {
					printSucceeded = owner.printDirect(keepFormat);
				}
			} finally {
				ColorPolicy.getInstance().setEnabled(false);
			}
		}								
		
		// In the dialog branch the preview was already nulled, so this early return only applies
		// to the other branch when the print was cancelled or failed.
		if (owner.previewDialog != null && !printSucceeded) {
			// Return if the print preview is visible and 
			// printing has been either cancelled or aborted.
			return;
		}
		
		if (owner.previewDialog != null) {
			owner.previewDialog.dispose();
			owner.previewDialog = null;
		}
		printSettings = null;
		owner.source = null;
		
		// On-line support
		if (hasPrintSettings && printSucceeded && !hadPreview) {
			// Both the context flag and the settings flag must be on, and isShown prevents showing
			// the dialog twice.
			if (AppContext.getInstance().isFollowUpEnabled() && AppSettings.getInstance().isShowDialogs()) {
				FollowUpDialog followUp = new FollowUpDialog(owner.getContext().getParentFrame());
				if (!followUp.isShown()) {
					followUp.display();
				}
			}							
			// The status editor is shown before the temporary save.
			owner.getContext().getMainModule().showStatusEditorAfterPrint();	
			owner.getContext().getMainModule().makeTemporarySave();
		}
	}	
}
