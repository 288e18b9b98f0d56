/*
 * Collects municipal tax parts in the order addTeil receives them and answers queries over that
 * list: all parts, the parts with one Cpid, the parts of one municipality and the summed tax. Each
 * query walks the whole list on every call, so a part added later shows up in every later result.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulationTeil;

import java.util.ArrayList;
import java.util.List;

public class GemeindesteuerKalkulation implements IGemeindesteuerKalkulation {
	private final List<IGemeindesteuerKalkulationTeil> teile = new ArrayList<>();

	public void addTeil(IGemeindesteuerKalkulationTeil teil) {
		teile.add(teil);
	}

	@Override
	public List<IGemeindesteuerKalkulationTeil> getKalkulationsDetails() {
		// Hands out the internal list itself, not a copy.
		return teile;
	}

	@Override
	public List<IGemeindesteuerKalkulationTeil> getKalkulationDetails(Cpid id) {
		List<IGemeindesteuerKalkulationTeil> result = new ArrayList<>();
		for (IGemeindesteuerKalkulationTeil teil : teile) {
			// Enum ids compare by identity; a null id selects the parts whose id is null.
			if (teil.getId() == id) {
				result.add(teil);
			}
		}
		return result;
	}

	@Override
	public List<IGemeindesteuerKalkulationTeil> getGemeindeDetails(int gemeindeId) {
		List<IGemeindesteuerKalkulationTeil> result = new ArrayList<>();
		for (IGemeindesteuerKalkulationTeil teil : teile) {
			if (teil.getGemeindeId() == gemeindeId) {
				result.add(teil);
			}
		}
		return result;
	}

	@Override
	public double getTotalSteuerBetrag() {
		double total = 0.0;
		for (IGemeindesteuerKalkulationTeil teil : teile) {
			total += teil.getSteuerBetrag();
		}
		return total;
	}
}
