package com.beltavia.module.NE.tax.data;

import unnamed.FieldContext;
import unnamed.FieldScopes;
import unnamed.NumberField;

/**
 * The accounts of the self-employed activity (balance sheet, income statement and the detailed accounts) the deduction
 * section holds, each named "deduction_" and its constant's name in the form files.
 */
public final class DeductionFieldKeys extends FieldContext {

	private DeductionFieldKeys() {
		super(FieldScopes.root, "deduction");
	}

	/** Must stay above the fields, which are bound to it as they are made. */
	private static final DeductionFieldKeys section = new DeductionFieldKeys();

	public static final NumberField BALANCE_SHEET_ASSETS = new NumberField(section, "deduction_BALANCE_SHEET_ASSETS", "");
	public static final NumberField BALANCE_SHEET_LIABILITIES = new NumberField(section, "deduction_BALANCE_SHEET_LIABILITIES", "");
	public static final NumberField CAPITAL_ACCOUNT = new NumberField(section, "deduction_CAPITAL_ACCOUNT", "");
	public static final NumberField INCOME_STATEMENT_EXPENSES = new NumberField(section, "deduction_INCOME_STATEMENT_EXPENSES", "");
	public static final NumberField INCOME_STATEMENT_REVENUE = new NumberField(section, "deduction_INCOME_STATEMENT_REVENUE", "");
	public static final NumberField PRIVATE_ACCOUNT = new NumberField(section, "deduction_PRIVATE_ACCOUNT", "");
	public static final NumberField PROVISIONS_ACCOUNT = new NumberField(section, "deduction_PROVISIONS_ACCOUNT", "");
	public static final NumberField TRANSITORY_LIABILITIES = new NumberField(section, "deduction_TRANSITORY_LIABILITIES", "");
}
