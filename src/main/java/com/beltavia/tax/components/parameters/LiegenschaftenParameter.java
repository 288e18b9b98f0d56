/*
 * Stores a LiegenschafftListe under the fixed key Gp.Liegenschaften, so callers pass only the
 * list.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.impl.LiegenschafftListe;
import com.beltavia.tax.components.interfaces.Gp;

public class LiegenschaftenParameter extends Parameter<LiegenschafftListe> {
	public LiegenschaftenParameter(LiegenschafftListe value) {
		super(Gp.Liegenschaften, value);
	}
}
