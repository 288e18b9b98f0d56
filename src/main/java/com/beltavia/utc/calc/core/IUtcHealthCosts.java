package com.beltavia.utc.calc.core;

import java.math.BigDecimal;

/**
 * The health costs handed to the deduction services.
 */
public interface IUtcHealthCosts {

	/**
	 * The disease and accident costs borne by the taxpayer; null when none are declared.
	 */
	BigDecimal getDiseaseAndAccidentCosts();
}
