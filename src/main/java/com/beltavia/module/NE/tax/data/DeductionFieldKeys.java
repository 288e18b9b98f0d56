package com.beltavia.module.NE.tax.data;

import unnamed.FieldContext;
import unnamed.FieldScopes;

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

	public static final AccountField BALANCE_SHEET_ASSETS = new AccountField(section, "deduction_BALANCE_SHEET_ASSETS", "");
	public static final AccountField BALANCE_SHEET_LIABILITIES = new AccountField(section, "deduction_BALANCE_SHEET_LIABILITIES", "");
	public static final AccountField CAPITAL_ACCOUNT = new AccountField(section, "deduction_CAPITAL_ACCOUNT", "");
	public static final AccountField INCOME_STATEMENT_EXPENSES = new AccountField(section, "deduction_INCOME_STATEMENT_EXPENSES", "");
	public static final AccountField INCOME_STATEMENT_REVENUE = new AccountField(section, "deduction_INCOME_STATEMENT_REVENUE", "");
	public static final AccountField PRIVATE_ACCOUNT = new AccountField(section, "deduction_PRIVATE_ACCOUNT", "");
	public static final AccountField PROVISIONS_ACCOUNT = new AccountField(section, "deduction_PROVISIONS_ACCOUNT", "");
	public static final AccountField TRANSITORY_LIABILITIES = new AccountField(section, "deduction_TRANSITORY_LIABILITIES", "");
}
