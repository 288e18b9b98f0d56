package com.beltavia.tax.data;

/**
 * Default savings rates of the occupational pension (BVG) by age band, with the plan limits and the
 * deferred tax rate.
 */
public interface IPkSparenDefaults {
	Double getMinPlan_18_24_AnsatzAg();

	Double getMinPlan_18_24_AnsatzAn();

	Double getMinPlan_25_34_AnsatzAg();

	Double getMinPlan_25_34_AnsatzAn();

	Double getMinPlan_35_44_AnsatzAg();

	Double getMinPlan_35_44_AnsatzAn();

	Double getMinPlan_45_54_AnsatzAg();

	Double getMinPlan_45_54_AnsatzAn();

	Double getMinPlan_55_64_AnsatzAg();

	Double getMinPlan_55_64_AnsatzAn();

	Double getMinPlanUntergrenze();

	Double getMinPlanObergrenze();

	Double getMinPlanMinBasis();

	Double getMinPlanMaxBasis();

	Double getPlan2AnsatzAg();

	Double getPlan2AnsatzAn();

	Double getLatenteSteuerSatz();
}
