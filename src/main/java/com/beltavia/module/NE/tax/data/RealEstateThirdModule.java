package com.beltavia.module.NE.tax.data;

/**
 * The third real estate section of the NE declaration (form A5F).
 */
public class RealEstateThirdModule extends RealEstateSection {

	public RealEstateThirdModule(TaxData data) {
		super(data, (byte) 38);
	}

	@Override
	public String getCode() {
		return "A5F";
	}
}
