package com.beltavia.module.NE.tax.data;

/**
 * The fourth real estate section of the NE declaration (form A51CN).
 */
public class RealEstateFourthModule extends RealEstateSection {

	public RealEstateFourthModule(TaxData data) {
		super(data, (byte) 30);
	}

	@Override
	public String getCode() {
		return "A51CN";
	}
}
