/*
 * Checks the federal tariffs the provider returns: tax amounts taken from the tariff rows for the
 * single and the family tariff, a flat rate above the last row, and an IllegalStateException for a
 * tariff that has no rows.
 */
package com.beltavia.tax.data2016.generated;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.data.ITarif;

import org.junit.jupiter.api.Test;

class BundesTarifProviderTest {

	private final BundesTarifProvider provider = new BundesTarifProvider();

	@Test
	void federalIncomeTaxFromTheTariffRows() {
		ITarif single = provider.getTarif(Tarif.EinkommenGrundtarif);
		ITarif married = provider.getTarif(Tarif.EinkommenFamilientarif);
		assertEquals(0.0, single.getSteuerbetrag(14000), 1e-9);
		// 1428.60 at 78,100 plus 19 full hundreds at 6.60
		assertEquals(1554.00, single.getSteuerbetrag(80050), 1e-9);
		// 1508 at 90,300 plus 97 hundreds at 5 %
		assertEquals(1993.00, married.getSteuerbetrag(100000), 1e-9);
		// above the last row: 11.5 % of the whole income
		assertEquals(115000.0, single.getSteuerbetrag(1000000), 1e-6);
		// Above the last row the reported rate is the same 11.5 that gives 115000 on 1000000.
		assertEquals(11.5, single.getSatz(1000000), 1e-9);
	}

	@Test
	void tariffWithoutRowsReportsMissingData() {
		assertThrows(IllegalStateException.class, () -> provider.getTarif(Tarif.Bund_9).getSteuerbetrag(50000));
	}
}
