package com.beltavia.tax.components.interfaces;

/**
 * What the base of a tax part is: income, wealth, a flat church tax or a reduction on the total.
 */
public enum SteuerbasisNatur {
	Einkommen,
	Vermoegen,
	PauschalKirchensteuer,
	ReduktionOnTotal
}
