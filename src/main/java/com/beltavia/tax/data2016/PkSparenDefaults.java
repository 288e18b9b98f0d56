/*
 * Default savings contribution rates per band for the Ag and An shares, plus salary bounds, a
 * second plan and a latent tax rate, all as boxed Double constants. In each band the Ag and An
 * rates are equal, and they rise from 0.0 in the 18_24 band to 0.09 in the 55_64 band.
 */
package com.beltavia.tax.data2016;

import com.beltavia.tax.data.IPkSparenDefaults;

public class PkSparenDefaults implements IPkSparenDefaults{

	@Override
	public Double getMinPlan_18_24_AnsatzAg() {
		return 0.0;
	}

	@Override
	public Double getMinPlan_18_24_AnsatzAn() {
		return 0.0;
	}

	@Override
	public Double getMinPlan_25_34_AnsatzAg() {
		return 0.035;
	}

	@Override
	public Double getMinPlan_25_34_AnsatzAn() {
		return 0.035;
	}

	@Override
	public Double getMinPlan_35_44_AnsatzAg() {
		return 0.05;
	}

	@Override
	public Double getMinPlan_35_44_AnsatzAn() {
		return 0.05;
	}

	@Override
	public Double getMinPlan_45_54_AnsatzAg() {
		return 0.075;
	}

	@Override
	public Double getMinPlan_45_54_AnsatzAn() {
		return 0.075;
	}

	@Override
	public Double getMinPlan_55_64_AnsatzAg() {
		return 0.09;
	}

	@Override
	public Double getMinPlan_55_64_AnsatzAn() {
		return 0.09;
	}

	/**
	 * The Untergrenze, Obergrenze, MinBasis and MaxBasis values repeat the Risiko bounds in
	 * PkRisikoDefaults. A change to one set does not carry over to the other.
	 */
	@Override
	public Double getMinPlanUntergrenze() {
		return 21060.0;
	}

	@Override
	public Double getMinPlanObergrenze() {
		return 84240.0;
	}

	@Override
	public Double getMinPlanMinBasis() {
		return 3510.0;
	}

	@Override
	public Double getMinPlanMaxBasis() {
		return 59670.0;
	}

	@Override
	public Double getPlan2AnsatzAg() {
		return 0.0;
	}

	@Override
	public Double getPlan2AnsatzAn() {
		return 0.0;
	}

	@Override
	public Double getLatenteSteuerSatz() {
		return 0.10;
	}

}
