package com.beltavia.module.NE.tax.data;

import unnamed.AppContext;

/**
 * The first line of the NE declaration's barcode: the canton and the tax year of the declaration.
 */
public class BarcodeHeader {

	public String build() {
		return "NE " + AppContext.getInstance().getTaxYear() + "\n";
	}
}
