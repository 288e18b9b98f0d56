package com.beltavia.module.NE.tax.data;

/**
 * The spouse's personal data on the NE identity page (fields prefixed "EG_").
 */
public class SpouseFieldGroup extends PersonFields {

	public SpouseFieldGroup(ReferenceNumberPage page) {
		super(page, "EG_");
	}
}
