package com.beltavia.tax.components.interfaces;

/**
 * A person the taxpayer supports.
 */
public interface IUnterstuetztePerson {
	boolean isInHaushalt();

	double getUnterstuetzungsBetrag();

	boolean isUnterstuetzungskostenBezehlt();
}
