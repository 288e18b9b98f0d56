/*
 * Checks KurslisteValorUtil.updateFromKursliste on positions that carry only a valor number: a
 * share and a bond found in the price list get title, tax value, nominal value and one
 * distribution entry, an unknown valor is marked not found, and a manual position is left alone.
 * One price-list cache entry is shared by the class and disposed after all its tests.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/**
 * A security position updated by its valor number from the price list in the data folder.
 */
class KurslisteValorUtilTest {

	/**
	 * Static, so the price list is opened once for the class; close() disposes it after the last
	 * test.
	 */
	private static final KurslisteCacheEntry KL = new KurslisteCacheEntry(Canton.NE, 2016);

	@AfterAll
	static void close() {
		KL.dispose();
	}

	private static ExtendedPosition position(int valor) {
		ExtendedPosition position = new ExtendedPosition();
		position.setValorNumber(valor);
		return position;
	}

	@Test
	void aKnownValorGetsTitleTaxValueAndDistributionsAndAnUnknownOneIsMarkedNotFound() {
		ExtendedPosition share = position(1234567);
		// The update returns true both for a found valor and for an unknown one (see below); only
		// the manual position gives false.
		assertTrue(KurslisteValorUtil.updateFromKursliste(KL, share));
		assertFalse(share.isNotFound());
		assertEquals("Muster Holding AG", share.getTitle());
		assertEquals(55.5, share.getTaxValue());
		assertEquals(10.0, share.getNominalValue());
		assertEquals(1, share.getEntries().size());
		// assertInstanceOf returns the entry already cast, so its amount and withholding flag can
		// be read directly.
		RevenueEntry dividend = assertInstanceOf(RevenueEntry.class, share.getEntries().get(0));
		assertEquals(2.5, dividend.getAmount());
		assertTrue(dividend.isWithholdingTax());

		ExtendedPosition bond = position(2345678);
		// With revenue position off, the bond's entry is a TaxEntry rather than a RevenueEntry.
		bond.setRevenuePosition(false);
		KurslisteValorUtil.updateFromKursliste(KL, bond);
		assertEquals(1000.0, bond.getNominalValue());
		assertInstanceOf(TaxEntry.class, bond.getEntries().get(0));
		assertEquals(25.0, bond.getEntries().get(0).getAmount());

		ExtendedPosition unknown = position(7654321);
		// A timestamp is set beforehand so the check below can see that a not-found update clears
		// it.
		unknown.setKurslisteTimestamp(new java.util.Date());
		assertTrue(KurslisteValorUtil.updateFromKursliste(KL, unknown));
		assertTrue(unknown.isNotFound());
		assertNull(unknown.getKurslisteTimestamp());

		// Same valor as the share, but marked manual, so the update does nothing and reports
		// false.
		ExtendedPosition manual = position(1234567);
		manual.setManual(true);
		assertFalse(KurslisteValorUtil.updateFromKursliste(KL, manual));
	}
}
