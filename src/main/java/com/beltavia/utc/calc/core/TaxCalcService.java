package com.beltavia.utc.calc.core;

/**
 * A calculation service built on a configuration of type C. It is registered in a
 * {@link TaxCalcServiceRegistry} under the interface it offers, after initService has run.
 */
public interface TaxCalcService<C> extends IUtcService {

	void initService();

	C getServiceConfig();
}
