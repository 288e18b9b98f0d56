package com.beltavia.utc.calc.core;

/**
 * The health costs handed to the deduction services.
 */
public interface IUtcHealthCosts {
}
