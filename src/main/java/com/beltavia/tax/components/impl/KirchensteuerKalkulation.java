/*
 * Collects church tax parts in the order addTeil receives them and answers queries over that list:
 * all parts, the parts with one Cpid, the parts of one church municipality and the summed tax.
 * Each query except the full list scans every part and builds a new list on each call.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulation;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulationTeil;

import java.util.ArrayList;
import java.util.List;

public class KirchensteuerKalkulation implements IKirchensteuerKalkulation {
	private final List<IKirchensteuerKalkulationTeil> teile = new ArrayList<>();

	public void addTeil(IKirchensteuerKalkulationTeil teil) {
		teile.add(teil);
	}

	@Override
	public List<IKirchensteuerKalkulationTeil> getKalkulationsDetails() {
		// The internal list itself, so callers see parts added afterwards.
		return teile;
	}

	@Override
	public List<IKirchensteuerKalkulationTeil> getKalkulationDetails(Cpid id) {
		List<IKirchensteuerKalkulationTeil> result = new ArrayList<>();
		for (IKirchensteuerKalkulationTeil teil : teile) {
			if (teil.getId() == id) {
				result.add(teil);
			}
		}
		return result;
	}

	@Override
	public List<IKirchensteuerKalkulationTeil> getGemeindeDetails(int kirchenGemeindeId) {
		List<IKirchensteuerKalkulationTeil> result = new ArrayList<>();
		for (IKirchensteuerKalkulationTeil teil : teile) {
			// Filters on the church municipality id, not the political one; no match gives an
			// empty list.
			if (teil.getKirchenGemeindeId() == kirchenGemeindeId) {
				result.add(teil);
			}
		}
		return result;
	}

	@Override
	public double getTotalSteuerBetrag() {
		double total = 0.0;
		for (IKirchensteuerKalkulationTeil teil : teile) {
			total += teil.getSteuerBetrag();
		}
		return total;
	}
}
