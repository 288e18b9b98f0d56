package com.beltavia.module.NE.tax.data;


/**
 * The securities of the NE declaration.
 */
public class SecurityModule extends SecuritiesPage {

	public SecurityModule(TaxData data) {
		super(data, (byte) 16);
	}
}
