package com.beltavia.tax.components.interfaces;

/**
 * Kind of taxpayer a calculation is for: natural persons (NP) or legal persons (JP).
 */
public enum Berechnungsart {
	NP, JP
}
