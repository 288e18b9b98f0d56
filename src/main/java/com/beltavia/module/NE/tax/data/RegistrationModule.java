package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTaxPage;
import unnamed.ElementSettings;

/**
 * The registration of the NE declaration: the children list it outputs.
 */
public class RegistrationModule extends AbstractTaxPage {

	public RegistrationModule(TaxData data) {
		super(data, (byte) 41);
	}

	private ElementSettings output;

	/** Takes the list the registration outputs from the declaration the values are loaded from. */
	public void apply(ElementSettings setting) {
		if (setting != null) {
			output = setting;
		}
	}

	/** The list the registration outputs: the one taken over, else its own. */
	public ElementSettings getOutputSettings() {
		return output != null ? output : get(ChildrenListFields.OUTPUT);
	}

	/** Once the calculation is done the registration keeps the list it outputs. */
	public void finish() {
		output = getOutputSettings();
	}
}
