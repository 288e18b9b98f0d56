/*
 * Keeps the given Date object under a Gp key, and Parameter stores that reference without copying
 * it.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Gp;

import java.util.Date;

/**
 * A date.
 */
public class DateParameter extends Parameter<Date> {
	public DateParameter(Gp key, Date value) {
		super(key, value);
	}
}
