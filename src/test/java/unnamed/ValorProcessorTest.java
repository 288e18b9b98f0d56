/*
 * Runs ValorProcessor against the NE 2016 price list, filling positions from a valor number and
 * valuing them. One price list and one context are shared by every test. The expected figures
 * follow from the list's data: share 1234567 has a price of 55.5 and a revenue of 25 for 10 units,
 * which is 2.5 per unit. Bond 2345678 is valued at 101.2 percent.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.app.tool.TaxInstanceContext;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Security positions of a 2016 declaration calculated from the price list in the data folder.
 */
class ValorProcessorTest {

	/**
	 * One price list is opened for the whole class and disposed once, in close, after all the
	 * tests have run.
	 */
	private static final KurslisteCacheEntry KL = new KurslisteCacheEntry(Canton.NE, 2016);
	private static final TaxInstanceContext CONTEXT = new TaxInstanceContext();

	@BeforeAll
	static void declaration() {
		// Called once, before any test uses CONTEXT.
		BareDeclaration.shown(CONTEXT);
	}

	@AfterAll
	static void close() {
		KL.dispose();
	}

	private static Date day(int month, int day) {
		// GregorianCalendar numbers its months from 0, so subtracting 1 lets callers pass 1 for
		// January.
		return new GregorianCalendar(2016, month - 1, day).getTime();
	}

	/**
	 * Attaches a new ExtendedPosition, holding the given valor and amount, to position and returns
	 * it, so a test can add movements and read the results after processing.
	 */
	private static ExtendedPosition detail(Position2 position, int valor, double amount) {
		ExtendedPosition detail = new ExtendedPosition();
		detail.setValorNumber(valor);
		detail.setAmount(amount);
		position.setDetail(detail);
		return detail;
	}

	@Test
	void aValorNumberFillsNameCurrencyAndValuesAndAnUnknownOneIsReported() {
		Position2 share = new Position2();
		share.setValorNumber("1234567");
		share.getResult(0).setDepot(10.0);
		// process returns true for a valor the list contains; the expected 555.0 is the 10 units
		// times the price of 55.5.
		assertTrue(new ValorProcessor().process(CONTEXT, KL, share));
		assertEquals("Muster Holding AG", share.getTitel());
		assertEquals("CHF", share.getWaehrung());
		assertEquals(55.5, share.getResult(0).getKurs());
		assertEquals(555.0, share.getResult(0).getSteuerwert());
		assertEquals(25.0, share.getResult(0).getErtrag());
		assertTrue(share.isMitVerrechnungSteuerAbzug());

		Position2 unknown = new Position2();
		unknown.setValorNumber("7654321");
		// For a valor that the list lacks, process returns false and leaves the title null.
		assertFalse(new ValorProcessor().process(CONTEXT, KL, unknown));
		assertEquals(null, unknown.getTitel());
	}

	@Test
	void purchasesAndSalesDuringTheYearCountForTheDaysTheUnitsWereHeld() {
		Position2 position = new Position2();
		ExtendedPosition share = detail(position, 1234567, 100);
		ZuAbgangData movements = new ZuAbgangData();
		movements.setOpeningBalance(100.0);
		// 40 sold before the dividend's ex-date (10 May), 10 bought after it.
		movements.getEntries().add(new ZuAbgangEntry(day(4, 1), -40.0, "sale"));
		movements.getEntries().add(new ZuAbgangEntry(day(6, 1), 10.0, "purchase"));
		share.setZuAbgang(movements);

		// 70 is 100 - 40 + 10, and the tax value of 3885 is 70 × 55.5. The revenue of 150 counts
		// only the 60 units held on the ex-date, at 2.5 each, so the 10 units bought later earn
		// nothing.
		assertTrue(new ValorProcessor().process(CONTEXT, KL, position));
		assertEquals(70.0, share.getAmount());
		assertEquals(3885.0, share.getTaxValueTotal());
		assertEquals(150.0, share.getGrossRevenue());
		assertEquals(150.0, share.getWithholdingTaxRevenue());

		// All sold on the ex-date: the dividend kept, no tax value.
		Position2 sold = new Position2();
		ExtendedPosition gone = detail(sold, 1234567, 0);
		ZuAbgangData sale = new ZuAbgangData();
		sale.setOpeningBalance(20.0);
		sale.getEntries().add(new ZuAbgangEntry(day(5, 10), -20.0, "sale"));
		gone.setZuAbgang(sale);
		new ValorProcessor().process(CONTEXT, KL, sold);
		// Selling all 20 units on the ex-date sets the exit date to that day and leaves no tax
		// value, yet the 20 units still earn 20 × 2.5 = 50.
		assertEquals(day(5, 10), gone.getExitDate());
		assertEquals(0.0, gone.getTaxValueTotal());
		assertEquals(50.0, gone.getGrossRevenue());

		// Bought, all sold after the ex-date, bought again: the dividend of the first holding counts.
		Position2 again = new Position2();
		ExtendedPosition rebought = detail(again, 1234567, 0);
		ZuAbgangData twice = new ZuAbgangData();
		twice.getEntries().add(new ZuAbgangEntry(day(2, 1), 20.0, "purchase"));
		twice.getEntries().add(new ZuAbgangEntry(day(6, 1), -20.0, "sale"));
		twice.getEntries().add(new ZuAbgangEntry(day(9, 1), 10.0, "purchase"));
		rebought.setZuAbgang(twice);
		new ValorProcessor().process(CONTEXT, KL, again);
		// The 20 units held from 1 February to 1 June span the ex-date and earn 20 × 2.5 = 50; the
		// 10 units bought on 1 September add nothing.
		assertEquals(50.0, rebought.getGrossRevenue());
	}

	@Test
	void aBondIsValuedInPercentOfItsNominalAmountWithItsInterest() {
		Position2 position = new Position2();
		ExtendedPosition bond = detail(position, 2345678, 5000);
		bond.setBond(true);
		bond.setRevenuePosition(false);
		// A tax value of 5060 is 101.2 percent of the nominal 5000, and the revenue of 125 is 2.5
		// percent of it.
		assertTrue(new ValorProcessor().process(CONTEXT, KL, position));
		assertEquals(5060.0, bond.getTaxValueTotal());
		assertEquals(125.0, bond.getGrossRevenue());
	}
}
