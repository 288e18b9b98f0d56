package com.beltavia.utc.calc.core;

/**
 * A calculation service that can tell which input values it reads.
 */
public interface IUtcService {

	boolean requires(IUtcId id);
}
