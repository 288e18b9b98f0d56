package com.beltavia.utc.calc.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The services of one {@link TaxRegistryId}, keyed by the interface they were added under. A later
 * addition under the same interface replaces the earlier one.
 */
public class TaxCalcServiceRegistry {
	private final TaxRegistryId taxRegistryId;
	private final Map<Class<?>, TaxCalcService<?>> services = new HashMap<>();

	public TaxCalcServiceRegistry(TaxRegistryId taxRegistryId) {
		this.taxRegistryId = taxRegistryId;
	}

	public TaxRegistryId getTaxRegistryId() {
		return taxRegistryId;
	}

	@SuppressWarnings("rawtypes")
	public <T extends TaxCalcService> void addTaxCalcService(Class<T> type, T service) {
		services.put(type, type.cast(service));
	}

	/**
	 * The service added under the interface, or null.
	 */
	public <T> T getTaxCalcService(Class<T> type) {
		return type.cast(services.get(type));
	}
}
