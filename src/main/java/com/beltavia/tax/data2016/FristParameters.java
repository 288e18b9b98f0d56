package com.beltavia.tax.data2016;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IFristParameters;

/**
 * Deadline parameters of a module for 2016. The interface asks for no value.
 */
public final class FristParameters implements IFristParameters {

	private FristParameters() {
	}

	public static IFristParameters getInstance(Module module, int year) {
		return new FristParameters();
	}
}
