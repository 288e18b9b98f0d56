/*
 * Stores a PersoenlicheDaten object under the fixed key Gp.PersoenlicheDaten, so callers pass only
 * the value.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.impl.PersoenlicheDaten;
import com.beltavia.tax.components.interfaces.Gp;

public class PersoenlicheDatenParameter extends Parameter<PersoenlicheDaten> {
	public PersoenlicheDatenParameter(PersoenlicheDaten value) {
		super(Gp.PersoenlicheDaten, value);
	}
}
