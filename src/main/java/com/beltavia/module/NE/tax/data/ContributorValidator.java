package com.beltavia.module.NE.tax.data;

import unnamed.RequiredFieldCheck;
import unnamed.ValidationRule;

/**
 * The check that the taxpayer's civil status is chosen, the one entry of the taxpayer the page's
 * other rules leave out.
 */
public class ContributorValidator extends ValidationRule {

	public ContributorValidator(ReferenceNumberPage page) {
		super(page.getMessage("ErrMsg_Empty_Zivilstand_ST")); //$NON-NLS-1$
		add(new RequiredFieldCheck(page.getTaxpayer().getCivilStatus(), false));
	}
}
