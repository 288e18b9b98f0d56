/*
 * Enters a bank account and a share in euros by hand through their editors, checks the franc
 * values the editors derive, then the list's totals and their transfer into the declaration's
 * forms. Tax values convert at the year-end rate and revenues at the average rate, as the worked
 * numbers show. Both entries are added to the same securities list of a loaded declaration.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static unnamed.ComponentSearch.find;
import static unnamed.EquityEditorsTest.show;
import static unnamed.EquityEditorsTest.type;

import com.beltavia.app.tool.TaxInstanceContext;
import com.beltavia.module.NE.tax.data.TaxData;

import java.math.BigDecimal;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

/**
 * An asset and a share in euros entered by hand, valued in francs at the rates of the price list in
 * the data folder (EUR: year-end 1.072, average 1.09), and the list's totals in francs.
 */
class ForeignCurrencyAssetsTest {

	/**
	 * compareTo ignores scale, so "10.90" matches 10.9; the message shows both.
	 */
	private static void assertAmount(String expected, Object actual) {
		assertEquals(0, new BigDecimal(expected).compareTo((BigDecimal) actual), expected + " <> " + actual);
	}

	@Test
	void anAssetAndAShareInEurosCountInFrancsAtTheRatesOfThePriceList() {
		TaxInstanceContext context = new TaxInstanceContext();
		TaxData declaration = new TaxData(context);
		// The declaration is loaded before its securities list is taken from it.
		declaration.load();
		KurslisteUI.Securities securities = KurslisteUI.securitiesOf(context, declaration);

		EditorModel account = new EditorModel(securities.model, KurslisteUI.LIST + "/", securities.add(), null);
		OtherAssetPanel panel = new OtherAssetPanel(new EditorContext(context, null, account), AssetType2.Bankkonto, false, false);
		JFrame frame = show(panel);
		((JComboBox<?>) find(panel, "fieldWaerung")).setSelectedItem("EUR");
		// 1000 EUR at the year-end rate of 1.072 gives 1072 CHF.
		type(panel, "fieldSteuerwertW", "1000");
		// 10 EUR of revenue at the average rate of 1.09 gives 10.90 CHF.
		type(panel, "fieldErtragW1", "10");
		assertEquals("EUR", account.getValue("details/originalCurrency"));
		assertAmount("1.072", account.getValue("details/currencyYearEndRate"));
		assertAmount("1072", account.getValue("details/asset/taxValueCHF"));
		assertAmount("10.90", account.getValue("details/revenueOther/taxableRevenueX_CHF"));
		frame.dispose();
		panel.dispose();

		EditorModel share = new EditorModel(securities.model, KurslisteUI.LIST + "/", securities.add(), null);
		ManualEquityEditor editor = new ManualEquityEditor(new EditorContext(context, null, share), AssetType2.Aktie);
		// The share editor is set up with its payouts before it is shown.
		editor.apply(editor.hasPayouts(), true);
		frame = show(editor);
		((JComboBox<?>) find(editor, "details/originalCurrency")).setSelectedItem("EUR");
		// 500 EUR at 1.072 gives 536 CHF.
		type(editor, "details/asset/taxValue", "500");
		JTable payouts = (JTable) find(editor, "details/revenue");
		// The amount in euros goes in column 3; column 4 shows 2 * 1.09 = 2.18 CHF.
		payouts.setValueAt(new BigDecimal("2"), 0, 3);
		// the distribution in euros shows in francs at once
		assertAmount("2.18", payouts.getValueAt(0, 4));
		frame.dispose();
		editor.dispose();
		// Row 1 is the share, the second entry added; it is given 10 units held.
		new KurslisteUI.SecuritiesTableModel(securities).setValueAt("10", 1, KurslisteUI.QUANTITY);

		BigDecimal[] totals = securities.totals();
		// 1072 for the account plus 536 for the share.
		assertAmount("1608", totals[0]);
		// The account's 10.90 plus the share's 2.18 for each of its 10 units, 10.90 + 21.80 =
		// 32.70.
		assertAmount("32.70", totals[1]);
		// Writes the totals into the declaration, read back from forms GH and WH.
		KurslisteUI.takeTotals(securities, declaration);
		assertEquals(1608, declaration.getFormValue("GH", 0, "cantonal_ASSET_SECURITIES").asDouble());
		assertEquals(32.7, declaration.getFormValue("WH", 0, "common_SECURITIES_INCOME").asDouble());
	}
}
