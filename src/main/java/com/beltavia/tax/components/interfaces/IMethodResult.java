package com.beltavia.tax.components.interfaces;

/**
 * Result of a calculation method: the value, the warnings collected on the way and whether it
 * succeeded.
 */
public interface IMethodResult<T> {
	T getResult();

	WarningsCollection getWarnings();

	boolean isSucceeded();
}
