package com.beltavia.module.NE.tax.data;

import unnamed.FieldContext;
import unnamed.FieldScopes;
import unnamed.NumberField;

/**
 * The amounts of a real estate section (gross income, charges and maintenance of the building), each named
 * "realEstate_" and its constant's name in the form files.
 */
public final class RealEstateFieldKeys extends FieldContext {

	private RealEstateFieldKeys() {
		super(FieldScopes.root, "realEstate");
	}

	/** Must stay above the fields, which are bound to it as they are made. */
	private static final RealEstateFieldKeys section = new RealEstateFieldKeys();

	public static final NumberField EXPENSES = new NumberField(section, "realEstate_EXPENSES", "");
	public static final NumberField GROSS_INCOME = new NumberField(section, "realEstate_GROSS_INCOME", "");
	public static final NumberField MAINTENANCE_COSTS = new NumberField(section, "realEstate_MAINTENANCE_COSTS", "");
}
