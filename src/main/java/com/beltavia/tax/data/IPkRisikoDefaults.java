package com.beltavia.tax.data;

/**
 * Default rates and limits of the occupational pension (BVG) for the risk, administration and other
 * contributions.
 */
public interface IPkRisikoDefaults {
	Double getRisikoAnsatzAg();

	Double getRisikoAnsatzAn();

	Double getRisikoUntergrenze();

	Double getRisikoObergrenze();

	Double getRisikoMinBasis();

	Double getRisikoMaxBasis();

	Double getVerwaltungAnsatzAg();

	Double getVerwaltungAnsatzAn();

	Double getVerwaltungUntergrenze();

	Double getVerwaltungObergrenze();

	Double getOtherAnsatzAg();

	Double getOtherAnsatzAn();
}
