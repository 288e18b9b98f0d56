package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTaxPage;
import unnamed.FieldRegistry;

/**
 * The securities and bank accounts of the NE declaration (form WH).
 */
public class BankModule extends AbstractTaxPage {

	static {
		FieldRegistry.load(CommonFieldKeys.class);
	}

	public BankModule(TaxData data) {
		super(data, (byte) 15);
	}

	@Override
	public String getCode() {
		return "WH";
	}

	/** Whether the bank's tax statements are attached instead of a list of the accounts. */
	public boolean isFiscalStatement() {
		return get(CommonFieldKeys.FISCAL_STATEMENT).isChecked();
	}
}
