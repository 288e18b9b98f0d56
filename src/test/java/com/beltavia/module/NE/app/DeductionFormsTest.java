package com.beltavia.module.NE.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.beltavia.module.NE.app.ProgramCommands.commandLater;
import static com.beltavia.module.NE.app.ProgramCommands.saveCloseAndOpen;
import static com.beltavia.module.NE.app.ProgramCommands.showField;
import static com.beltavia.module.NE.app.ProgramCommands.startWithNewDeclaration;

import java.io.File;
import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import com.beltavia.app.tool.MainFrame;
import com.beltavia.app.tool.TaxInstanceContext;

import unnamed.ClosesWindows;
import unnamed.ComponentSearch;
import unnamed.TextControl;

/**
 * From the program's start: the health expenses typed on the form of the further deductions give
 * the handicap deduction on forms GH and IFD, Recalculate names the deductions the 2016 data lacks a figure
 * for (and so does the field's tool tip), a deduction typed over the calculated one stays until it
 * is cleared, and the values of the new forms are kept on Save and Open.
 */
@ExtendWith(ClosesWindows.class)
class DeductionFormsTest {

	@TempDir
	Path folder;

	private TaxInstanceContext context;

	private MainFrame module() {
		return (MainFrame) context.getMainModule();
	}

	private void type(String formId, String fieldId, String text) throws Exception {
		TextControl control = showField(context, formId, fieldId);
		SwingUtilities.invokeAndWait(() -> control.setText(text));
	}

	private String shown(String formId, String fieldId) throws Exception {
		TextControl control = showField(context, formId, fieldId);
		String[] text = new String[1];
		SwingUtilities.invokeAndWait(() -> text[0] = control.getText());
		return text[0];
	}

	@Test
	void deductionsAreCalculatedFromTheFormsOverriddenAndKept() throws Exception {
		context = startWithNewDeclaration();
		type("12", "health_HANDICAP_EXPENSES", "1'800");
		assertEquals("1800", shown("GH/3", "cantonal_DEDUCTIONS_HANDICAP_COSTS"));
		assertEquals("1800", shown("IFD", "federal_DEDUCTIONS_HANDICAP_COSTS"));
		type("GH/2", "cantonal_REVENUE_P1_DEPENDENT_SIDELINE", "6'000");

		commandLater(context, "recalculateDomainModel");
		JDialog dialog = ComponentSearch.waitForDialog("Recalculate showed no message");
		while (!(dialog.getContentPane().getComponent(0) instanceof JOptionPane)) { // the wait dialog of the calculation first
			Thread.sleep(20);
			dialog = ComponentSearch.waitForDialog("Recalculate showed no message");
		}
		String message = String.valueOf(((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage());
		SwingUtilities.invokeAndWait(dialog::dispose);
		assertTrue(message.contains("cantonal_DEDUCTIONS_JOB_EXPENSES_SIDELINE: The 2016 tax data holds no job-expense number of working days for NE."),
				message);
		// the field stays empty; its tool tip gives the data's warning
		assertEquals("", shown("GH/3", "cantonal_DEDUCTIONS_JOB_EXPENSES_SIDELINE"));
		assertTrue(showField(context, "GH/3", "cantonal_DEDUCTIONS_JOB_EXPENSES_SIDELINE").getToolTipText()
				.endsWith(": The 2016 tax data holds no job-expense number of working days for NE."));
		assertTrue(showField(context, "IFD", "federal_DEDUCTIONS_JOB_EXPENSES_SIDELINE").getToolTipText()
				.endsWith(": The 2016 tax data holds no job-expense number of working days for CH."));

		type("GH/3", "cantonal_DEDUCTIONS_HANDICAP_COSTS", "700");
		type("12", "health_HANDICAP_EXPENSES", "2'000");
		assertEquals("700", shown("GH/3", "cantonal_DEDUCTIONS_HANDICAP_COSTS"));
		type("GH/3", "cantonal_DEDUCTIONS_HANDICAP_COSTS", "");
		assertEquals("2000", module().getTaxData().getFormValue("GH", 0, "cantonal_DEDUCTIONS_HANDICAP_COSTS").getText());

		type("50", "comment_GLOBAL_COMMENT", "Moved in May");
		File file = folder.resolve("deductions.tax").toFile();
		saveCloseAndOpen(context, file);
		assertEquals("2000", shown("12", "health_HANDICAP_EXPENSES"));
		assertEquals("Moved in May", shown("50", "comment_GLOBAL_COMMENT"));
		// the calculated deduction was read as calculated, not as typed: it follows its input again
		type("12", "health_HANDICAP_EXPENSES", "2'400");
		assertEquals("2400", shown("GH/3", "cantonal_DEDUCTIONS_HANDICAP_COSTS"));
	}
}
