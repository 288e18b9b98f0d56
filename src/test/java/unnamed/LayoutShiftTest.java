/*
 * Starts the program with a new declaration, opens form BA, runs the printer setup for originals
 * and waits for its LayoutShiftDialog. The test sets a shift of 2.0 in the dialog's spinner, saves
 * and prints, then reads the shift back through a new PrintSettingsStore keyed by the form label
 * and page index, and checks that another form's same page is unshifted. It resets the shift to 0
 * and saves at the end.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static com.beltavia.module.NE.app.ProgramCommands.commandLater;
import static com.beltavia.module.NE.app.ProgramCommands.startWithNewDeclaration;
import static unnamed.ComponentSearch.find;

import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import com.beltavia.app.tool.TaxInstanceContext;

/**
 * The layout shift of the page shown, set in the dialog of the printer setup for originals, is
 * kept for the next print.
 */
@ExtendWith(ClosesWindows.class)
class LayoutShiftTest {

	@Test
	void shiftIsKeptForTheNextPrint() throws Exception {
		TaxInstanceContext context = startWithNewDeclaration();
		// The form is loaded on the event thread and finished before its label and page index are
		// read.
		SwingUtilities.invokeAndWait(() -> context.getMainModule().loadDocument(
				context.getFormListHolder().getFormList().findBookmark("BA", null, null)));
		// Form label and page index are taken before the dialog opens, because the stored shift is
		// looked up by them.
		String form = context.getMainModule().getPrintDocumentInfo().getFormItem().getLabel();
		int page = context.getPageNumbers().getPageIndex();
		// The command is queued rather than run here, so the dialog it opens does not hold up the
		// test thread.
		commandLater(context, "setupPrinterForOriginals");
		LayoutShiftDialog dialog = null;
		// Polls up to 100 times at 100 ms, about ten seconds; if no dialog shows, dialog stays
		// null and the search inside the lambda fails.
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(100);
			for (Window window : Window.getWindows()) {
				if (window instanceof LayoutShiftDialog && window.isShowing()) {
					dialog = (LayoutShiftDialog) window;
				}
			}
		}
		// An effectively final copy, as the lambda below requires.
		LayoutShiftDialog shown = dialog;
		SwingUtilities.invokeAndWait(() -> {
			find(shown.getContentPane(), JSpinner.class).setValue(2.0);
			find(shown.getContentPane(), AbstractButton.class, "btnSave").doClick();
			find(shown.getContentPane(), AbstractButton.class, "btnPrint").doClick();
		});

		// A fresh store loads what was saved, not the dialog's in-memory state.
		PrintSettingsStore next = new PrintSettingsStore(context);
		PrefsPosition kept = next.getLocalSettings(form, page, next.getVariant());
		assertEquals(2.0f, kept.getOffsetX());
		// kept for this form: the same page of another form is not shifted
		String other = context.getFormListHolder().getFormList().findBookmark("WH", null, null).getLabel();
		assertEquals(0f, next.getLocalSettings(other, page, next.getVariant()).getOffsetX());
		// The shift is set back to 0 and saved, so later runs start from an unshifted page.
		kept.setOffsetX(0f);
		next.save();
	}
}
