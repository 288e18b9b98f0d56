package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.data.ITarif;
import com.beltavia.tax.data.TarifItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A tariff given as a table: from each row's base amount on, the tax is the row's amount plus the
 * row's percentage of each full step (of 100 francs) above the base. Below the first row the tax
 * is 0. A tariff whose table the data does not hold has no rows and reports the missing data.
 */
public abstract class TabellenTarif implements ITarif {

	private static final double STEP = 100.0;

	private final List<TarifItem> rows;

	protected TabellenTarif(TarifItem... rows) {
		List<TarifItem> list = new ArrayList<TarifItem>();
		Collections.addAll(list, rows);
		this.rows = Collections.unmodifiableList(list);
	}

	@Override
	public double getSteuerbetrag(double basis) {
		if (rows.isEmpty()) {
			throw new IllegalStateException("The 2016 tax data holds no rows for " + getClass().getSimpleName() + ".");
		}
		TarifItem row = null;
		for (TarifItem item : rows) {
			if (basis >= item.getBasisBetrag()) {
				row = item;
			}
		}
		if (row == null) {
			return 0.0;
		}
		double steps = Math.floor((basis - row.getBasisBetrag()) / STEP);
		return row.getSteuerBetrag() + steps * STEP * row.getProzent() / 100.0;
	}

	/**
	 * @return the average rate in percent (0 for a base of 0 or less)
	 */
	@Override
	public double getSatz(double basis) {
		if (basis <= 0) {
			return 0.0;
		}
		return getSteuerbetrag(basis) / basis * 100.0;
	}

	@Override
	public List<TarifItem> getTarifTabelle() {
		return rows;
	}

	@Override
	public boolean isSpecial() {
		return false;
	}
}
