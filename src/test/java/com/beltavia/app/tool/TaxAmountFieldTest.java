/*
 * Starts the whole program, disposes any dialogs showing at start, and finds the TaxAmountField in
 * the main frame's component tree. Each test then drives the main module's tax payable value and
 * reads the field's visibility and the texts of its labels. The first test shows that a tax
 * payable value makes the field visible with the formatted amount, and that after recalculations
 * at 1200 and then at 1500 a label shows +300. The second test disposes the field first and checks
 * that a later value leaves it hidden.
 */
package com.beltavia.app.tool;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.beltavia.module.NE.app.TaxApplication;

import unnamed.ComponentSearch;
import unnamed.FormClearer;
import unnamed.TaxAmountField;

/**
 * The tax amount at the right of the started program's tool bar: hidden until the declaration's
 * tax payable is there, then the amount and, after a recalculation, its change.
 */
class TaxAmountFieldTest {

	@Test
	void theToolBarShowsTheTaxPayableAndItsChangeAfterARecalculation() throws Exception {
		TaxInstanceContext context = TaxApplication.start(null);
		// Start-up dialogs are disposed on the event thread so that they do not stand in front of
		// the frame during later steps.
		SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows())
				.filter(w -> w instanceof JDialog && w.isShowing()).forEach(Window::dispose));
		TaxAmountField field = ComponentSearch.find(context.getMainFrame().asFrame().getRootPane(), TaxAmountField.class);
		assertFalse(field.isVisible());

		FormClearer taxPayable = context.getMainModule().getValueTaxPayable();
		taxPayable.setValue(1200.0);
		// The expected text follows the default locale's number format with at least two fraction
		// digits; for example, under an English locale 1200.0 formats as 1,200.00.
		NumberFormat amount = NumberFormat.getInstance();
		amount.setMinimumFractionDigits(2);
		assertTrue(field.isVisible());
		assertTrue(texts(field).contains(amount.format(1200.0)), texts(field).toString());

		// One recalculation is fired at 1200 and one at 1500, and the difference of 1500 - 1200 is
		// the +300 awaited below. The 800 ms pause lies between the two events.
		context.getApplicationEventBus().get(TaxRecalculationEvent.class).fire(new TaxRecalculationEvent());
		Thread.sleep(800);
		taxPayable.setValue(1500.0);
		context.getApplicationEventBus().get(TaxRecalculationEvent.class).fire(new TaxRecalculationEvent());
		// The change label may appear only after the event call returns, so the labels are polled
		// every 50 ms for up to 5 seconds before the final assertion.
		long end = System.currentTimeMillis() + 5000;
		while (!texts(field).contains("+300") && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		assertTrue(texts(field).contains("+300"), texts(field).toString());
		SwingUtilities.invokeAndWait(() -> context.getMainFrame().asFrame().dispose());
	}

	/** A disposed field no longer hears the tax payable: a later change neither shows it nor fails. */
	@Test
	void aDisposedFieldIgnoresLaterChangesOfTheTaxPayable() throws Exception {
		TaxInstanceContext context = TaxApplication.start(null);
		SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows())
				.filter(w -> w instanceof JDialog && w.isShowing()).forEach(Window::dispose));
		TaxAmountField field = ComponentSearch.find(context.getMainFrame().asFrame().getRootPane(), TaxAmountField.class);
		// The field is disposed on the event thread before the tax payable gets any value.
		SwingUtilities.invokeAndWait(field::dispose);

		FormClearer taxPayable = context.getMainModule().getValueTaxPayable();
		SwingUtilities.invokeAndWait(() -> taxPayable.setValue(1200.0));
		assertFalse(field.isVisible());
		SwingUtilities.invokeAndWait(() -> context.getMainFrame().asFrame().dispose());
	}

	/**
	 * The labels are collected on the event thread and their texts then read on the calling
	 * thread, so the list reflects the labels present at the moment of the search.
	 */
	private static List<String> texts(Container root) throws Exception {
		List<JLabel> labels = new ArrayList<JLabel>();
		SwingUtilities.invokeAndWait(() -> labels.addAll(ComponentSearch.findAll(root, JLabel.class)));
		List<String> texts = new ArrayList<String>();
		for (JLabel label : labels) {
			texts.add(label.getText());
		}
		return texts;
	}
}
