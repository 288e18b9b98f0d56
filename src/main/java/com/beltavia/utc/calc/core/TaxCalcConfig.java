package com.beltavia.utc.calc.core;

import unnamed.CalculatorSettings;

/**
 * Configuration of a calculation service.
 */
public interface TaxCalcConfig extends CalculatorSettings {
}
