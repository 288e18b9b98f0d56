package com.beltavia.module.NE.tax.data;

/**
 * The first real estate section of the NE declaration (form A5N).
 */
public class RealEstateModule extends RealEstateSection {

	public RealEstateModule(TaxData data) {
		super(data, (byte) 27);
	}

	@Override
	public String getCode() {
		return "A5N";
	}
}
