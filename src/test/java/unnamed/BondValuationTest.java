package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.app.tool.TaxInstanceContext;

import java.math.BigDecimal;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

/**
 * Bonds of the price list in the data folder valued in percent of their nominal amount, their
 * interest for the bonds of their nominal value held, beside a share valued per unit.
 */
class BondValuationTest {

	private final TaxInstanceContext context = new TaxInstanceContext();
	private final KurslisteUI.Securities securities = KurslisteUI.securitiesOf(context, BareDeclaration.shown(context));
	private final KurslisteUI.SecuritiesTableModel list = new KurslisteUI.SecuritiesTableModel(securities);

	private static void assertAmount(String expected, Object actual) {
		assertEquals(0, new BigDecimal(expected).compareTo((BigDecimal) actual), expected + " <> " + actual);
	}

	@Test
	void twoBondsAndAShareAddedByValorNumberAreValuedAsThePriceListGivesThem() {
		KurslisteCacheEntry kursliste = new KurslisteCacheEntry(Canton.NE, 2016);
		for (String valor : new String[] { "2345678", "4567890", "1234567" }) {
			KurslisteUI.addFromKursliste(securities, kursliste, valor);
		}
		kursliste.dispose();
		list.setValueAt("5000", 0, KurslisteUI.QUANTITY);
		list.setValueAt("20000", 1, KurslisteUI.QUANTITY);
		list.setValueAt("10", 2, KurslisteUI.QUANTITY);

		// 5000 at 101.2 %, 25 a bond of 1000; 20000 at 98.75 %, 62.50 a bond of 5000; 10 at 55.50, 2.50 each
		assertAmount("5060", list.getValueAt(0, 5));
		assertAmount("125", list.getValueAt(0, 6));
		assertAmount("19750", list.getValueAt(1, 5));
		assertAmount("250", list.getValueAt(1, 6));
		assertAmount("555", list.getValueAt(2, 5));
		assertAmount("25", list.getValueAt(2, 6));
		assertAmount("125", securities.withholding(0));
		BigDecimal[] totals = securities.totals();
		assertAmount("25365", totals[0]);
		assertAmount("400", totals[1]);
		assertAmount("400", totals[2]);
	}

	@Test
	void aBondsPurchasesAndSalesAreValuedForTheNominalAmountHeld() {
		KurslisteCacheEntry kursliste = new KurslisteCacheEntry(Canton.NE, 2016);
		KurslisteUI.addFromKursliste(securities, kursliste, "2345678");
		ZuAbgangData movements = new ZuAbgangData();
		movements.setOpeningBalance(5000.0);
		// 2000 sold before the interest's ex-date (28 June), 1000 bought on it and 2000 after it, before its payment:
		// the 3000 held at the end of 27 June receive it
		movements.getEntries().add(new ZuAbgangEntry(new GregorianCalendar(2016, 5, 1).getTime(), -2000.0, "sale"));
		movements.getEntries().add(new ZuAbgangEntry(new GregorianCalendar(2016, 5, 28).getTime(), 1000.0, "purchase"));
		movements.getEntries().add(new ZuAbgangEntry(new GregorianCalendar(2016, 5, 29).getTime(), 2000.0, "purchase"));
		ZuAbgangView.write(securities, 0, movements);
		ZuAbgangView.value(context, securities, 0, kursliste);
		kursliste.dispose();

		assertAmount("6000", list.getValueAt(0, KurslisteUI.QUANTITY));
		assertAmount("6072", list.getValueAt(0, 5));
		assertAmount("75", list.getValueAt(0, 6));
		assertAmount("75", securities.withholding(0));
	}
}
