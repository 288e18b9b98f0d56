package com.beltavia.module.NE.tax.data;

import unnamed.Component2;
import unnamed.RequiredFieldCheck;
import unnamed.ValidationRule;

/**
 * The check that a person's profession is entered.
 */
public class ProfessionValidator extends ValidationRule {

	public ProfessionValidator(ReferenceNumberPage page, Component2 profession) {
		super(page.getMessage("ErrMsg_Empty_Beruf_ST")); //$NON-NLS-1$
		add(new RequiredFieldCheck(profession, false));
	}
}
