package com.beltavia.module.NE.tax.data;

import unnamed.FieldConcatenator;

/**
 * Links the personal data of the identity page: the full name of the taxpayer and of the spouse
 * is the name followed by the first name.
 */
public class TaxpayerPageLinker {

	public TaxpayerPageLinker(ReferenceNumberPage page) {
		for (PersonFields person : new PersonFields[] { page.getTaxpayer(), page.getSpouse() }) {
			new FieldConcatenator(person.getFullName(), " ", person.getLastName(), person.getFirstName());
		}
	}
}
