/*
 * Drives the running program as a user would: each test starts a declaration, types text into form
 * fields on the Swing event thread, and reads the result from the message dialog a command opens
 * or from the labels of the tool bar's tax amount field. Every helper reaches the frame, form list
 * and actions through the shared context field, so each test sets it before calling any of them. A
 * command that shows a message is issued with commandLater, and closeMessage then polls for its
 * dialog.
 */
package com.beltavia.module.NE.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.beltavia.module.NE.app.ProgramCommands.command;
import static com.beltavia.module.NE.app.ProgramCommands.commandLater;
import static com.beltavia.module.NE.app.ProgramCommands.startWithNewDeclaration;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import com.beltavia.app.tool.MainFrame;
import com.beltavia.app.tool.TaxInstanceContext;

import unnamed.AppContext;
import unnamed.ClosesWindows;
import unnamed.ComponentSearch;
import unnamed.Religion;
import unnamed.TaxCalcComponent;
import unnamed.TaxAmountField;
import unnamed.TaxCalcDataImpl;
import unnamed.TaxRatesFactory;
import unnamed.TextControl;

/**
 * The tax calculation of a new NE declaration from the program's start: values typed on the forms,
 * then Help ▸ Service programs ▸ Recalculate, whose message lists the taxes, or the gross-up
 * calculation, whose tax shows in the tool bar. The federal figures are worked out by hand from the
 * 2016 federal tariffs (BundesTarif_1 single, BundesTarif_2 married).
 */
@ExtendWith(ClosesWindows.class)
class TaxCalculationJobsTest {

	/**
	 * Set at the start of each test; the helpers read the started program's frame, form list and
	 * actions through it.
	 */
	private TaxInstanceContext context;

	private MainFrame module() {
		return (MainFrame) context.getMainModule();
	}

	/** Types the text into the field of the form's page (0 the first). */
	private void type(String formId, int page, String fieldId, String text) throws Exception {
		// Selecting the form's bookmark and page first puts the page on the frame, so the search
		// that follows can find the field; each step runs through invokeAndWait so Swing state is
		// only touched on the event thread and each step has finished before the next starts.
		SwingUtilities.invokeAndWait(() -> module().getFormList().select(module().getFormList().findBookmark(formId, null, null), page));
		// A one-element array lets the lambda run on the event thread hand the found control back
		// to this thread.
		TextControl[] found = new TextControl[1];
		SwingUtilities.invokeAndWait(() -> found[0] = ComponentSearch.find(context.getMainFrame().asFrame(), TextControl.class, fieldId));
		// Fails with the form and field named when the page does not show the field, instead of a
		// null pointer on setText.
		assertNotNull(found[0], "form " + formId + " shows " + fieldId);
		SwingUtilities.invokeAndWait(() -> found[0].setText(text));
	}

	/** Recalculate's message, the dialog closed. */
	private String recalculate() throws Exception {
		commandLater(context, "recalculateDomainModel");
		return closeMessage();
	}

	/** The message a command shows, its dialog closed. */
	private String closeMessage() throws Exception {
		// Polls every 20 ms for up to ten seconds for a showing dialog whose content pane's first
		// component is an option pane; the first such window in Window.getWindows order wins.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			for (Window window : Window.getWindows()) {
				// The component count check keeps getComponent(0) from throwing on a dialog with
				// an empty content pane.
				if (window instanceof JDialog && window.isShowing() && ((JDialog) window).getContentPane().getComponentCount() > 0
						&& ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane) {
					String message = String.valueOf(((JOptionPane) ((JDialog) window).getContentPane().getComponent(0)).getMessage());
					// Disposing the dialog keeps it from being found again by the next command's
					// search.
					SwingUtilities.invokeAndWait(window::dispose);
					return message;
				}
			}
			Thread.sleep(20);
		}
		throw new AssertionError("the command showed no message");
	}

	/**
	 * Runs Recalculate and returns the text after the "Federal tax: " prefix on the first line
	 * that has it; the tests compare that text with formatNumber output, so both must format
	 * alike.
	 */
	private String federalTax() throws Exception {
		for (String line : recalculate().split("\n")) {
			if (line.startsWith("Federal tax: ")) {
				return line.substring("Federal tax: ".length());
			}
		}
		throw new AssertionError("no federal tax");
	}

	@Test
	void federalDeductionsTypedOnTheirFormLowerTheFederalTax() throws Exception {
		context = startWithNewDeclaration();
		type("GH", 0, "cantonal_MAIN_EMPLOYMENT_INCOME_P1", "90000");
		// single: 1428.60 at 78,100 plus 6.60 % of each full 100 above: 90,000 -> 2214.00,
		// 87,000 -> 2016.00, 85,000 (3,000 + 2,000 on a second line) -> 1884.00
		assertEquals(AppContext.formatNumber(2214.00), federalTax());
		// A deduction lowers the income the tariff applies to: 90,000 less 3,000 leaves 87,000,
		// 8,900 above 78,100, so 89 × 6.60 = 587.40 is added to 1428.60.
		type("IFD", 0, "federal_FEDERAL_DEDUCTION_1", "3000");
		assertEquals(AppContext.formatNumber(2016.00), federalTax());
		// The second line adds to the first: 90,000 − 5,000 = 85,000, 69 full hundreds above
		// 78,100, 69 × 6.60 = 455.40 + 1428.60 = 1884.00.
		type("IFD", 0, "federal_FEDERAL_DEDUCTION_2", "2000");
		assertEquals(AppContext.formatNumber(1884.00), federalTax());
		// married (civil state 3): 908 at 75,300 plus 4 % of each full 100 above: 85,000 -> 1296.00,
		// 87,000 -> 1376.00
		type("FM", 1, "ST_Zivilstand", "3");
		// The same 85,000 under the married tariff: 9,700 above 75,300 is 97 hundreds, 97 × 4 =
		// 388 + 908 = 1296.00.
		assertEquals(AppContext.formatNumber(1296.00), federalTax());
		// Emptying the field drops its 2,000, leaving 87,000: 117 hundreds above 75,300, 468 + 908
		// = 1376.00.
		type("IFD", 0, "federal_FEDERAL_DEDUCTION_2", "");
		assertEquals(AppContext.formatNumber(1376.00), federalTax());
	}

	@Test
	void aCommuneTypedByItsNameOrALocalityIsFound() throws Exception {
		context = startWithNewDeclaration();
		type("GH", 0, "cantonal_MAIN_EMPLOYMENT_INCOME_P1", "90000");
		// A locality is expected to resolve to its commune, so Le Crêt-du-Locle must give the same
		// id as La Chaux-de-Fonds; Map.of has no fixed iteration order, so the names are tried in
		// any order.
		Map<String, Integer> communes = Map.of("Le Locle", 2699, "La Chaux-de-Fonds", 2691, "Le Crêt-du-Locle", 2691);
		for (Map.Entry<String, Integer> commune : communes.entrySet()) {
			type("FM", 0, "Steuergemeinde", commune.getKey());
			String message = recalculate();
			// Either text in the message means the name was not resolved; the whole message
			// becomes the failure text.
			assertFalse(message.contains("is not in the tax data") || message.contains("VGemeindeSplit"), message);
			String municipality = module().getTaxData().getMunicipality();
			// Recomputes straight from the municipality the declaration stored, with no field
			// values and no religion, only to read the commune id the tax data gives it.
			TaxCalcDataImpl data = TaxCalcComponent.calculate(name -> null, "NE", 2016, false, Religion.None, Religion.None,
					municipality, TaxRatesFactory.getTaxDataProvider());
			assertEquals(commune.getValue(), data.getCanton("NE").getMunicipalities().get(0).getMunicipalityId(), commune.getKey());
			// The host command's list of tax domiciles must name the commune preceded by a space.
			assertTrue(String.valueOf(context.getStartupClass().executeHostCommand("getSteuerdomiziele", null))
					.contains(" " + commune.getKey()));
		}
	}

	/** The texts of the tool bar's tax amount. */
	private List<String> toolBarAmount() throws Exception {
		// Every label's text under the tax amount field is gathered on the event thread, so the
		// tests look for the amount among them rather than in one fixed label.
		List<String> texts = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			for (JLabel label : ComponentSearch.findAll(taxAmount(), JLabel.class)) {
				texts.add(label.getText());
			}
		});
		return texts;
	}

	private TaxAmountField taxAmount() {
		return ComponentSearch.find(context.getMainFrame().asFrame().getRootPane(), TaxAmountField.class);
	}

	@Test
	void whileTheGrossUpStatusIsOnATypedValueRecalculatesTheTaxElseOnlyTheCommandDoes() throws Exception {
		// Started without a declaration, unlike the other tests, so the frame can be sized before
		// newDocument opens one.
		context = TaxApplication.start(null);
		JFrame frame = context.getMainFrame().asFrame();
		// the window at its default size, the size it packs to
		SwingUtilities.invokeAndWait(() -> frame.setSize(frame.getPreferredSize()));
		command(context, "newDocument");
		// Two minimum fraction digits make 2214.0 format as the label shows it, with its decimals,
		// in the default locale's style.
		NumberFormat amount = NumberFormat.getInstance();
		amount.setMinimumFractionDigits(2);
		// status on (checked): single, 90,000 -> 1428.60 at 78,100 plus 119 hundreds at 6.60 % = 2214.00
		type("GH", 0, "cantonal_MAIN_EMPLOYMENT_INCOME_P1", "90000");
		// While the status is on, typing alone updates the tool bar, with no command run.
		assertTrue(toolBarAmount().contains(amount.format(2214.0)), toolBarAmount().toString());
		// the tool bar's amount shows whole at the default size
		SwingUtilities.invokeAndWait(() -> {
			TaxAmountField field = taxAmount();
			// The field's bounds, given in its parent's coordinates, are converted to the content
			// pane's so its right edge can be compared with the pane's width.
			Rectangle shown = SwingUtilities.convertRectangle(field.getParent(), field.getBounds(), frame.getContentPane());
			assertTrue(field.isShowing() && field.getWidth() >= field.getPreferredSize().width
					&& shown.x + shown.width <= frame.getContentPane().getWidth(), shown + " in " + frame.getContentPane().getSize());
		});

		// Switches the status from its checked default to off.
		command(context, "grossUpCalculationStatus");
		JMenuItem status = null;
		// Looks through the items of each JMenu on the menu bar for the one bound to the status
		// action, so its checked state can be read.
		for (Component menu : frame.getJMenuBar().getComponents()) {
			for (Component item : menu instanceof JMenu ? ((JMenu) menu).getMenuComponents() : new Component[0]) {
				if (item instanceof JMenuItem && ((JMenuItem) item).getAction() == context.getActionManager().getAction("grossUpCalculationStatus")) {
					status = (JMenuItem) item;
				}
			}
		}
		assertFalse(status.isSelected());
		// status off: 100,000 -> 2214.00 until the command; then 1428.60 plus 219 hundreds at 6.60 % = 2874.00
		type("GH", 0, "cantonal_MAIN_EMPLOYMENT_INCOME_P1", "100000");
		// With the status off, typing 100,000 leaves the earlier 2214.00 in the tool bar.
		assertTrue(toolBarAmount().contains(amount.format(2214.0)), toolBarAmount().toString());
		// Forces one gross-up calculation; its message dialog is closed before the tool bar is
		// read again.
		commandLater(context, "grossUpCalculationForceOnce");
		closeMessage();
		assertTrue(toolBarAmount().contains(amount.format(2874.0)), toolBarAmount().toString());
	}
}
