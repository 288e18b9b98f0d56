package com.beltavia.module.NE.tax.data;

/**
 * The seventh real estate section of the NE declaration (form A51EN).
 */
public class RealEstateSeventhModule extends RealEstateSection {

	public RealEstateSeventhModule(TaxData data) {
		super(data, (byte) 33);
	}

	@Override
	public String getCode() {
		return "A51EN";
	}
}
