package com.beltavia.tax.components.interfaces;

/**
 * What a tax part belongs to: the children (deduction) or nothing in particular.
 */
public enum TeilZugehoerigkeit {
	NichtVerbunden,
	Kinder
}
