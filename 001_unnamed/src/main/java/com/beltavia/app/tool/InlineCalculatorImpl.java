package com.beltavia.app.tool;

import com.beltavia.tm.model.CH.ICHKursliste3;

import unnamed.FormulaEngine;
import unnamed.InlineCalculator;

/**
 * The calculator that works out one field of a form in place, for a tax period and canton, with
 * the instance's formula engine and the securities price list.
 */
public class InlineCalculatorImpl implements InlineCalculator {
	private final InstanceContext context;
	private final FormulaEngine engine;
	private final ICHKursliste3 kursliste;
	private final int period;
	private final String canton;

	public InlineCalculatorImpl(InstanceContext context, FormulaEngine engine, ICHKursliste3 kursliste, int period,
			String canton) {
		this.context = context;
		this.engine = engine;
		this.kursliste = kursliste;
		this.period = period;
		this.canton = canton;
	}
}
