/*
 * Saves a declaration holding debts, real-estate income, a reference number and an employment
 * income. It then imports that file as the previous year twice into the same open declaration:
 * first with the option boxes cleared, then with them checked. importWithOptions queues the import
 * because it asks its options in a modal dialog. It waits for that dialog, sets the boxes, presses
 * Continue and then flushes the event queue, so the checks run after the import. All values are
 * set and read through getFormValue on form instance 0.
 */
package com.beltavia.module.NE.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import com.beltavia.app.tool.FileDocumentListener;
import com.beltavia.app.tool.MainControllerImpl;
import com.beltavia.app.tool.TaxInstanceContext;
import com.beltavia.app.tool.WorkbenchHelper;

import unnamed.BaseEntityType;
import unnamed.ClosesWindows;
import unnamed.ComponentSearch;
import unnamed.Document2;

/**
 * The previous-year import takes the debts (GH), the real-estate income (A5N) and the reference
 * (control) number (FM) over only when their options are checked.
 */
@ExtendWith(ClosesWindows.class)
class ImportOptionsTest {

	/**
	 * Each row holds a form id, a field id and the value saved; the checked import must bring that
	 * value back.
	 */
	private static final String[][] VALUES = { { "GH", "cantonal_ASSET_DEBTS", "50000" },
			{ "A5N", "realEstate_GROSS_INCOME", "12000" }, { "FM", "identity_REFERENCE_NUMBER", "123456" } };

	@TempDir
	Path folder;

	private TaxInstanceContext context;

	private Document2 declaration() {
		return context.getMainModule().getTaxData();
	}

	private void importWithOptions(File previous, boolean checked) throws Exception {
		MainControllerImpl controller = (MainControllerImpl) context.getMainController();
		// invokeLater, because importPreviousYear shows the options dialog modally and would block
		// an invokeAndWait.
		SwingUtilities.invokeLater(() -> controller.importPreviousYear(previous));
		JDialog dialog = ComponentSearch.waitForDialog("the import options were not asked");
		SwingUtilities.invokeAndWait(() -> {
			List<JCheckBox> boxes = ComponentSearch.findAll(dialog, JCheckBox.class);
			// Sets only the first three check boxes in the dialog's order, taken to be these three
			// options; any further boxes stay as they are.
			for (int i = 0; i < 3; i++) {
				boxes.get(i).setSelected(checked);
			}
			ComponentSearch.findButton(dialog, "Continue").doClick();
		});
		// Lets the work queued by Continue run before the test reads the declaration.
		SwingUtilities.invokeAndWait(() -> { });
	}

	@Test
	void debtsRealEstateIncomeAndControlNumberComeOverOnlyWithTheirOptions() throws Exception {
		// Clears the stored import choices, so an earlier run's checked options cannot leak into
		// this test.
		WorkbenchHelper.getModulePreferences().node("DataImportOptions2016").clear();
		// Started without a declaration; newDocument, filling and saving then happen in one
		// event-thread task.
		context = TaxApplication.start(null);
		File previous = folder.resolve("2015.tax").toFile();
		SwingUtilities.invokeAndWait(() -> {
			context.getActionManager().getAction("newDocument")
					.actionPerformed(new ActionEvent(context.getMainFrame().asFrame(), ActionEvent.ACTION_PERFORMED, "newDocument"));
			for (String[] value : VALUES) {
				declaration().getFormValue(value[0], 0, value[1]).setValue(value[2]);
			}
			declaration().getFormValue("GH", 0, "cantonal_MAIN_EMPLOYMENT_INCOME_P1").setValue("70000");
			declaration().setModified(true);
			// Giving the declaration its file first lets save write to it without asking for a
			// name.
			context.getMainModule().getTaxManager().callDocumentManager(FileDocumentListener.SET_FILE, new Object[] { previous });
			context.getActionManager().getAction("save")
					.actionPerformed(new ActionEvent(context.getMainFrame().asFrame(), ActionEvent.ACTION_PERFORMED, "save"));
		});

		importWithOptions(previous, false);
		// With the options cleared, the domain entity /asset/debts has no value at all, not merely
		// an empty field.
		assertNull(((BaseEntityType) context.getDomainModel().findEntityByPath("/asset/debts")).getValue(declaration().getCalculationContext()));
		for (String[] value : VALUES) {
			assertEquals("", declaration().getFormValue(value[0], 0, value[1]).getText(), value[1]);
		}
		// The employment income falls under none of the options and stays 70000 through both
		// imports.
		assertEquals("70000", declaration().getFormValue("GH", 0, "cantonal_MAIN_EMPLOYMENT_INCOME_P1").getText());

		importWithOptions(previous, true);
		for (String[] value : VALUES) {
			assertEquals(value[2], declaration().getFormValue(value[0], 0, value[1]).getText(), value[1]);
		}
	}
}
