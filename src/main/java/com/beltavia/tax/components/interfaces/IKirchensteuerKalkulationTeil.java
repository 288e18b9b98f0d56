package com.beltavia.tax.components.interfaces;

/**
 * One church tax part: a confession in a church municipality.
 */
public interface IKirchensteuerKalkulationTeil extends ISteuerKalkulationTeil {
	int getKirchenGemeindeId();

	int getKonfessionId();

	SteuerbasisNatur getBasisNatur();

	TeilZugehoerigkeit getZugehoerigkeit();

	/**
	 * The caller's object attached to the municipality split part this tax part comes from.
	 */
	Object getTag();
}
