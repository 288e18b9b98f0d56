package com.beltavia.tax.data;

/**
 * How the income is split to find the rate: not at all, for married couples, or for single
 * parents (VD).
 */
public enum TarifSplittingType {
	NoSplitting, Verheiratete, SingleMitKinder_VD
}
