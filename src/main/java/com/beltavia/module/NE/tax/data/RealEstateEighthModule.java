package com.beltavia.module.NE.tax.data;

/**
 * The eighth real estate section of the NE declaration (form A51EH).
 */
public class RealEstateEighthModule extends RealEstateSection {

	public RealEstateEighthModule(TaxData data) {
		super(data, (byte) 34);
	}

	@Override
	public String getCode() {
		return "A51EH";
	}
}
