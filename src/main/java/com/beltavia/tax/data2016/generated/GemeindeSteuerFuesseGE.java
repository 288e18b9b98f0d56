/*
 * Holds a fixed table of multiplier values keyed by municipality id and steuerfuss type id, and
 * answers lookups for such a pair through the IGemeindeFuss interface. The static initializer
 * fills one shared HashMap once, at class initialization, so every instance sees the same data and
 * the table is complete before getSteuerfuss can run. getSteuerfuss builds the composite key from
 * its two arguments and returns the stored value, or 0.0 when the pair is not in the table.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.data.IGemeindeFuss;

import java.util.HashMap;

public class GemeindeSteuerFuesseGE implements IGemeindeFuss
{
	// key: "<gemeindeId>|<steuerfussTyp id>"
	private static volatile HashMap<String, Double> steuerfuesse = new HashMap<String, Double>();

	/**
	 * Runs once when the class is initialized and covers municipality ids 2738 through 2782
	 * without gaps, each with exactly two entries, for type ids 19 and 4. Any other type id has no
	 * entry here, so a lookup with it yields 0.0.
	 */
	static
	{
		// The key text must match what getSteuerfuss builds: the decimal ids joined by a single
		// '|' with no spaces or padding, or the entry is never found. A repeated key would
		// silently replace the earlier value.
		steuerfuesse.put("2738|19", 50.0);
		steuerfuesse.put("2738|4", 80.0);

		steuerfuesse.put("2739|19", 33.0);
		steuerfuesse.put("2739|4", 20.0);

		steuerfuesse.put("2740|19", 51.0);
		steuerfuesse.put("2740|4", 80.0);

		steuerfuesse.put("2741|19", 50.0);
		steuerfuesse.put("2741|4", 80.0);

		steuerfuesse.put("2742|19", 43.0);
		steuerfuesse.put("2742|4", 78.0);

		steuerfuesse.put("2743|19", 41.0);
		steuerfuesse.put("2743|4", 40.0);

		steuerfuesse.put("2744|19", 48.0);
		steuerfuesse.put("2744|4", 80.0);

		steuerfuesse.put("2745|19", 39.0);
		steuerfuesse.put("2745|4", 26.0);

		steuerfuesse.put("2746|19", 43.0);
		steuerfuesse.put("2746|4", 80.0);

		steuerfuesse.put("2747|19", 33.0);
		steuerfuesse.put("2747|4", 27.0);

		steuerfuesse.put("2748|19", 51.0);
		steuerfuesse.put("2748|4", 80.0);

		steuerfuesse.put("2749|19", 34.0);
		steuerfuesse.put("2749|4", 25.0);

		steuerfuesse.put("2750|19", 46.0);
		steuerfuesse.put("2750|4", 75.0);

		steuerfuesse.put("2751|19", 44.0);
		steuerfuesse.put("2751|4", 53.0);

		steuerfuesse.put("2752|19", 46.0);
		steuerfuesse.put("2752|4", 80.0);

		steuerfuesse.put("2753|19", 30.0);
		steuerfuesse.put("2753|4", 20.0);

		steuerfuesse.put("2754|19", 31.0);
		steuerfuesse.put("2754|4", 20.0);

		steuerfuesse.put("2755|19", 47.0);
		steuerfuesse.put("2755|4", 80.0);

		steuerfuesse.put("2756|19", 35.0);
		steuerfuesse.put("2756|4", 29.0);

		steuerfuesse.put("2757|19", 48.0);
		steuerfuesse.put("2757|4", 80.0);

		steuerfuesse.put("2758|19", 45.5);
		steuerfuesse.put("2758|4", 28.0);

		steuerfuesse.put("2759|19", 25.0);
		steuerfuesse.put("2759|4", 20.0);

		steuerfuesse.put("2760|19", 44.0);
		steuerfuesse.put("2760|4", 45.0);

		steuerfuesse.put("2761|19", 46.0);
		steuerfuesse.put("2761|4", 74.0);

		steuerfuesse.put("2762|19", 42.0);
		steuerfuesse.put("2762|4", 64.0);

		steuerfuesse.put("2763|19", 40.0);
		steuerfuesse.put("2763|4", 50.0);

		steuerfuesse.put("2764|19", 44.0);
		steuerfuesse.put("2764|4", 59.0);

		steuerfuesse.put("2765|19", 47.0);
		steuerfuesse.put("2765|4", 57.0);

		steuerfuesse.put("2766|19", 42.0);
		steuerfuesse.put("2766|4", 76.0);

		steuerfuesse.put("2767|19", 44.0);
		steuerfuesse.put("2767|4", 42.0);

		steuerfuesse.put("2768|19", 50.5);
		steuerfuesse.put("2768|4", 80.0);

		steuerfuesse.put("2769|19", 43.0);
		steuerfuesse.put("2769|4", 54.0);

		steuerfuesse.put("2770|19", 36.0);
		steuerfuesse.put("2770|4", 20.0);

		steuerfuesse.put("2771|19", 32.0);
		steuerfuesse.put("2771|4", 27.0);

		steuerfuesse.put("2772|19", 41.0);
		steuerfuesse.put("2772|4", 31.0);

		steuerfuesse.put("2773|19", 46.0);
		steuerfuesse.put("2773|4", 77.0);

		steuerfuesse.put("2774|19", 40.0);
		steuerfuesse.put("2774|4", 58.0);

		steuerfuesse.put("2775|19", 39.0);
		steuerfuesse.put("2775|4", 28.0);

		steuerfuesse.put("2776|19", 46.0);
		steuerfuesse.put("2776|4", 80.0);

		steuerfuesse.put("2777|19", 44.0);
		steuerfuesse.put("2777|4", 59.0);

		steuerfuesse.put("2778|19", 40.0);
		steuerfuesse.put("2778|4", 63.0);

		steuerfuesse.put("2779|19", 31.0);
		steuerfuesse.put("2779|4", 20.0);

		steuerfuesse.put("2780|19", 50.0);
		steuerfuesse.put("2780|4", 78.0);

		steuerfuesse.put("2781|19", 45.5);
		steuerfuesse.put("2781|4", 79.0);

		steuerfuesse.put("2782|19", 38.0);
		steuerfuesse.put("2782|4", 46.0);

	}

	@Override
	public double getSteuerfuss(int gemeindeId, SteuerfussTyp fussType)
	{
		// For gemeindeId 2739 and a type whose getId() returns 19, this gives "2739|19". A null
		// fussType throws NullPointerException here.
		String key = Integer.toString(gemeindeId) + "|" + Integer.toString(fussType.getId());

		Double fuss = steuerfuesse.get(key);
		// A missing key returns 0.0 rather than throwing. No stored value is 0.0, so a 0.0 result
		// means the pair is absent, as with "2739|2" or any id outside 2738 to 2782.
		return fuss != null ? fuss : 0.0;
	}

}
