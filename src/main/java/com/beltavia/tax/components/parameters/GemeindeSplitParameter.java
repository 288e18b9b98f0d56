package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindeSplit;

/**
 * The split of a tax base over municipalities.
 */
public class GemeindeSplitParameter extends Parameter<IGemeindeSplit> {
	public GemeindeSplitParameter(Gp key, IGemeindeSplit value) {
		super(key, value);
	}
}
