package com.beltavia.utc.calc.core;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;

/**
 * Gives the services the tax data, and the services registered for a module type and tax year.
 */
public interface ITaxRegistry {

	ITaxDataProvider getTaxDataProvider();

	/**
	 * @return the service registered under the interface for that module type and year, or null
	 */
	<T extends TaxCalcService<?>> T getTaxCalcService(TaxRegistryId id, Class<T> type);

	/** Why the services of the topic could not be built for the module type and year (the tax data lacks a figure); null when they were. */
	default RuntimeException getFailure(TaxRegistryId id, UtcServiceTopic topic) {
		return null;
	}
}
