package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Gp;

/**
 * A (possibly fractional) count or factor.
 */
public class NumberParameter extends Parameter<Double> {
	public NumberParameter(Gp key, double value) {
		super(key, value);
	}
}
