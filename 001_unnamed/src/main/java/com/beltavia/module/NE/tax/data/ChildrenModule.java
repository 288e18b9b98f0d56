package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTaxPage;

/**
 * The children of the NE declaration.
 */
public class ChildrenModule extends AbstractTaxPage {

	public ChildrenModule(TaxData data) {
		super(data, (byte) 44);
	}
}
