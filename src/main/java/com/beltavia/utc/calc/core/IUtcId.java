package com.beltavia.utc.calc.core;

/**
 * Marks the enum constants that name an input value of a calculation service (globals, revenue,
 * job expenses ...). A service tells through {@link IUtcService#requires(IUtcId)} which ones it
 * reads.
 */
public interface IUtcId {
}
