/*
 * UR church tax: income and wealth rates plus a per-person amount.
 */
package com.beltavia.tax.data;

/**
 * Canton UR church-tax parameters.
 */
public interface IURParameters {
	double getKirchensteuersatzEinkommen();

	double getKirchensteuersatzVermoegen();

	double getKirchensteuerProPerson();
}
