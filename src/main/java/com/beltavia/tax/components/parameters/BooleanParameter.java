/*
 * Stores a flag under a Gp key as a boxed Boolean.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Gp;

/**
 * A flag.
 */
public class BooleanParameter extends Parameter<Boolean> {
	public BooleanParameter(Gp key, boolean value) {
		super(key, value);
	}
}
