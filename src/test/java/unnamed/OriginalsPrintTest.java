/*
 * Checks the print of originals for a new NE declaration through DuplexPrintTableModel. Ticked
 * forms go into the page settings in list order whatever order they were ticked in, and the total
 * page count is the sum of their page counts. For duplex A3, one print job is built per form, and
 * a form turned off in the stored print settings gets none; the setting is turned back on and
 * saved in a finally block.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.beltavia.module.NE.app.ProgramCommands.startWithNewDeclaration;

import java.util.Collections;
import java.util.Locale;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import com.beltavia.app.tool.TaxInstanceContext;

/**
 * Printing a new NE declaration on originals: the forms ticked in the list go into the job in the
 * list's order, each with all its pages; on duplex A3, a job per form that its settings enable.
 */
@ExtendWith(ClosesWindows.class)
class OriginalsPrintTest {

	private TaxInstanceContext context;
	/**
	 * Rebuilt for each test from the main module of a freshly started declaration.
	 */
	private DuplexPrintTableModel forms;

	@BeforeEach
	void newDeclaration() throws Exception {
		context = startWithNewDeclaration();
		forms = new DuplexPrintTableModel(context.getMainModule());
	}

	@Test
	void tickedFormsPrintInListOrder() throws Exception {
		assertTrue(context.getActionManager().getAction("printOriginals").isEnabled());
		// Row 2 is ticked before row 0, so the job order checked below comes from the list and not
		// from the order of ticking.
		forms.setAllSelected(false);
		forms.setValueAt(Boolean.TRUE, 2, 0);
		forms.setValueAt(Boolean.TRUE, 0, 0);

		PrintTask[] job = forms.buildPageSettings(Collections.emptyList()).getItems();

		assertEquals(2, job.length);
		assertEquals(forms.getValueAt(0, 1), job[0].getFormItem().getName());
		assertEquals(forms.getValueAt(2, 1), job[1].getFormItem().getName());
		// The job holds every page of both forms, so its total is the sum of their page counts.
		assertEquals(job[0].getFormItem().getPageCount() + job[1].getFormItem().getPageCount(),
				forms.buildPageSettings(Collections.emptyList()).getTotalPageCount());
	}

	@Test
	void duplexA3PrintsTheFormsItsSettingsKeepEnabled() throws Exception {
		PrintSettingsStore settings = new PrintSettingsStore(context);
		// The stored settings hold one entry for each form in the list.
		assertEquals(forms.getRowCount(), settings.getEntries().size());
		SettingsTableModel table = new SettingsTableModel(settings);
		// Column 1 of row 1 turns the second form off; saving it makes a fresh store read it back.
		table.setValueAt(Boolean.FALSE, 1, 1);
		settings.save();
		try {
			forms.setAllSelected(true);
			// A new store loads the saved settings, so the jobs depend on what was saved, not on
			// this table.
			NamedPrintSpec[] jobs = forms.buildPrintJobs(new PrintSettingsStore(context).getEntries(), Locale.FRENCH);

			// Every form is ticked, yet one job fewer: the form turned off gets none.
			assertEquals(forms.getRowCount() - 1, jobs.length);
			Bookmark first = context.getFormListHolder().getFormList().findBookmark(String.valueOf(forms.getValueAt(0, 1)), null, null);
			Bookmark third = context.getFormListHolder().getFormList().findBookmark(String.valueOf(forms.getValueAt(2, 1)), null, null);
			assertEquals(first.getFormId(), jobs[0].getLabel());
			assertEquals(first.getPageCount(), jobs[0].getTotalPageCount());
			// The second job is the third form, since the second form was turned off.
			assertEquals(third.getFormId(), jobs[1].getLabel());
		} finally {
			// The second form is turned back on and saved, so later runs start from the usual
			// settings.
			table.setValueAt(Boolean.TRUE, 1, 1);
			settings.save();
		}
	}
}
