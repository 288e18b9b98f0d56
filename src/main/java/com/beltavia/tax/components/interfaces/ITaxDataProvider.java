package com.beltavia.tax.components.interfaces;

import com.beltavia.tax.data.ITaxRates;

/**
 * Source of the tax data of a tax year.
 */
public interface ITaxDataProvider {

	/**
	 * @return the tax data of the year, or null when there is none
	 */
	ITaxRates getTaxData(int year);

	boolean haveTaxData(int year);
}
