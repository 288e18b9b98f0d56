/*
 * Stores an amount under a Gp key as a boxed Double.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Gp;

/**
 * An amount in francs.
 */
public class AmountParameter extends Parameter<Double> {
	public AmountParameter(Gp key, double value) {
		super(key, value);
	}
}
