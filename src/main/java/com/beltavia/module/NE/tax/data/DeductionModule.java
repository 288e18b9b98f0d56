/*
 * Gives the page of type code 8 typed access to the eight accounts of DeductionFieldKeys: each
 * getter passes one AccountField key to the inherited get and returns the result as a NumberField.
 */
package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTaxPage;
import unnamed.FieldRegistry;
import unnamed.NumberField;

/**
 * The deductions and the accounts of a self-employed activity of the NE declaration.
 */
public class DeductionModule extends AbstractTaxPage {

	static {
		// Runs once, when the class initializes, so the keys are loaded into FieldRegistry before
		// any page of this type is built.
		FieldRegistry.load(DeductionFieldKeys.class);
	}

	public DeductionModule(TaxData data) {
		super(data, (byte) 8);
	}

	public NumberField getBalanceSheetAssets() {
		return get(DeductionFieldKeys.BALANCE_SHEET_ASSETS);
	}

	public NumberField getBalanceSheetLiabilities() {
		return get(DeductionFieldKeys.BALANCE_SHEET_LIABILITIES);
	}

	public NumberField getIncomeStatementRevenue() {
		return get(DeductionFieldKeys.INCOME_STATEMENT_REVENUE);
	}

	public NumberField getIncomeStatementExpenses() {
		return get(DeductionFieldKeys.INCOME_STATEMENT_EXPENSES);
	}

	public NumberField getPrivateAccount() {
		return get(DeductionFieldKeys.PRIVATE_ACCOUNT);
	}

	public NumberField getCapitalAccount() {
		return get(DeductionFieldKeys.CAPITAL_ACCOUNT);
	}

	public NumberField getProvisionsAccount() {
		return get(DeductionFieldKeys.PROVISIONS_ACCOUNT);
	}

	public NumberField getTransitoryLiabilities() {
		return get(DeductionFieldKeys.TRANSITORY_LIABILITIES);
	}
}
