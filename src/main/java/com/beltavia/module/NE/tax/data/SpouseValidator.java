package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTrigger;

/**
 * The condition of the spouse's checks: they apply while the taxpayer is married (or in a
 * registered partnership, where the page has that state). The page puts it on each rule it adds
 * that checks only fields of the spouse.
 */
public class SpouseValidator extends AbstractTrigger {

	private final ReferenceNumberPage page;

	public SpouseValidator(ReferenceNumberPage page) {
		super(page.getTaxpayer().getCivilStatus());
		this.page = page;
		page.setSpouseCondition(this);
	}

	@Override
	protected boolean checkCondition() {
		int status = page.getTaxpayer().getCivilStatus().getSelectedIndex();
		return status >= 0 && (status == page.getMarriedIndex() || status == page.getPartnershipIndex());
	}
}
