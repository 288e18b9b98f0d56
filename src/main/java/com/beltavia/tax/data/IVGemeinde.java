package com.beltavia.tax.data;

import com.beltavia.tax.components.interfaces.SteuerfussTyp;

/**
 * A political municipality, with its multipliers.
 */
public interface IVGemeinde extends IAddressable {
	int getBFSNumber();

	double getSteuerfuss(SteuerfussTyp typ);
}
