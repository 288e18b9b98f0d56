package com.beltavia.utc.calc.core;

/**
 * Configuration of a calculation service.
 */
public interface TaxCalcConfig {
}
