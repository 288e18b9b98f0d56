/*
 * Checks OtherAssetPanel, shown in a frame on a new entry of a new declaration's securities list,
 * through its named fields. The type helper sets a field's text, then calls its focus-lost
 * listeners and fires its action, which is how the panel is expected to write a value to the
 * entry's EditorModel. The tests enter a bank account and read back the formatted IBAN, the
 * country, currency, rounded amounts and the withholding flag; they check that a depot statement
 * keeps its number as typed; and they check that a chosen country stays in place when another
 * field is typed afterwards.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static unnamed.ComponentSearch.find;

import com.beltavia.app.tool.TaxInstanceContext;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.math.BigDecimal;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/**
 * A bank account entered through the other-assets panel into a new entry of a declaration's
 * securities list.
 */
class OtherAssetPanelTest {

	/**
	 * Set by show() and read by each test after the panel has written its values.
	 */
	private EditorModel values;
	private JFrame frame;

	/** The panel of the asset type, shown in a frame, on a new entry of a new declaration's securities list. */
	private OtherAssetPanel show(AssetType2 type) {
		TaxInstanceContext context = new TaxInstanceContext();
		KurslisteUI.Securities securities = KurslisteUI.securitiesOf(context, new BareDeclaration(context));
		values = new EditorModel(securities.model, KurslisteUI.LIST + "/", securities.add(), null);
		// The panel writes into values through the EditorContext; the two false flags are passed
		// as they are.
		OtherAssetPanel panel = new OtherAssetPanel(new EditorContext(context, null, values), type, false, false);
		frame = new JFrame();
		frame.add(panel);
		// pack() lays out the panel without making the frame visible.
		frame.pack();
		return panel;
	}

	private static void type(Container panel, String name, String text) {
		JTextField field = (JTextField) find(panel, name);
		field.setText(text);
		// leaving the field: its checks, then Enter writes the text
		leave(field);
		// Fires the field's action listeners as if Enter were pressed.
		field.postActionEvent();
	}

	/**
	 * Calls each focus listener directly, so field checks run without real focus and without a
	 * visible window.
	 */
	private static void leave(Component field) {
		for (FocusListener listener : field.getFocusListeners()) {
			listener.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
		}
	}

	@Test
	void aBankAccountIsEnteredWithItsIbanCurrencyTaxValueAndInterest() throws Exception {
		OtherAssetPanel panel = show(AssetType2.Bankkonto);
		type(panel, "fieldGesellschaft", "Banque Cantonale Neuchâteloise");
		// The IBAN is typed without spaces; the entry is expected to store it in groups of four.
		type(panel, "fieldKontoNr", "CH9300762011623852957");
		// Typed with an apostrophe as group separator and 40 cents; the entry is expected to hold
		// 12000.
		type(panel, "fieldSteuerwertW", "12'000.40");
		// Typed as 12.34; the entry is expected to hold 12.35.
		type(panel, "fieldErtragW1", "12.34");
		((AbstractButton) find(panel, "radioButtonMitVrS")).doClick();
		frame.dispose();

		assertEquals("Bankkonto", values.getValue("details/assetType"));
		assertEquals(Boolean.TRUE, values.getValue("details/custom"));
		assertEquals("Banque Cantonale Neuchâteloise", values.getValue("details/description"));
		assertEquals("CH93 0076 2011 6238 5295 7", values.getValue("details/accountNumber"));
		// Country and currency are not typed here, yet the entry is expected to hold CH and CHF.
		assertEquals("CH", values.getValue("details/country"));
		assertEquals("CHF", values.getValue("details/originalCurrency"));
		assertEquals(0, new BigDecimal("12000").compareTo((BigDecimal) values.getValue("details/asset/taxValue")));
		assertEquals(0, new BigDecimal("12.35").compareTo((BigDecimal) values.getValue("details/revenueOther/taxableRevenueX")));
		assertEquals(Boolean.TRUE, values.getValue("details/revenueOther/withholdingTax"));
		assertNull(values.getValue("details/revenueOther/gratisTaxableRevenue"));
	}

	@Test
	void aDepotStatementKeepsItsDepotNumber() throws Exception {
		OtherAssetPanel panel = show(AssetType2.SteuerbewerteterDepotsauszug);
		// For a depot statement the account number label reads as account or depot number.
		assertEquals(Messages3.getString("uebrigeGuthaben.KontoDepotNr"), ((JLabel) find(panel, "labelKontoNr")).getText());
		type(panel, "fieldKontoNr", "D-4711.22");
		frame.dispose();

		// Unlike the IBAN, a depot number is stored exactly as typed.
		assertEquals("D-4711.22", values.getValue("details/accountNumber"));
	}

	@Test
	void aCountryChosenIsKeptWhenTheUserGoesOnToAnotherField() throws Exception {
		OtherAssetPanel panel = show(AssetType2.Bankkonto);
		JComboBox<?> country = (JComboBox<?>) find(panel, "fieldLand");
		country.setSelectedItem("DE");
		// The combo box loses focus with DE chosen, before another field is typed.
		leave(country);
		// the value typed next brings every field of the panel up to the model
		type(panel, "fieldGesellschaft", "Deutsche Bank");
		assertEquals("DE", values.getValue("details/country"));
		assertEquals("DE", country.getSelectedItem());
		frame.dispose();
	}
}
