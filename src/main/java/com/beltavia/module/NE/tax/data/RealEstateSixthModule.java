package com.beltavia.module.NE.tax.data;

/**
 * The sixth real estate section of the NE declaration (form A51CF).
 */
public class RealEstateSixthModule extends RealEstateSection {

	public RealEstateSixthModule(TaxData data) {
		super(data, (byte) 39);
	}

	@Override
	public String getCode() {
		return "A51CF";
	}
}
