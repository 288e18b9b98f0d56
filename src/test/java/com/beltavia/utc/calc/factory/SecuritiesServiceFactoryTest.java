package com.beltavia.utc.calc.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data2016.TaxRates;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.core.TaxRegistryId;
import com.beltavia.utc.calc.core.UtcContext;

import org.junit.jupiter.api.Test;

import unnamed.esh;
import unnamed.esi;
import unnamed.etk;
import unnamed.etl;
import unnamed.etm;
import unnamed.etn;

/**
 * The securities services as the program registers them: through the class path's factories, per
 * module type of the instance's tax registry.
 */
class SecuritiesServiceFactoryTest {

	@Test
	void eachModuleGetsItsServicesSharingOneSettingsOfItsModuleAndYear() {
		ITaxRegistry registry = new UtcContext(new ClassPathServiceFactoryProvider(), new ITaxDataProvider() {
			public ITaxRates getTaxData(int year) {
				return new TaxRates();
			}

			public boolean haveTaxData(int year) {
				return true;
			}
		}).getTaxRegistry();
		TaxRegistryId ne = new TaxRegistryId(ModuleType.NE, 2016);

		esh value = registry.getTaxCalcService(ne, esh.class);
		esi income = registry.getTaxCalcService(ne, esi.class);
		assertInstanceOf(etk.class, value);
		assertInstanceOf(etn.class, income);
		assertSame(value.getServiceConfig(), income.getServiceConfig());
		assertEquals(ModuleType.NE, value.getServiceConfig().getModuleType());
		assertEquals(2016, value.getServiceConfig().getTaxYear());

		// VD and ZH have their own esh service; VD, like BE, BL, GR, JU and TI, has no esi service.
		TaxRegistryId vd = new TaxRegistryId(ModuleType.VD, 2016);
		assertInstanceOf(etl.class, registry.getTaxCalcService(vd, esh.class));
		assertNull(registry.getTaxCalcService(vd, esi.class));
		assertEquals(ModuleType.VD, registry.getTaxCalcService(vd, esh.class).getServiceConfig().getModuleType());
		assertInstanceOf(etm.class, registry.getTaxCalcService(new TaxRegistryId(ModuleType.ZH, 2016), esh.class));
		assertNull(registry.getTaxCalcService(new TaxRegistryId(ModuleType.BE, 2016), esi.class));
	}
}
