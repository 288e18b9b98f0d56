/*
 * Finds the service factories once, when the object is built, through ServiceLoader with this
 * class's class loader. It keeps them in a list, and iteration only reads that list.
 */
package com.beltavia.utc.calc.factory;

import com.beltavia.utc.calc.core.TaxCalcServiceFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The service factories named in the class path's
 * META-INF/services/com.beltavia.utc.calc.core.TaxCalcServiceFactory files. A factory that cannot
 * be loaded is logged and left out.
 */
public class ClassPathServiceFactoryProvider implements Iterable<TaxCalcServiceFactory> {
	private static final Logger LOGGER = Logger.getLogger(ClassPathServiceFactoryProvider.class.getName());

	private final List<TaxCalcServiceFactory> factories = new ArrayList<>();

	public ClassPathServiceFactoryProvider() {
		Iterator<TaxCalcServiceFactory> it = ServiceLoader.load(TaxCalcServiceFactory.class,
				ClassPathServiceFactoryProvider.class.getClassLoader()).iterator();
		// Both hasNext and next sit inside the try because either can throw
		// ServiceConfigurationError for a bad entry; the loop then asks the loader for the next
		// entry.
		while (true) {
			try {
				if (!it.hasNext()) {
					break;
				}
				factories.add(it.next());
			} catch (ServiceConfigurationError e) {
				LOGGER.log(Level.WARNING, "Service factory not loaded: {0}", e.getMessage());
			}
		}
	}

	@Override
	public Iterator<TaxCalcServiceFactory> iterator() {
		// The unmodifiable view makes remove on the iterator throw, so callers cannot change the
		// list.
		return Collections.unmodifiableList(factories).iterator();
	}
}
