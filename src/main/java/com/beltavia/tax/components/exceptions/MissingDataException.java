package com.beltavia.tax.components.exceptions;

import com.beltavia.tax.components.interfaces.Gp;

/**
 * Thrown when a parameter the calculation cannot do without is missing.
 */
public class MissingDataException extends Exception {
	private static final long serialVersionUID = 1L;

	private final Gp parameter;

	public MissingDataException(Gp parameter) {
		super("Missing parameter " + parameter);
		this.parameter = parameter;
	}

	public Gp getParameter() {
		return parameter;
	}
}
