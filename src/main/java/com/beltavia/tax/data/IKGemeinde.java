package com.beltavia.tax.data;

/**
 * A church municipality.
 */
public interface IKGemeinde {
	int getId();
}
