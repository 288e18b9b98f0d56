/*
 * Keeps the parts of one tax calculation in insertion order, filled one by one with addTeil or in
 * bulk with addAll, and answers lookups by Cpid and the summed tax amount. Unlike the municipal
 * and church calculations it has no lookup by municipality.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SteuerKalkulation implements ISteuerKalkulation {
	private final List<ISteuerKalkulationTeil> teile = new ArrayList<>();

	public void addTeil(ISteuerKalkulationTeil teil) {
		teile.add(teil);
	}

	public void addAll(Collection<? extends ISteuerKalkulationTeil> neueTeile) {
		teile.addAll(neueTeile);
	}

	@Override
	public List<ISteuerKalkulationTeil> getKalkulationsDetails() {
		return teile;
	}

	@Override
	public List<ISteuerKalkulationTeil> getKalkulationDetails(Cpid id) {
		List<ISteuerKalkulationTeil> result = new ArrayList<>();
		for (ISteuerKalkulationTeil teil : teile) {
			if (teil.getId() == id) {
				result.add(teil);
			}
		}
		return result;
	}

	@Override
	public double getTotalSteuerBetrag() {
		// Sums the stored amounts as given; an empty calculation totals 0.0.
		double total = 0.0;
		for (ISteuerKalkulationTeil teil : teile) {
			total += teil.getSteuerBetrag();
		}
		return total;
	}
}
