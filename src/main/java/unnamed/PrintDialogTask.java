/*
 * Runs one print job inside a wait dialog. The constructor stores the module, callback, job,
 * attribute set and options, and doWork hands them to printDocument. printDocument settles the
 * error-ignoring flag, starts the job and records statistics only when printing returns normally.
 * It reports a printer failure by log or dialog and turns to the main module's handler on memory
 * exhaustion. On every path it finally turns the color policy off.
 */
package unnamed;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.logging.Level;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JDialog;

import com.beltavia.app.tool.Dialogs;
import com.beltavia.app.tool.MainActions;

/**
 * Dialog task that prints one job through printDocument. The dialog goes to WaitDialog, and the
 * other arguments are kept until dispose.
 */
class PrintDialogTask extends WaitDialog {
	
	private MainActions mainModule;
	private FormPrintable printCallback;
	private PrinterJob printJob;
	private PrintRequestAttributeSet printAttributes;
	private PrintOptions printOptions;
	
	public PrintDialogTask(JDialog dialog, MainActions mainModule,
			FormPrintable printCallback, PrinterJob printJob, PrintRequestAttributeSet printAttributes, 
			PrintOptions printOptions) {
		super(dialog);
		this.mainModule = mainModule;
		this.printCallback = printCallback;
		this.printJob = printJob;
		this.printAttributes = printAttributes;
		this.printOptions = printOptions;
	}
	
	public static void printDocument(MainActions mainModule, FormPrintable printCallback, PrinterJob printJob,
			PrintRequestAttributeSet printAttributes, PrintOptions printOptions) {
		boolean ignoreErrors = printOptions.isIgnoreErrors();
		// A color job forces the flag to true, whatever the options say.
		if (ItemFilter.isColorJob(printJob)) {
			ignoreErrors = true;
		}
		
		// The computed flag is applied to the callback before the job starts, so it is in effect
		// during printing.
		printCallback.setAttachmentsEnabled(ignoreErrors);
		try {
			// A null attribute set falls back to the no-argument print variant.
			if (printAttributes != null) {
				printJob.print(printAttributes);			
			} else {
				printJob.print();
			}
			
			PrintManager.recordPrintStatistics(mainModule.getTaxData());
		} catch (PrinterException e) {
			// With verbose logging the failure is only logged; otherwise an error dialog is shown.
			// In both cases the exception is not rethrown.
			if (AppContext.getInstance().isVerboseLogging()) {
				PrintManager.logger.log(Level.WARNING, "Print failed.", e);
			} else {
				Dialogs.showError(mainModule.getContext().getParentFrame(), PrintManager.getPrintText("PrintFailed"), e, true);
			}
		} catch (OutOfMemoryError e) {
			// The callback is released before the main module handles the memory error.
			printCallback.release();
			mainModule.handleOutOfMemory();
		} finally {
			// Runs after success, after the caught errors, and before any other exception or error
			// propagates.
			ColorPolicy.getInstance().setEnabled(false);
		} 
		
	}
	
	@Override
	protected void doWork() {		
		printDocument(mainModule, printCallback, printJob, printAttributes, printOptions);
	}
	
	@Override
	public void dispose() {
		// After dispose, the callback, job and module references are null, so doWork must not run
		// again.
		super.dispose();
		printCallback = null;
		printJob = null;
		mainModule = null;
	}

	
}
