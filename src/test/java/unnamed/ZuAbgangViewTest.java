/*
 * Adds securities from the NE 2016 price list to a declaration's list and writes purchases and
 * sales to a row with ZuAbgangView.write. It then values the row with ZuAbgangView.value and
 * checks quantity, tax value and revenue in the list and its totals. The last test types an amount
 * through ZuAbgangView.Rows over a ZuAbgangTableModel and checks that the purchase keeps its
 * amount.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.beltavia.app.tool.TaxInstanceContext;

import java.math.BigDecimal;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

/**
 * A security of the securities list with a sale and a purchase during the year, valued for the
 * days its units were held.
 */
class ZuAbgangViewTest {

	@Test
	void aSaleAndAPurchaseDuringTheYearCountForTheDaysTheUnitsWereHeld() {
		TaxInstanceContext context = new TaxInstanceContext();
		Document2 declaration = BareDeclaration.shown(context);
		KurslisteUI.Securities securities = KurslisteUI.securitiesOf(context, declaration);
		KurslisteUI.SecuritiesTableModel list = new KurslisteUI.SecuritiesTableModel(securities);
		KurslisteCacheEntry kursliste = new KurslisteCacheEntry(Canton.NE, 2016);
		KurslisteUI.addFromKursliste(securities, kursliste, "1234567");
		list.setValueAt("100", 0, KurslisteUI.QUANTITY);

		ZuAbgangData movements = ZuAbgangView.read(securities, 0);
		// 40 sold before the dividend's ex-date (10 May), 10 bought after it
		movements.getEntries().add(new ZuAbgangEntry(new GregorianCalendar(2016, 3, 1).getTime(), -40.0, "sale"));
		movements.getEntries().add(new ZuAbgangEntry(new GregorianCalendar(2016, 5, 1).getTime(), 10.0, "purchase"));
		ZuAbgangView.write(securities, 0, movements);
		ZuAbgangView.value(context, securities, 0, kursliste);
		kursliste.dispose();

		// 70 is 100 - 40 + 10. Column 5 holds 70 × 55.5 = 3885, and column 6 holds 150, earned by
		// the 60 units held on the ex-date at 2.5 each.
		assertEquals(0, new BigDecimal("70").compareTo((BigDecimal) list.getValueAt(0, KurslisteUI.QUANTITY)));
		assertEquals(0, new BigDecimal("3885").compareTo((BigDecimal) list.getValueAt(0, 5)));
		assertEquals(0, new BigDecimal("150").compareTo((BigDecimal) list.getValueAt(0, 6)));
		// The revenue also reaches the list totals, in their third entry.
		assertEquals(0, new BigDecimal("150").compareTo(securities.totals()[2]));
		// Once movements are recorded, the quantity column is no longer editable in the list.
		assertFalse(list.isCellEditable(0, KurslisteUI.QUANTITY));
		// The stored movements keep both entries, and the opening balance of 100 is the quantity
		// typed before.
		assertEquals(2, ZuAbgangView.read(securities, 0).getEntries().size());
		assertEquals(0, new BigDecimal("100").compareTo(BigDecimal.valueOf(ZuAbgangView.read(securities, 0).getOpeningBalance())));
	}

	@Test
	void aClearedStartCountsAsNoneAndAnOkWithoutChangeKeepsTheValuation() {
		TaxInstanceContext context = new TaxInstanceContext();
		KurslisteUI.Securities securities = KurslisteUI.securitiesOf(context, BareDeclaration.shown(context));
		KurslisteUI.SecuritiesTableModel list = new KurslisteUI.SecuritiesTableModel(securities);
		KurslisteCacheEntry kursliste = new KurslisteCacheEntry(Canton.NE, 2016);
		KurslisteUI.addFromKursliste(securities, kursliste, "2345678");
		ZuAbgangData movements = new ZuAbgangData();
		movements.setOpeningBalance(5000.0);
		// Month 7 is 1 August, after the opening balance of 5000.
		movements.getEntries().add(new ZuAbgangEntry(new GregorianCalendar(2016, 7, 1).getTime(), 7000.0, "purchase"));
		ZuAbgangView.write(securities, 0, movements);
		ZuAbgangView.value(context, securities, 0, kursliste);

		// the start cleared, then OK again as it is
		movements.setOpeningBalance(null);
		// The second pass writes back what the first pass read, as an OK without change would, and
		// must give the same figures. Without an opening balance, only the 7000 bought count, and
		// 101.2 percent of 7000 gives 7084.
		for (int ok = 0; ok < 2; ok++) {
			ZuAbgangView.write(securities, 0, movements);
			ZuAbgangView.value(context, securities, 0, kursliste);
			movements = ZuAbgangView.read(securities, 0);
			assertNull(movements.getOpeningBalance());
			assertEquals(0, new BigDecimal("7000").compareTo((BigDecimal) list.getValueAt(0, KurslisteUI.QUANTITY)));
			assertEquals(0, new BigDecimal("7084").compareTo((BigDecimal) list.getValueAt(0, 5)));
		}
		kursliste.dispose();
	}

	@Test
	void aMistypedAmountKeepsThePurchase() {
		ZuAbgangTableModel table = new ZuAbgangTableModel(new ZuAbgangRows(),
				new DateRange2(new GregorianCalendar(2016, 0, 1).getTime(), new GregorianCalendar(2016, 11, 31).getTime()));
		ZuAbgangData movements = new ZuAbgangData();
		movements.getEntries().add(new ZuAbgangEntry(new GregorianCalendar(2016, 7, 1).getTime(), 7000.0, "purchase"));
		table.applyData(movements);
		ZuAbgangView.Rows rows = new ZuAbgangView.Rows(table.getRows());

		// "7,500" is typed into the amount column of row 0.
		rows.setValueAt("7,500", 0, 1);

		// The cell still shows 7000, and the exported purchase keeps 7000.
		assertEquals("7000", rows.getValueAt(0, 1));
		ZuAbgangData kept = new ZuAbgangData();
		table.exportData(kept);
		assertEquals(7000.0, kept.getEntries().get(0).getAmount());
	}
}
