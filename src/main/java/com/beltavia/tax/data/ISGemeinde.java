package com.beltavia.tax.data;

/**
 * A school municipality.
 */
public interface ISGemeinde {
	int getId();
}
