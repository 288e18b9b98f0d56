package com.beltavia.module.NE.tax.data;

/**
 * The ninth real estate section of the NE declaration (form A51EF).
 */
public class RealEstateNinthModule extends RealEstateSection {

	public RealEstateNinthModule(TaxData data) {
		super(data, (byte) 40);
	}

	@Override
	public String getCode() {
		return "A51EF";
	}
}
