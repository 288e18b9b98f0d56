/*
 * Stores a whole number under a Gp key as a boxed Integer.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Gp;

/**
 * A whole number.
 */
public class IntegerParameter extends Parameter<Integer> {
	public IntegerParameter(Gp key, int value) {
		super(key, value);
	}
}
