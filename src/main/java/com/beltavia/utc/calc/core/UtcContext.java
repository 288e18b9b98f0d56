/*
 * Builds the services of a module type and tax year on first lookup through the exposed registry.
 * It creates an empty TaxCalcServiceRegistry, lets every factory of that year register into it,
 * records each factory's exception under id and topic, then caches the registry. Factories get
 * that same exposed registry, so they can read tax data and earlier failures. Every access to the
 * two maps holds the context's monitor.
 */
package com.beltavia.utc.calc.core;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds the tax registry of an instance. The services of a module type and tax year are built on
 * first use, by every factory offered for that year, and kept until the declaration is closed or
 * the context disposed.
 */
public class UtcContext {
	private static final Logger LOGGER = Logger.getLogger(UtcContext.class.getName());

	private final List<TaxCalcServiceFactory> factories = new ArrayList<>();
	private final ITaxDataProvider taxDataProvider;
	private final Map<TaxRegistryId, TaxCalcServiceRegistry> serviceRegistries = new HashMap<>();
	/**
	 * Keys are the registry id text, a slash and the topic name, for example ZH-2023/JobExpenses.
	 */
	private final Map<String, RuntimeException> failures = new HashMap<>();
	private final ITaxRegistry taxRegistry = new ITaxRegistry() {
		@Override
		public ITaxDataProvider getTaxDataProvider() {
			return taxDataProvider;
		}

		@Override
		public <T extends TaxCalcService<?>> T getTaxCalcService(TaxRegistryId id, Class<T> type) {
			// The first request for an id builds all of that id's services before this lookup
			// returns.
			return getServiceRegistry(id).getTaxCalcService(type);
		}

		@Override
		public RuntimeException getFailure(TaxRegistryId id, UtcServiceTopic topic) {
			synchronized (UtcContext.this) {
				return failures.get(id + "/" + topic);
			}
		}
	};

	public UtcContext(Iterable<? extends TaxCalcServiceFactory> factoryProvider, ITaxDataProvider taxDataProvider) {
		// The factories are copied once here, so the iterable is not read again later.
		factoryProvider.forEach(factories::add);
		this.taxDataProvider = taxDataProvider;
	}

	public ITaxRegistry getTaxRegistry() {
		return taxRegistry;
	}

	private synchronized TaxCalcServiceRegistry getServiceRegistry(TaxRegistryId id) {
		TaxCalcServiceRegistry serviceRegistry = serviceRegistries.get(id);
		if (serviceRegistry == null) {
			serviceRegistry = new TaxCalcServiceRegistry(id);
			for (TaxCalcServiceFactory factory : factories) {
				if (factory.getTaxYear() == id.getTaxYear()) {
					try {
						// A factory that throws leaves the services it had added before the throw
						// in the registry.
						factory.registerTaxCalcServices(taxRegistry, serviceRegistry);
					} catch (RuntimeException e) {
						// The services of the other topics stay usable.
						LOGGER.log(Level.WARNING, "Cannot register the " + factory.getTopic() + " services for " + id, e);
						failures.put(id + "/" + factory.getTopic(), e);
					}
				}
			}
			// The registry is cached even when some factories failed, so a failed topic is not
			// retried until the context is closed or disposed.
			serviceRegistries.put(id, serviceRegistry);
		}
		return serviceRegistry;
	}

	public synchronized void processTaxDeclarationClose() {
		serviceRegistries.clear();
		failures.clear();
	}

	public synchronized void dispose() {
		serviceRegistries.clear();
		failures.clear();
	}
}
