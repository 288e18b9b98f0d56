/*
 * Creates the single context of the AK income section and binds nineteen fields to it, every one a
 * NumberField. The private constructor runs once, while the static section field is initialized,
 * and that instance is handed to each field constructor. Java initializes static fields in textual
 * order, so every field must be declared after the section field.
 */
package com.beltavia.module.NE.tax.data;

import unnamed.FieldContext;
import unnamed.FieldScopes;
import unnamed.NumberField;

/**
 * The fields of the AK income section of the NE declaration (TaxData, declaration types AK), each named "module_" and its constant's name in the form files.
 */
public final class ModuleFieldKeys extends FieldContext {

	/**
	 * Only this class can create the context. The name given to the superclass matches the
	 * "module" prefix of every field name string below.
	 */
	private ModuleFieldKeys() {
		super(FieldScopes.root, "module");
	}

	/** Must stay above the fields, which are bound to it as they are made. */
	private static final ModuleFieldKeys section = new ModuleFieldKeys();

	/**
	 * Constants are sorted by name. That order is free, because only their place below the section
	 * field matters for initialization.
	 */
	public static final NumberField CLEARING_FIELD = new NumberField(section, "module_CLEARING_FIELD", "");
	/**
	 * DEDUCTION and OTHER_INCOME each run from _1 to _5 as five separate fields. Another entry
	 * needs its own constant, with a name string that follows the same pattern.
	 */
	public static final NumberField DEDUCTION_1 = new NumberField(section, "module_DEDUCTION_1", "");
	public static final NumberField DEDUCTION_2 = new NumberField(section, "module_DEDUCTION_2", "");
	public static final NumberField DEDUCTION_3 = new NumberField(section, "module_DEDUCTION_3", "");
	public static final NumberField DEDUCTION_4 = new NumberField(section, "module_DEDUCTION_4", "");
	public static final NumberField DEDUCTION_5 = new NumberField(section, "module_DEDUCTION_5", "");
	public static final NumberField EMPLOYMENT_INCOME = new NumberField(section, "module_EMPLOYMENT_INCOME", "");
	public static final NumberField FEDERAL_INCOME = new NumberField(section, "module_FEDERAL_INCOME", "");
	public static final NumberField OTHER_INCOME_1 = new NumberField(section, "module_OTHER_INCOME_1", "");
	public static final NumberField OTHER_INCOME_2 = new NumberField(section, "module_OTHER_INCOME_2", "");
	public static final NumberField OTHER_INCOME_3 = new NumberField(section, "module_OTHER_INCOME_3", "");
	public static final NumberField OTHER_INCOME_4 = new NumberField(section, "module_OTHER_INCOME_4", "");
	public static final NumberField OTHER_INCOME_5 = new NumberField(section, "module_OTHER_INCOME_5", "");
	/**
	 * The rate-determining and taxable amounts exist for both income and wealth, as four separate
	 * fields.
	 */
	public static final NumberField RATE_DETERMINING_INCOME = new NumberField(section, "module_RATE_DETERMINING_INCOME", "");
	public static final NumberField RATE_DETERMINING_WEALTH = new NumberField(section, "module_RATE_DETERMINING_WEALTH", "");
	public static final NumberField SECURITIES_INCOME = new NumberField(section, "module_SECURITIES_INCOME", "");
	public static final NumberField SELF_EMPLOYMENT_INCOME = new NumberField(section, "module_SELF_EMPLOYMENT_INCOME", "");
	public static final NumberField TAXABLE_INCOME = new NumberField(section, "module_TAXABLE_INCOME", "");
	public static final NumberField TAXABLE_WEALTH = new NumberField(section, "module_TAXABLE_WEALTH", "");
}
