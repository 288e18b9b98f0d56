package com.beltavia.module.NE.tax.data;

/**
 * The second real estate section of the NE declaration (form A5H).
 */
public class RealEstateSecondModule extends RealEstateSection {

	public RealEstateSecondModule(TaxData data) {
		super(data, (byte) 28);
	}

	@Override
	public String getCode() {
		return "A5H";
	}
}
