package com.beltavia.utc.calc.core;

import java.util.Date;

/**
 * The global values of a calculation: tax year, module type, tax period and marital status.
 */
public interface IUtcTaxGlobalsCH {

	enum GlobalsId implements IUtcId {
		TaxYear, ModuleType, PeriodFrom, PeriodTo, IsCouple;

		/**
		 * The name the value has in the globals interface of the model.
		 */
		public String getKey() {
			return name();
		}
	}

	int getTaxYear();

	ModuleType getModuleType();

	Date getPeriodFrom();

	Date getPeriodTo();

	boolean isCouple();
}
