/*
 * Checks the securities list that KurslisteUI keeps inside a declaration: adding an entry from the
 * price list by valor number, reading its values through the table model, the list's totals,
 * keeping the list in a copy of the declaration, and the declaration's modified flag when the list
 * dialog is closed. Each test wraps a declaration in a KurslisteUI.Securities through securitiesOf
 * and reads it back through SecuritiesTableModel or an EditorModel over the same model. The price
 * list is opened for the adds and disposed right after them, so every value checked later must
 * already sit in the declaration.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.app.tool.TaxInstanceContext;
import com.beltavia.module.NE.tax.data.TaxData;

import java.math.BigDecimal;
import java.util.GregorianCalendar;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Securities added to a declaration's securities list by their valor number from the price list in
 * the data folder.
 */
class KurslisteUITest {

	@Test
	void aValorNumberAddsTheSecurityWithItsTitlePriceAndDistributionsAndTheListAddsUpItsValues() {
		TaxInstanceContext context = new TaxInstanceContext();
		Document2 declaration = new BareDeclaration(context);
		// The table model is built before any add and reads through the same Securities, so the
		// row added next shows up without building the model again.
		KurslisteUI.Securities securities = KurslisteUI.securitiesOf(context, declaration);
		KurslisteUI.SecuritiesTableModel list = new KurslisteUI.SecuritiesTableModel(securities);
		KurslisteCacheEntry kursliste = new KurslisteCacheEntry(Canton.NE, 2016);

		// addFromKursliste returns true for a valor the price list holds and false for one it
		// lacks; the failed add leaves no row, as the row count of 1 below shows.
		assertTrue(KurslisteUI.addFromKursliste(securities, kursliste, "1234567"));
		assertFalse(KurslisteUI.addFromKursliste(securities, kursliste, "7654321"));
		kursliste.dispose();

		assertEquals(1, list.getRowCount());
		assertEquals("1234567", list.getValueAt(0, 0));
		assertEquals("Muster Holding AG", list.getValueAt(0, 1));
		assertEquals("CHF", list.getValueAt(0, 3));
		// compareTo is used rather than equals because BigDecimal.equals also compares scale, so
		// 55.5 and 55.50 would not be equal.
		assertEquals(0, new BigDecimal("55.5").compareTo((BigDecimal) securities.entry(0).getValue("taxValue")));
		EditorModel entry = securities.entry(0);
		// An entry taken from the price list is marked as not custom, unlike the TRUE that
		// OtherAssetPanel writes for an asset entered by hand.
		assertEquals(Boolean.FALSE, entry.getValue("details/custom"));
		ReportTable revenue = (ReportTable) securities.model.findEntityByPath(KurslisteUI.LIST + "/details/revenue");
		// To reach the first distribution the scopes are nested: element 0 of the list in the
		// securities calculation, then row 0 of that security's revenue table; the EditorModel on
		// that row reads fields by paths relative to details/revenue/.
		CalculationContext security = securities.calculation.forItem(securities.list().getElementScope(securities.calculation, 0));
		CalculationContext row = security.forItem(revenue.getElementScope(security, 0));
		EditorModel payout = new EditorModel(securities.model, KurslisteUI.LIST + "/details/revenue/", row, null);
		// GregorianCalendar months count from zero, so (2016, 4, 10) is 10 May 2016.
		assertEquals(new GregorianCalendar(2016, 4, 10).getTime(), payout.getValue("exDate"));
		assertEquals(Boolean.TRUE, payout.getValue("withholdingTax"));
		assertEquals(0, new BigDecimal("2.5").compareTo((BigDecimal) payout.getValue("regularRevenueCHF")));
		assertEquals("Dividende ordinaire", payout.getValue("bemerkung"));

		// Column 5 is the tax value, which stays zero while no quantity is set.
		assertEquals(0, BigDecimal.ZERO.compareTo((BigDecimal) list.getValueAt(0, 5)));
		// 10 units held, and a bank account with interest that bears the withholding tax
		list.setValueAt("10", 0, KurslisteUI.QUANTITY);
		// 10 units at 55.5 give 555 in column 5, and 10 units at the 2.50 distribution give 25 of
		// revenue in column 6.
		assertEquals(0, new BigDecimal("555").compareTo((BigDecimal) list.getValueAt(0, 5)));
		assertEquals(0, new BigDecimal("25").compareTo((BigDecimal) list.getValueAt(0, 6)));
		// securities.add() appends an entry and yields its scope; the EditorModel writes the
		// account's fields under the list path for that entry.
		EditorModel account = new EditorModel(securities.model, KurslisteUI.LIST + "/", securities.add(), null);
		account.setValue("details/asset/taxValue", "12000");
		account.setValue("details/revenueOther/taxableRevenueX", "12.35");
		account.setValue("details/revenueOther/withholdingTax", Boolean.TRUE);
		// Totals worked through: index 0 is 555 + 12000 = 12555, and indices 1 and 2 are both 25 +
		// 12.35 = 37.35, because the dividend and the interest are both marked as bearing
		// withholding tax.
		BigDecimal[] totals = securities.totals();
		assertEquals(0, new BigDecimal("12555").compareTo(totals[0]));
		assertEquals(0, new BigDecimal("37.35").compareTo(totals[1]));
		assertEquals(0, new BigDecimal("37.35").compareTo(totals[2]));
	}

	@Test
	void theListIsSavedWithTheDeclarationAndReadBackWithIt() {
		TaxInstanceContext context = new TaxInstanceContext();
		TaxData declaration = new TaxData(context);
		declaration.load();
		KurslisteUI.Securities securities = KurslisteUI.securitiesOf(context, declaration);
		KurslisteCacheEntry kursliste = new KurslisteCacheEntry(Canton.NE, 2016);
		KurslisteUI.addFromKursliste(securities, kursliste, "1234567");
		kursliste.dispose();
		// 100 units on the entry; the tax value checked below follows this count, 100 × 55.5 =
		// 5550, not the 40 units of the sale.
		securities.entry(0).setValue("faceValueQuantity", "100");
		// The movements of entry 0 are read, given a sale of 40 units on 1 April 2016, and written
		// back into the declaration.
		ZuAbgangData movements = ZuAbgangView.read(securities, 0);
		movements.getEntries().add(new ZuAbgangEntry(new GregorianCalendar(2016, 3, 1).getTime(), -40.0, "sale"));
		ZuAbgangView.write(securities, 0, movements);
		// The gross revenue total is set directly, so takeTotals has a known 150 to carry into the
		// income form.
		securities.entry(0).setValue("grossRevenueTotal", "150");
		// the list's tax value and gross revenue are the declaration's securities wealth and income
		KurslisteUI.takeTotals(securities, declaration);
		assertEquals(5550, declaration.getFormValue("GH", 0, "cantonal_ASSET_SECURITIES").asDouble());
		assertEquals(150, declaration.getFormValue("WH", 0, "common_SECURITIES_INCOME").asDouble());

		// The copy is read through a fresh Securities and table model, so every value checked
		// after this comes from the declaration's data and not from the first Securities object.
		Document2 read = declaration.deepCopy();
		KurslisteUI.Securities kept = KurslisteUI.securitiesOf(context, read);
		KurslisteUI.SecuritiesTableModel list = new KurslisteUI.SecuritiesTableModel(kept);
		assertEquals(1, list.getRowCount());
		assertEquals("Muster Holding AG", list.getValueAt(0, 1));
		assertEquals(0, new BigDecimal("5550").compareTo((BigDecimal) list.getValueAt(0, 5)));
		assertEquals(0, new BigDecimal("150").compareTo((BigDecimal) list.getValueAt(0, 6)));
		assertEquals(new GregorianCalendar(2016, 3, 1).getTime(), ZuAbgangView.read(kept, 0).getEntries().get(0).getDate());
		// the distributions are kept: 100 units at 2.50 bearing withholding tax
		assertEquals(0, new BigDecimal("250").compareTo(kept.withholding(0)));
	}

	@Test
	void anEditOfTheListMarksTheDeclarationChangedAndLookingAtItDoesNot() throws Exception {
		TaxInstanceContext context = new TaxInstanceContext();
		TaxData declaration = new TaxData(context);
		declaration.load();
		KurslisteCacheEntry kursliste = new KurslisteCacheEntry(Canton.NE, 2016);
		KurslisteUI.addFromKursliste(KurslisteUI.securitiesOf(context, declaration), kursliste, "1234567");
		kursliste.dispose();
		for (String units : new String[] { null, "10" }) {
			// The flag is cleared before every round, so neither the add above nor the edit of the
			// first round counts toward the next check.
			declaration.setModified(false);
			// The dialog is shown from a later event, so the test thread is free to wait for it to
			// appear.
			SwingUtilities.invokeLater(() -> new KurslisteUI().showSecurities(context, declaration));
			JDialog list = ComponentSearch.waitForDialog("the securities list did not show");
			// The edit and the dispose run on the event thread, as Swing components require.
			SwingUtilities.invokeAndWait(() -> {
				if (units != null) {
					((JTable) ComponentSearch.find(list, "tableSecurities")).setValueAt(units, 0, KurslisteUI.QUANTITY);
				}
				list.dispose();
			});
			// An empty event waited for lets events queued while the dialog closed run before the
			// flag is read.
			SwingUtilities.invokeAndWait(() -> { });
			// The declaration must count as changed exactly when a value was typed.
			assertEquals(units != null, declaration.isModified());
		}
	}
}
