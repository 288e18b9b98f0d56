/*
 * Default rates and bounds for the Risiko, Verwaltung and other contribution parts. Each part is
 * split into Ag and An shares, and every value is returned as a boxed Double constant.
 */
package com.beltavia.tax.data2016;

import com.beltavia.tax.data.IPkRisikoDefaults;

public class PkRisikoDefaults implements IPkRisikoDefaults{

	@Override
	public Double getRisikoAnsatzAg() {
		return 0.015;
	}

	@Override
	public Double getRisikoAnsatzAn() {
		return 0.015;
	}

	@Override
	public Double getRisikoUntergrenze() {
		return 21060.0;
	}

	@Override
	public Double getRisikoObergrenze() {
		return 84240.0;
	}

	@Override
	public Double getRisikoMinBasis() {
		return 3510.0;
	}

	@Override
	public Double getRisikoMaxBasis() {
		return 59670.0;
	}

	@Override
	public Double getVerwaltungAnsatzAg() {
		return 0.0;
	}

	@Override
	public Double getVerwaltungAnsatzAn() {
		return 0.0;
	}

	@Override
	public Double getVerwaltungUntergrenze() {
		// The Verwaltung bounds are null rather than numbers, so callers must test for null before
		// unboxing, or a NullPointerException follows.
		return null;
	}

	@Override
	public Double getVerwaltungObergrenze() {
		return null;
	}

	@Override
	public Double getOtherAnsatzAg() {
		return 0.0;
	}

	@Override
	public Double getOtherAnsatzAn() {
		return 0.0;
	}
}
