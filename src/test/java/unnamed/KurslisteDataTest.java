/*
 * Without setting any data path, checks that the application reports the price list as available.
 * A KurslisteCacheEntry for NE and 2016 loaded from it knows valor 1234567 but not 7654321 and
 * gives EUR a year-end rate of 1.072. KurslisteFactory's currency list is not empty.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.tm.model.CH.TitelGruppenFilter;
import com.beltavia.tm.model.CH.ValorEntry3;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The price list that ships in the data folder, found by the program's settings.
 */
class KurslisteDataTest {

	@Test
	void theShippedPriceListIsFoundAndKnowsItsValorsOnly() {
		assertTrue(AppContext.getInstance().isKurslisteAvailable());
		KurslisteCacheEntry kl = new KurslisteCacheEntry(Canton.NE, 2016);
		try {
			kl.load(null);
			List<ValorEntry3> valor = kl.getOneValor("1'234'567");
			assertEquals(1, valor.size());
			assertEquals("CHF", valor.get(0).getWaehrungscode());
			assertEquals(55.5, valor.get(0).getSteuerwert());
			// The title search also matches the plain valor number without separators.
			assertEquals("Muster Holding AG", kl.getTitelList("1234567", (String[]) null, TitelGruppenFilter.Alle).get(0).getBezeichnung());
			assertTrue(kl.getOneValor("7654321").isEmpty());
			assertEquals(1.072, kl.getWaehrung("EUR").getYearEndRate());
			assertFalse(KurslisteFactory.getCurrencies(0, 0, false).isEmpty());
		} finally {
			// The entry is disposed even when an assertion fails.
			kl.dispose();
		}
	}
}
