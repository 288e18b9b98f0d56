package com.beltavia.utc.calc.core;

/**
 * Registers the services of one topic and tax year for the module type of a service registry.
 */
public interface TaxCalcServiceFactory {

	int getTaxYear();

	UtcServiceTopic getTopic();

	void registerTaxCalcServices(ITaxRegistry registry, TaxCalcServiceRegistry serviceRegistry);
}
