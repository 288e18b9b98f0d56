package com.beltavia.module.NE.tax.data;

/**
 * The fifth real estate section of the NE declaration (form A51CH).
 */
public class RealEstateFifthModule extends RealEstateSection {

	public RealEstateFifthModule(TaxData data) {
		super(data, (byte) 31);
	}

	@Override
	public String getCode() {
		return "A51CH";
	}
}
