/*
 * Checks which securities services the registry builds per module type for one year, using a
 * provider that answers every year with an empty TaxRates. NE gets both a value and an income
 * calculator sharing one service config. VD and ZH get their own value calculators, and VD and BE
 * get no income service.
 */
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

import unnamed.SecuritiesValueService;
import unnamed.SecuritiesIncomeService;
import unnamed.SecuritiesValueCalculator;
import unnamed.SecuritiesValueVdCalculator;
import unnamed.SecuritiesValueZhCalculator;
import unnamed.SecuritiesIncomeCalculator;

/**
 * The securities services as the program registers them: through the class path's factories, per
 * module type of the instance's tax registry.
 */
class SecuritiesServiceFactoryTest {

	@Test
	void eachModuleGetsItsServicesSharingOneSettingsOfItsModuleAndYear() {
		// The provider claims data for every year and returns a new TaxRates each time, so only
		// the registry's wiring is tested, not any figure.
		ITaxRegistry registry = new UtcContext(new ClassPathServiceFactoryProvider(), new ITaxDataProvider() {
			public ITaxRates getTaxData(int year) {
				return new TaxRates();
			}

			public boolean haveTaxData(int year) {
				return true;
			}
		}).getTaxRegistry();
		TaxRegistryId ne = new TaxRegistryId(ModuleType.NE, 2016);

		SecuritiesValueService value = registry.getTaxCalcService(ne, SecuritiesValueService.class);
		SecuritiesIncomeService income = registry.getTaxCalcService(ne, SecuritiesIncomeService.class);
		assertInstanceOf(SecuritiesValueCalculator.class, value);
		assertInstanceOf(SecuritiesIncomeCalculator.class, income);
		// assertSame: both services of one module and year hold the very same config object, not
		// equal copies.
		assertSame(value.getServiceConfig(), income.getServiceConfig());
		assertEquals(ModuleType.NE, value.getServiceConfig().getModuleType());
		assertEquals(2016, value.getServiceConfig().getTaxYear());

		// VD and ZH have their own SecuritiesValueService; VD, like BE, BL, GR, JU and TI, has no SecuritiesIncomeService.
		TaxRegistryId vd = new TaxRegistryId(ModuleType.VD, 2016);
		assertInstanceOf(SecuritiesValueVdCalculator.class, registry.getTaxCalcService(vd, SecuritiesValueService.class));
		// A service the module type does not have is answered with null.
		assertNull(registry.getTaxCalcService(vd, SecuritiesIncomeService.class));
		// Looked up again, VD's value service still carries VD's module type in its config.
		assertEquals(ModuleType.VD, registry.getTaxCalcService(vd, SecuritiesValueService.class).getServiceConfig().getModuleType());
		assertInstanceOf(SecuritiesValueZhCalculator.class, registry.getTaxCalcService(new TaxRegistryId(ModuleType.ZH, 2016), SecuritiesValueService.class));
		assertNull(registry.getTaxCalcService(new TaxRegistryId(ModuleType.BE, 2016), SecuritiesIncomeService.class));
	}
}
