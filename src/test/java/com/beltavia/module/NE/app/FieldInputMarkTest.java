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
 * framed in red and not kept; leaving the field shows the value kept. A right value is kept.
 */
@ExtendWith(ClosesWindows.class)
class FieldInputMarkTest {

	private TaxInstanceContext context;

	private MainFrame module() {
		return (MainFrame) context.getMainModule();
	}

	private JTextComponent showField(String formId, int page, String fieldId) throws Exception {
		context = startWithNewDeclaration();
		SwingUtilities.invokeAndWait(() -> module().setFormPage(module().zoomIn().findBookmark(formId, null, null), page));
		JTextComponent[] found = new JTextComponent[1];
		SwingUtilities.invokeAndWait(() -> found[0] = ComponentSearch.find(context.getMainFrame().asFrame(), JTextComponent.class, fieldId));
		assertNotNull(found[0], "the form shows its field");
		return found[0];
	}

	private String kept(String formId, String fieldId) {
		return module().getTaxDeclaration2().getFormValue(formId, 0, fieldId).getText();
	}

	private static boolean marked(JTextComponent control) {
		return control.getBorder() instanceof LineBorder && Color.RED.equals(((LineBorder) control.getBorder()).getLineColor());
	}

	@Test
	void lettersInAnAmountAreMarkedAndNotKept() throws Exception {
		JTextComponent amount = showField("GH", 0, "cantonal_MAIN_EMPLOYMENT_INCOME_P1");
		SwingUtilities.invokeAndWait(() -> amount.setText("12"));
		SwingUtilities.invokeAndWait(() -> amount.replaceSelection("x4"));
		assertEquals("12x4", amount.getText());
		assertEquals("12", kept("GH", "cantonal_MAIN_EMPLOYMENT_INCOME_P1"));
		assertEquals(true, marked(amount));
		SwingUtilities.invokeAndWait(() -> {
			for (FocusListener listener : amount.getFocusListeners()) {
				listener.focusLost(new FocusEvent(amount, FocusEvent.FOCUS_LOST));
			}
		});
		assertEquals("12", amount.getText(), "leaving the field shows the amount kept");
		assertEquals(false, marked(amount));

		SwingUtilities.invokeAndWait(() -> amount.setText("124"));
		assertEquals("124", kept("GH", "cantonal_MAIN_EMPLOYMENT_INCOME_P1"));
	}

	@Test
	void anImpossibleBirthDateIsRefused() throws Exception {
		JTextComponent date = showField("FM", 1, "ST_Geburtsdatum");
		SwingUtilities.invokeAndWait(() -> date.setText("31.02.1970"));
		assertNotEquals("31.02.1970", kept("FM", "ST_Geburtsdatum"));
		assertEquals(true, marked(date));

		SwingUtilities.invokeAndWait(() -> date.setText("28.02.1970"));
		assertEquals("28.02.1970", kept("FM", "ST_Geburtsdatum"));
		assertEquals(false, marked(date));
	}
}
