/*
 * Stores a civil status under the fixed key Gp.Zivilstand, so callers give only the enum value.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.Zivilstand;

public class ZivilstandParameter extends Parameter<Zivilstand> {
	public ZivilstandParameter(Zivilstand value) {
		super(Gp.Zivilstand, value);
	}
}
