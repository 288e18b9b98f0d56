package com.beltavia.module.NE.tax.data;

import unnamed.FieldConcatenator;

/**
 * The address of the NE identity page: the name line joins the name and the first name, the
 * locality line the postal code and the locality.
 */
public class ReferenceFieldGroup extends AddressFields {

	public ReferenceFieldGroup(ReferenceNumberPage page) {
		super(page);
		new FieldConcatenator(getNameLine(), " ", getAddressName(), getAddressFirstName());
		new FieldConcatenator(getLocalityLine(), " ", getPostalCode(), getLocality());
	}
}
