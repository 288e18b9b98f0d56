package com.beltavia.tax.components.exceptions;

/**
 * Thrown when a part of the tax calculation fails.
 */
public class TaxCalculationException extends Exception {
	private static final long serialVersionUID = 1L;

	public TaxCalculationException(String message) {
		super(message);
	}
}
