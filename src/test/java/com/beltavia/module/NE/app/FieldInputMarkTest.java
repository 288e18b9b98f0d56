/*
 * Drives fields of a newly started declaration the way a user would, then compares what the
 * control shows with what the declaration keeps. Focus and typing are both simulated on the Swing
 * event thread. showField selects a form page through the form list and then looks up the text
 * component named by the field id, so it must come before enter or leave on that control. enter
 * fires focusGained and selects all the text, and leave fires focusLost, which is when a refused
 * text is replaced by the value from before the entry. marked reads the red frame from the
 * control's border.
 */
package com.beltavia.module.NE.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static com.beltavia.module.NE.app.ProgramCommands.startWithNewDeclaration;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import com.beltavia.app.tool.MainFrame;
import com.beltavia.app.tool.TaxInstanceContext;

import unnamed.ClosesWindows;
import unnamed.ComponentSearch;

/**
 * A text a field of a form page does not take (letters in an amount, an impossible birth date) is
 * framed in red and not kept; leaving the field gives back the value before the entry. A right value
 * is kept, also one typed over a calculated value after a Delete; a calculated field left empty shows
 * the calculated value again.
 */
@ExtendWith(ClosesWindows.class)
class FieldInputMarkTest {

	/**
	 * Set by each test from its own program start, so no state carries from one test to the next.
	 */
	private TaxInstanceContext context;

	private MainFrame module() {
		return (MainFrame) context.getMainModule();
	}

	/**
	 * The page number goes to the form list as it is, with no conversion, so page 2 here is the
	 * list's index 2. The control is searched for in a second event-thread call, which runs after
	 * the selection's call has completed.
	 */
	private JTextComponent showField(String formId, int page, String fieldId) throws Exception {
		SwingUtilities.invokeAndWait(() -> module().getFormList().select(module().getFormList().findBookmark(formId, null, null), page));
		JTextComponent[] found = new JTextComponent[1];
		// A one-element array carries the result out of the lambda, because a lambda cannot assign
		// a local variable.
		SwingUtilities.invokeAndWait(() -> found[0] = ComponentSearch.find(context.getMainFrame().asFrame(), JTextComponent.class, fieldId));
		assertNotNull(found[0], "the form shows its field");
		return found[0];
	}

	private String kept(String formId, String fieldId) {
		// Reads instance 0 of the form; the tests expect an empty text where nothing has been
		// kept.
		return module().getTaxData().getFormValue(formId, 0, fieldId).getText();
	}

	private static boolean marked(JTextComponent control) {
		// Only a LineBorder whose line colour equals Color.RED counts; any other border or colour
		// gives false.
		return control.getBorder() instanceof LineBorder && Color.RED.equals(((LineBorder) control.getBorder()).getLineColor());
	}

	/** The user enters the field, types (replacing the selection, "" deletes it) and leaves it. */
	private static void enter(JTextComponent control, String... typed) throws Exception {
		// Focus events go straight to the control's listeners, so the field reacts without the
		// window ever holding real focus.
		SwingUtilities.invokeAndWait(() -> {
			for (FocusListener listener : control.getFocusListeners()) {
				listener.focusGained(new FocusEvent(control, FocusEvent.FOCUS_GAINED));
			}
			control.selectAll();
		});
		// Only the first piece replaces the selected text; later pieces are inserted at the caret.
		// So "12" then "x4" gives "12x4", and "" then "abc" deletes everything and leaves "abc".
		for (String text : typed) {
			SwingUtilities.invokeAndWait(() -> control.replaceSelection(text));
		}
	}

	private static void leave(JTextComponent control) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (FocusListener listener : control.getFocusListeners()) {
				listener.focusLost(new FocusEvent(control, FocusEvent.FOCUS_LOST));
			}
		});
	}

	@Test
	void aRefusedTextGivesBackTheAmountBeforeAndAnOverrideIsTypedWhole() throws Exception {
		context = startWithNewDeclaration();
		JTextComponent amount = showField("GH", 0, "cantonal_MAIN_EMPLOYMENT_INCOME_P1");
		// "12x4" is no amount: the field shows the text and is framed red while it still has
		// focus.
		enter(amount, "12", "x4");
		assertEquals("12x4", amount.getText());
		assertEquals(true, marked(amount));
		leave(amount);
		// The field was empty before this entry, so leaving it gives back "" and nothing is kept.
		assertEquals("", amount.getText(), "leaving the field gives back the empty field");
		assertEquals("", kept("GH", "cantonal_MAIN_EMPLOYMENT_INCOME_P1"));
		assertEquals(false, marked(amount));

		enter(amount, "2500");
		leave(amount);
		// After 2500 has been kept, a Delete followed by "abc" is refused, so leaving gives back
		// 2500 rather than an empty field.
		enter(amount, "", "abc");
		leave(amount);
		assertEquals("2500", amount.getText());
		assertEquals("2500", kept("GH", "cantonal_MAIN_EMPLOYMENT_INCOME_P1"));

		// The field is never left, yet the typed 9500 already reaches the calculated handicap
		// deduction on page index 2 of GH.
		enter(showField("12", 0, "health_HANDICAP_EXPENSES"), "9500");
		JTextComponent deduction = showField("GH", 2, "cantonal_DEDUCTIONS_HANDICAP_COSTS");
		assertEquals("9500", deduction.getText());
		// The Delete first clears the calculated 9500, so 5000 is typed whole and kept as an
		// override.
		enter(deduction, "", "5000");
		leave(deduction);
		assertEquals("5000", deduction.getText());
		assertEquals("5000", kept("GH", "cantonal_DEDUCTIONS_HANDICAP_COSTS"));
		// Emptying the overridden field and leaving it drops the 5000, and the calculation shows
		// 9500 again.
		enter(deduction, "");
		leave(deduction);
		assertEquals("9500", deduction.getText(), "a calculated field left empty shows the calculated value");
	}

	@Test
	void anImpossibleBirthDateIsRefused() throws Exception {
		context = startWithNewDeclaration();
		JTextComponent date = showField("FM", 1, "ST_Geburtsdatum");
		// setText without any focus event; 31 February is no date, so the field is marked and
		// keeps a different value.
		SwingUtilities.invokeAndWait(() -> date.setText("31.02.1970"));
		assertNotEquals("31.02.1970", kept("FM", "ST_Geburtsdatum"));
		assertEquals(true, marked(date));

		// A real date is kept straight away and clears the red frame.
		SwingUtilities.invokeAndWait(() -> date.setText("28.02.1970"));
		assertEquals("28.02.1970", kept("FM", "ST_Geburtsdatum"));
		assertEquals(false, marked(date));
	}
}
