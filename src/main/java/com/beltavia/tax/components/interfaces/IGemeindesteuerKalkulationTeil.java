package com.beltavia.tax.components.interfaces;

/**
 * One municipal part of a tax calculation.
 */
public interface IGemeindesteuerKalkulationTeil extends ISteuerKalkulationTeil {
	int getGemeindeId();

	SteuerbasisNatur getBasisNatur();
}
