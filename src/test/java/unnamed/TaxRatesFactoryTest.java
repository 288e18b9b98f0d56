package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.data.IBehoerde;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;
import com.beltavia.tax.data.IWGemeinde;

import org.junit.jupiter.api.Test;

class TaxRatesFactoryTest {

	@Test
	void loadsThe2016DataAndReadsNeMunicipalityAndAuthority() {
		// as the start does
		TaxRatesFactory.setTaxDataProvider(new TaxRatesLoader());
		ITaxRates rates = TaxRatesFactory.getTaxRates(2016);
		assertNotNull(rates);
		assertEquals(2016, rates.getSteuerjahr());
		assertSame(rates, TaxRatesFactory.getTaxRates(2016));

		IModuleData ne = TaxRatesFactory.getModuleData("NE", 2016);
		assertEquals(Module.NE, ne.getModule());
		// locality Auvernier belongs to municipality 2676, whose multiplier is 65
		IWGemeinde auvernier = ne.getWGemeinden().getWGemeinde(7476);
		assertEquals("Auvernier", auvernier.getName());
		IVGemeinde municipality = ne.getVGemeinden().getVGemeinde(auvernier.getVGemeindeId());
		assertEquals(65.0, municipality.getSteuerfuss(SteuerfussTyp.Gemeinde_NP));
		assertEquals(77.0, ne.getVGemeinden().getVGemeinde(2691).getSteuerfuss(SteuerfussTyp.Gemeinde_NP));

		// default deadline authority of NE for legal persons: id 1650 of the NE authorities
		IBehoerde jp = rates.getDefaultBehoerden(Module.NE).getJp();
		assertEquals(1650, jp.getId());
		assertEquals("Office de taxation des personnes morales", jp.getAdresse2());
		assertEquals("2300", jp.getPlz());
		assertSame(Module.NE, ne.getBehoerden().get(15).getModule());

		// once a year is loaded, the factory's provider answers from what it holds
		assertSame(rates, TaxRatesFactory.getTaxDataProvider().getTaxData(2016));
	}
}
