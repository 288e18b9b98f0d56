package com.beltavia.tax.data;

import com.beltavia.tax.components.interfaces.Module;

/**
 * A place that can be chosen by name and postcode.
 */
public interface IAddressable {
	int getId();

	String getName();

	String getPlz();

	Module getModule();
}
