package com.beltavia.module.NE.tax.data;

import unnamed.FieldContext;
import unnamed.FieldScopes;
import unnamed.NumberField;

/**
 * The fields of the health expenses, each named "health_" and its constant's name in the
 * form files.
 */
public final class HealthFields extends FieldContext {

	private HealthFields() {
		super(FieldScopes.root, "health");
	}

	/** Must stay above the fields, which are bound to it as they are made. */
	private static final HealthFields section = new HealthFields();

	public static final NumberField DISEASE_AND_ACCIDENT_EXPENSES = new NumberField(section, "health_DISEASE_AND_ACCIDENT_EXPENSES", "");
	public static final NumberField HANDICAP_EXPENSES = new NumberField(section, "health_HANDICAP_EXPENSES", "");
}
