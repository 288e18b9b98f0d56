/*
 * Supplies one fixed set of tax parameters through IBLParameters: a four-bracket tariff that turns
 * rate-determining income into an average tax rate, child deduction amounts, a halving rule for
 * the rate-determining income of families, and fire-service levy parameters keyed by community id.
 * All data sits in static final fields filled when the class loads, so every instance returns the
 * same values and no call order is needed. getEffectiveSatzbestimmendesEinkommen yields a
 * rate-determining income that can be passed, together with the taxable income, to getSteuersatz.
 * That method picks a bracket, evaluates its formula, divides by the income and applies a
 * minimum-rate floor.
 */
package com.beltavia.tax.data2016;

import com.beltavia.tax.components.impl.BLFeuerwehrParam;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IBLFeuerwehrParam;
import com.beltavia.tax.data.IBLFeuerwehrParam.FeuerwehrAbzugBasis;
import com.beltavia.tax.data.IBLParameters;

import java.util.Hashtable;

/**
 * Holds no instance state; every method reads only the static tables and constants below.
 */
final class BLParameters implements IBLParameters {
	/**
	 * Rows must stay in ascending startPoint order, because getSteuersatz scans from the end and
	 * takes the first row whose start the income reaches. Only the last row is evaluated with the
	 * linear formula, and its factorC is 0. Its factorD serves as the tax amount at its own
	 * startPoint. A row added above it would become the linear one.
	 */
	private static final TarifTableBL[] tarifTable = {
		new TarifTableBL(15894, -0.822905, 0.089718, 788.632565),
		new TarifTableBL(42385, -0.326307, 0.043109, -1186.893636),
		new TarifTableBL(105962, 0.051689, 0.010441, -4648.453416),
		new TarifTableBL(1218558, 0.186200, 0, 223910.0325)
    };

	/**
	 * Maps a tax community id to its fire levy parameters. The static block fills each key from
	 * 905 to 990 inclusive exactly once, and nothing writes to the table afterwards.
	 */
	private static final Hashtable<Integer, IBLFeuerwehrParam> fireTaxTable = new Hashtable<Integer, IBLFeuerwehrParam>();
	
	static {
		// The first argument of each entry picks the amount the levy is based on: taxable income,
		// municipal tax, state tax, state income tax, or taxable income and wealth. Hashtable.put
		// replaces an existing value, so a repeated key would silently overwrite the earlier
		// entry.
		fireTaxTable.put(905, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.003, 0, 0, 1000, 22, 42, true, false, true, true, true, 0));
		fireTaxTable.put(906, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Gemeindesteuer, 0.07, 0, 0, 0, 21, 40, true, false, true, true, true, 0));
		fireTaxTable.put(907, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Gemeindesteuer, 0.07, 0, 50, 2000, 22, 42, true, false, true, true, true, 0));
		fireTaxTable.put(908, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.002, 0, 50, 400, 22, 42, true, false, true, true, true, 0));
		fireTaxTable.put(909, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.003, 0, 40, 400, 22, 42, true, false, true, true, true, 0));
		fireTaxTable.put(910, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Staatsteuer, 0.05, 0, 0, 0, 21, 40, true, false, true, true, true, 0));
		fireTaxTable.put(911, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.003, 0, 25, 1000, 20, 42, true, false, true, true, true, 0));
		fireTaxTable.put(912, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.0035, 0, 0, 0, 22, 42, true, false, true, true, true, 0));
		fireTaxTable.put(913, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Gemeindesteuer, 0.09, 0, 0, 1000, 21, 40, true, false, true, true, true, 0));
		fireTaxTable.put(914, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Staatsteuer, 0.05, 0, 20, 600, 23, 42, true, false, true, true, true, 0));
		fireTaxTable.put(915, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.0032, 0, 100, 0, 22, 42, true, false, true, true, true, 0));
		fireTaxTable.put(916, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.003, 0, 30, 400, 22, 42, true, false, true, true, true, 0));
		fireTaxTable.put(917, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Gemeindesteuer, 0.042, 0, 100, 2000, 22, 42, true, false, true, true, true, 0));
		fireTaxTable.put(918, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Gemeindesteuer, 0.05, 0, 150, 1000, 21, 42, false, false, true, true, true, 12));
		fireTaxTable.put(919, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.0035, 0, 50, 0, 22, 45, true, false, true, true, true, 0));
		fireTaxTable.put(920, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Staatsteuer, 0.08, 0, 200, 600, 20, 50, true, false, true, false, true, 0));
		fireTaxTable.put(921, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Staatsteuer, 0.05, 0, 100, 1000, 22, 45, true, false, true, true, true, 0));
		fireTaxTable.put(922, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.005, 0, 150, 750, 22, 45, true, false, true, true, true, 0));
		fireTaxTable.put(923, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Staatsteuer, 0.05, 0, 100, 500, 20, 50, true, false, true, false, true, 0));
		fireTaxTable.put(924, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Staatsteuer, 0.07, 0, 50, 500, 19, 50, true, true, true, true, true, 12));
		fireTaxTable.put(925, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Staatsteuer, 0.07, 0, 50, 1000, 22, 42, true, true, true, true, true, 12));
		fireTaxTable.put(926, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Staatsteuer, 0.05, 0, 50, 500, 20, 50, true, false, true, false, true, 0));
		fireTaxTable.put(927, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Gemeindesteuer, 0.08, 0, 50, 500, 19, 50, true, true, true, true, true, 0));
		fireTaxTable.put(928, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Staatsteuer, 0.08, 0, 100, 1000, 20, 42, true, true, true, true, true, 18));
		fireTaxTable.put(929, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Staatsteuer, 0.05, 0, 100, 550, 20, 45, false, false, true, true, true, 12));
		fireTaxTable.put(930, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Staatsteuer, 0.05, 0, 50, 400, 20, 50, true, false, true, false, true, 0));
		fireTaxTable.put(931, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Staatsteuer, 0.05, 0, 50, 500, 21, 42, true, false, true, true, true, 0));
		fireTaxTable.put(932, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Staatsteuer, 0.05, 0, 50, 500, 20, 50, true, false, true, false, true, 0));
		fireTaxTable.put(933, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.004, 50, 0, 0, 21, 45, true, false, true, true, true, 0));
		fireTaxTable.put(934, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.0045, 0, 100, 1000, 21, 45, true, false, true, true, true, 0));
		fireTaxTable.put(935, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Gemeindesteuer, 0.063, 0, 50, 400, 21, 45, true, false, true, true, true, 0));
		fireTaxTable.put(936, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Staatsteuer, 0.04, 0, 50, 1000, 22, 42, true, false, true, true, true, 0));
		fireTaxTable.put(937, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Staatsteuer, 0.04, 0, 50, 1000, 22, 42, true, false, true, true, true, 0));
		fireTaxTable.put(938, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.005, 50, 0, 0, 22, 42, true, false, true, true, true, 0));
		fireTaxTable.put(939, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.004, 200, 0, 0, 21, 45, true, false, true, true, true, 0));
		fireTaxTable.put(940, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Staatsteuer, 0.05, 0, 80, 500, 22, 42, true, false, true, true, true, 0));
		fireTaxTable.put(941, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.004, 0, 100, 1000, 22, 42, false, false, true, false, false, 7));
		fireTaxTable.put(942, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Gemeindesteuer, 0.1, 0, 50, 400, 21, 45, true, true, true, true, true, 14));
		fireTaxTable.put(943, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Gemeindesteuer, 0.1, 0, 60, 0, 21, 40, true, false, true, true, true, 0));
		fireTaxTable.put(944, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Gemeindesteuer, 0.1, 0, 50, 1000, 23, 48, true, false, true, true, true, 12));
		fireTaxTable.put(945, new BLFeuerwehrParam(FeuerwehrAbzugBasis.StaatsEinkommensteuer, 0.05, 0, 50, 400, 21, 45, true, false, true, true, true, 0));
		fireTaxTable.put(946, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Gemeindesteuer, 0.1, 0, 50, 400, 23, 48, true, false, true, true, true, 12));
		fireTaxTable.put(947, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Gemeindesteuer, 0.1, 0, 200, 600, 21, 45, true, false, true, true, true, 0));
		fireTaxTable.put(948, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Gemeindesteuer, 0.15, 0, 100, 1000, 21, 45, true, false, true, true, true, 0));
		// Entries 949 and 990 are the only ones on the income-and-wealth basis, and the only ones
		// whose third argument is a fraction rather than 0 or a whole amount.
		fireTaxTable.put(949, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEnkommenUndVermoegen, 0.005, 0.001, 300, 0, 21, 4, true, false, true, true, true, 5));
		fireTaxTable.put(950, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.005, 0, 100, 0, 21, 45, true, false, true, true, true, 0));
		fireTaxTable.put(951, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.006, 0, 50, 500, 18, 40, true, false, true, true, true, 0));
		fireTaxTable.put(952, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.003, 0, 0, 500, 22, 42, true, false, true, true, true, 0));
		fireTaxTable.put(953, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.005, 0, 300, 600, 21, 46, true, false, true, true, true, 0));
		fireTaxTable.put(954, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.0075, 0, 100, 600, 21, 45, true, false, true, true, true, 0));
		fireTaxTable.put(955, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Staatsteuer, 0.05, 0, 50, 600, 21, 40, true, false, true, true, true, 0));
		fireTaxTable.put(956, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Staatsteuer, 0.06, 0, 300, 0, 21, 40, true, false, true, true, true, 0));
		fireTaxTable.put(957, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0, 200, 0, 0, 21, 40, true, false, true, true, true, 0));
		fireTaxTable.put(958, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.0075, 0, 200, 1000, 21, 45, true, true, false, false, false, 0));
		fireTaxTable.put(959, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.005, 0, 100, 0, 22, 40, true, false, true, true, true, 0));
		fireTaxTable.put(960, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.005, 0, 300, 1500, 21, 40, true, false, true, true, true, 0));
		fireTaxTable.put(961, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Staatsteuer, 0.05, 0, 100, 400, 22, 42, true, true, true, true, true, 0));
		fireTaxTable.put(962, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.0075, 0, 100, 600, 21, 45, true, false, true, true, true, 0));
		fireTaxTable.put(963, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.004, 0, 100, 500, 22, 42, true, true, false, false, false, 0));
		fireTaxTable.put(964, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.0075, 0, 100, 600, 21, 45, true, false, true, true, true, 0));
		fireTaxTable.put(965, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.003, 0, 300, 500, 21, 46, true, false, true, true, true, 0));
		fireTaxTable.put(966, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0, 200, 0, 0, 22, 42, true, false, true, true, true, 0));
		fireTaxTable.put(967, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.003, 50, 0, 0, 21, 40, true, false, true, true, true, 0));
		fireTaxTable.put(968, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.005, 0, 0, 350, 21, 45, true, false, true, true, true, 0));
		fireTaxTable.put(969, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Staatsteuer, 0.09, 0, 100, 400, 21, 45, true, false, true, true, true, 0));
		fireTaxTable.put(970, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.005, 0, 0, 300, 18, 40, true, false, true, true, true, 0));
		fireTaxTable.put(971, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Staatsteuer, 0.05, 0, 100, 400, 22, 42, true, false, true, true, true, 0));
		fireTaxTable.put(972, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.005, 0, 150, 500, 21, 42, true, false, true, true, true, 0));
		fireTaxTable.put(973, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.005, 0, 200, 0, 21, 42, true, false, true, true, true, 0));
		fireTaxTable.put(974, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0, 200, 0, 0, 21, 42, true, false, true, true, true, 0));
		fireTaxTable.put(975, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Staatsteuer, 0.035, 0, 0, 0, 21, 40, true, false, true, true, true, 0));
		fireTaxTable.put(976, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.005, 0, 250, 1000, 18, 45, true, false, true, true, true, 0));
		fireTaxTable.put(977, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.004, 0, 80, 400, 21, 45, true, true, true, true, true, 0));
		fireTaxTable.put(978, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Gemeindesteuer, 0.09, 0, 100, 800, 21, 42, true, false, true, true, true, 0));
		fireTaxTable.put(979, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.005, 0, 100, 400, 21, 45, true, false, true, true, true, 0));
		fireTaxTable.put(980, new BLFeuerwehrParam(FeuerwehrAbzugBasis.Staatsteuer, 0.09, 0, 100, 400, 20, 45, true, false, true, true, true, 0));
		fireTaxTable.put(981, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.005, 0, 50, 400, 21, 45, true, true, true, true, true, 0));
		fireTaxTable.put(982, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.0045, 0, 50, 400, 21, 45, true, true, true, true, true, 0));
		fireTaxTable.put(983, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.006, 0, 0, 0, 21, 47, true, false, true, false, false, 0));
		fireTaxTable.put(984, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.005, 0, 200, 0, 21, 42, true, true, false, false, false, 12));
		fireTaxTable.put(985, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.007, 0, 300, 600, 21, 42, true, false, true, true, true, 0));
		fireTaxTable.put(986, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.005, 0, 50, 400, 21, 45, true, true, true, true, true, 0));
		fireTaxTable.put(987, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.006, 0, 50, 600, 21, 42, true, true, false, false, false, 0));
		fireTaxTable.put(988, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.005, 0, 200, 0, 21, 42, true, false, true, true, true, 0));
		fireTaxTable.put(989, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEinkommen, 0.0075, 0, 250, 1000, 18, 45, true, false, true, true, true, 0));
		fireTaxTable.put(990, new BLFeuerwehrParam(FeuerwehrAbzugBasis.SteuerbaresEnkommenUndVermoegen, 0.007, 0.0006, 100, 600, 21, 42, true, false, true, true, true, 0));
	}
	
	/**
	 * Passes the single income as both rate-determining and taxable income. The 0.0049 floor
	 * therefore applies exactly when that income is at least the first bracket start of 15894.
	 */
	@Deprecated
	@Override
	public double getSteuersatz(double satzbestimmendesEinkommen) {
		return getSteuersatz(satzbestimmendesEinkommen, satzbestimmendesEinkommen);
	}

	/**
	 * Returns an average rate, the tax divided by the rate-determining income, and not a tax
	 * amount; the taxable income only decides whether the minimum-rate floor applies.
	 */
	@Override
	public double getSteuersatz(double satzbestimmendesEinkommen, double steuerbaresEinkommen) {
		// Returning early avoids dividing by zero and taking the logarithm of a non-positive
		// number, which would give NaN or negative infinity.
		if(satzbestimmendesEinkommen <= 0) return 0;

		// No bracket matches when the income is below 15894, so this stays 0 and the ratio below
		// is 0.
		double steuerbetrag = 0;
		// Scanning downward and stopping at the first match selects the highest bracket whose
		// startPoint is at or below the income. An income exactly equal to a startPoint belongs to
		// the higher bracket.
		for (int idx = tarifTable.length-1; idx >= 0; --idx) {
			if(satzbestimmendesEinkommen >= tarifTable[idx].startPoint) {
				// top bracket is linear, lower brackets follow b*x + c*x*(ln(x) - 1) + d
				if(idx == tarifTable.length-1) {
					// Example for 1,300,000: 223910.0325 + 0.1862 × (1,300,000 − 1,218,558 =
					// 81442) ≈ 223910.03 + 15164.50 = 239074.53, an average rate of about 0.1839.
					steuerbetrag = tarifTable[idx].factorD + tarifTable[idx].factorB * (satzbestimmendesEinkommen - tarifTable[idx].startPoint);
				} else {
					// Example for 50000, which falls in the bracket starting at 42385: −0.326307 ×
					// 50000 = −16315.35, 0.043109 × 50000 × (ln 50000 − 1 ≈ 9.81978) ≈ 21166.04,
					// and adding −1186.89 gives about 3663.80, an average rate of about 0.0733
					// before trimming.
					steuerbetrag = tarifTable[idx].factorB * satzbestimmendesEinkommen + 
							tarifTable[idx].factorC * satzbestimmendesEinkommen * (Math.log(satzbestimmendesEinkommen) - 1) +
							tarifTable[idx].factorD;
				}
				// Without the break, the scan would go on, and lower brackets whose start the
				// income also exceeds would overwrite the result.
				break;
			}
		}
		
        // Divides by the rate-determining income, not the taxable one, and Round.trimPercent then
        // post-processes the ratio.
        double retval =  Round.trimPercent(steuerbetrag / satzbestimmendesEinkommen);
        // The floor tests the taxable income, not the rate-determining one. Example: taxable
        // income 20000 with a halved rate-determining income of 10000 finds no bracket, so the
        // ratio is 0 and the floor lifts it to 0.0049. With a taxable income below 15894 no floor
        // applies, and the result can stay 0.
        if(steuerbaresEinkommen >= tarifTable[0].startPoint) {
        	retval = Math.max(0.0049, retval);
        }
		
		return retval;
	}

	/**
	 * One row of the tariff; all fields are final and set only by the constructor, so rows cannot
	 * change after the table is built.
	 */
	private static final class TarifTableBL{
		/**
		 * Inclusive lower bound of the bracket, compared directly with the rate-determining
		 * income.
		 */
		public final double		startPoint;
		public final double		factorB;
		public final double		factorC;
		/**
		 * For lower brackets an additive constant of the formula; for the top bracket the tax
		 * amount reached at startPoint, to which the linear part is added.
		 */
		public final double		factorD;
		
		public TarifTableBL(double start, double b, double c, double d) {
			startPoint	=	start;
			factorB		=	b;
			factorC		=	c;
			factorD		=	d;
		}
	}
	
	/**
	 * Negative value. getKinderAbzug returns it unchanged, and the reformed-church variant returns
	 * a tenth of it.
	 */
	private static final double	reductionProChild = -750;
	
	@Override
	public double getKinderAbzug() {
		return reductionProChild;
	}
	
	/**
	 * Factor applied to the rate-determining income when the family rule holds; 0.5 halves it.
	 */
	private static final double familyReductionRate = 0.5;
	
	@Override
	public double getEffectiveSatzbestimmendesEinkommen(double ratedefiningIncome, boolean useFamilyRate, int childrenCount) {
		// Either condition alone triggers the reduction, and a negative childrenCount counts as no
		// children. Only this branch rounds; otherwise the input is returned unchanged.
		if(childrenCount > 0 || useFamilyRate) {
			// Example: 80000 with one child gives 40000, which is then passed through
			// Round.round05.
			return Round.round05(ratedefiningIncome * familyReductionRate);
		}
		return ratedefiningIncome;
	}

	/**
	 * Derived from the per-child value, so both stay linked: −750 / 10 = −75.
	 */
	@Override
	public double getKinderAbzugKirchensteuerReformiert() {
		return reductionProChild / 10;
	}

	/**
	 * The int id is autoboxed to Integer for the lookup. Any id outside 905 to 990 returns null,
	 * so a null check is needed before use.
	 */
	@Override
	public IBLFeuerwehrParam getFeuerwehrParams(int taxCommunityId) {
		return fireTaxTable.get(taxCommunityId);
	}

}
