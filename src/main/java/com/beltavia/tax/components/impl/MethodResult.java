/*
 * Carries a calculation's value, its warnings and a three-level status from the computing method
 * to its caller; the result stays null until setResult is called.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.WarningsCollection;
import unnamed.LocalizedWarning;

/**
 * Mutable calculation result. It starts succeeded; an error status marks it failed, a warning
 * status leaves it succeeded.
 */
public class MethodResult<T> implements IMethodResult<T> {
	private enum Status { OK, WARNING, ERROR }

	private T result;
	private Status status = Status.OK;
	/**
	 * Created once and never replaced, so the collection returned by getWarnings grows with later
	 * addWarning calls.
	 */
	private final WarningsCollection warnings = new WarningsCollection();

	@Override
	public T getResult() {
		return result;
	}

	public void setResult(T result) {
		this.result = result;
	}

	@Override
	public WarningsCollection getWarnings() {
		return warnings;
	}

	public void addWarning(LocalizedWarning warning) {
		warnings.add(warning);
	}

	@Override
	public boolean isSucceeded() {
		return status != Status.ERROR;
	}

	public void setStatusError() {
		status = Status.ERROR;
	}

	public void setStatusWarning() {
		// Once ERROR is set no later call lowers it, and addWarning never changes the status.
		if (status == Status.OK) {
			status = Status.WARNING;
		}
	}
}
