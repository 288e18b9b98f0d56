package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTaxPage;
import unnamed.ComboBoxField;

/**
 * The summary of the NE declaration; its component is the root of the declaration's values in the private version.
 */
public class SummaryModule extends AbstractTaxPage {

	public SummaryModule(TaxData data) {
		super(data, (byte) 22);
	}

	final ComboBoxField component = new ComboBoxField(getCode());
}
