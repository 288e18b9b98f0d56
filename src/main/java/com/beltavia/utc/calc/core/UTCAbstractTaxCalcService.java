package com.beltavia.utc.calc.core;

import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.ITaxRates;

import java.math.BigDecimal;
import java.math.MathContext;

import unnamed.TaxDayCounter;

/**
 * Base of the calculation services: holds the registry and the configuration, and scales amounts
 * between the tax period of the globals and the whole tax year.
 */
public abstract class UTCAbstractTaxCalcService<P> implements TaxCalcService<P> {
	private final ITaxRegistry taxRegistry;
	private final P serviceConfig;

	public UTCAbstractTaxCalcService(ITaxRegistry taxRegistry, P serviceConfig) {
		this.taxRegistry = taxRegistry;
		this.serviceConfig = serviceConfig;
	}

	protected ITaxRegistry getTaxRegistry() {
		return taxRegistry;
	}

	@Override
	public P getServiceConfig() {
		return serviceConfig;
	}

	@Override
	public void initService() {
	}

	/**
	 * The amount for the tax days of the period: amount * taxDays / daysInYear. Without a period or
	 * tax data, or for a period covering the whole year, the amount is returned unchanged.
	 */
	protected BigDecimal reduceByTaxDays(IUtcTaxGlobalsCH globals, BigDecimal amount) {
		int[] days = taxDays(globals);
		if (amount == null || days == null || days[0] >= days[1]) {
			return amount;
		}
		return amount.multiply(BigDecimal.valueOf(days[0])).divide(BigDecimal.valueOf(days[1]), MathContext.DECIMAL128);
	}

	/**
	 * The inverse of reduceByTaxDays: the amount earned in the tax period extended to the whole
	 * year. A period of no days leaves the amount unchanged.
	 */
	protected BigDecimal expandToTaxYear(IUtcTaxGlobalsCH globals, BigDecimal amount) {
		int[] days = taxDays(globals);
		if (amount == null || days == null || days[0] >= days[1] || days[0] <= 0) {
			return amount;
		}
		return amount.multiply(BigDecimal.valueOf(days[1])).divide(BigDecimal.valueOf(days[0]), MathContext.DECIMAL128);
	}

	/**
	 * The tax days of the period and the days of the tax year, by the day count of the module
	 * (the federal count for CH and its variants); null when the period or the tax data is missing.
	 */
	private int[] taxDays(IUtcTaxGlobalsCH globals) {
		if (globals == null || globals.getPeriodFrom() == null || globals.getPeriodTo() == null
				|| globals.getModuleType() == null || taxRegistry == null || taxRegistry.getTaxDataProvider() == null) {
			return null;
		}
		ITaxRates rates = taxRegistry.getTaxDataProvider().getTaxData(globals.getTaxYear());
		if (rates == null) {
			return null;
		}
		Module module = Module.fromString(globals.getModuleType().name());
		int daysInYear = rates.getTageimJahr(module == Module.CH ? null : module, Berechnungsart.NP);
		return new int[] { TaxDayCounter.count(globals.getPeriodFrom(), globals.getPeriodTo(), daysInYear), daysInYear };
	}
}
