/*
 * Stores a fixed table of multiplier values for municipality ids 539 through 567 and returns the
 * value for a given municipality id and steuerfuss type id. All data goes into a single static
 * HashMap during class initialization, so it is shared across instances and fully loaded before
 * the first lookup. getSteuerfuss joins the two ids into a string key, reads the map and turns an
 * absent entry into 0.0.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.data.IGemeindeFuss;

import java.util.HashMap;

public class GemeindeSteuerFuesseGL implements IGemeindeFuss
{
	// key: "<gemeindeId>|<steuerfussTyp id>"
	private static volatile HashMap<String, Double> steuerfuesse = new HashMap<String, Double>();

	/**
	 * Each municipality gets exactly four entries, for type ids 8, 4, 2 and 1. The order of the
	 * puts varies between blocks, but that does not matter to a HashMap. Type id 4 holds 63.0 for
	 * every municipality, while the other three values differ.
	 */
	static
	{
		// Each key is the decimal municipality id, a '|' and the decimal type id, which is the
		// exact format getSteuerfuss builds. A key written any other way could never be reached,
		// and a duplicate would overwrite the earlier value.
		steuerfuesse.put("539|8", 11.71);
		steuerfuesse.put("539|4", 63.0);
		steuerfuesse.put("539|2", 11.0);
		steuerfuesse.put("539|1", 12.0);

		steuerfuesse.put("540|8", 9.0);
		steuerfuesse.put("540|4", 63.0);
		steuerfuesse.put("540|2", 9.0);
		steuerfuesse.put("540|1", 9.0);

		steuerfuesse.put("541|8", 11.71);
		steuerfuesse.put("541|2", 11.0);
		steuerfuesse.put("541|1", 12.0);
		steuerfuesse.put("541|4", 63.0);

		steuerfuesse.put("542|8", 11.67);
		steuerfuesse.put("542|4", 63.0);
		steuerfuesse.put("542|2", 11.0);
		steuerfuesse.put("542|1", 12.0);

		steuerfuesse.put("543|2", 11.0);
		steuerfuesse.put("543|1", 12.0);
		steuerfuesse.put("543|8", 11.89);
		steuerfuesse.put("543|4", 63.0);

		steuerfuesse.put("544|1", 10.0);
		steuerfuesse.put("544|8", 10.23);
		steuerfuesse.put("544|4", 63.0);
		steuerfuesse.put("544|2", 11.0);

		steuerfuesse.put("545|8", 9.63);
		steuerfuesse.put("545|2", 9.0);
		steuerfuesse.put("545|1", 10.0);
		steuerfuesse.put("545|4", 63.0);

		// Values are stored as written, including three-decimal ones such as 8.145, and are
		// returned as the same doubles.
		steuerfuesse.put("546|8", 8.145);
		steuerfuesse.put("546|2", 8.5);
		steuerfuesse.put("546|1", 8.0);
		steuerfuesse.put("546|4", 63.0);

		steuerfuesse.put("547|8", 8.47);
		steuerfuesse.put("547|2", 9.0);
		steuerfuesse.put("547|1", 8.0);
		steuerfuesse.put("547|4", 63.0);

		steuerfuesse.put("548|8", 10.34);
		steuerfuesse.put("548|2", 11.0);
		steuerfuesse.put("548|1", 10.0);
		steuerfuesse.put("548|4", 63.0);

		steuerfuesse.put("549|8", 11.58);
		steuerfuesse.put("549|2", 11.0);
		steuerfuesse.put("549|1", 12.0);
		steuerfuesse.put("549|4", 63.0);

		steuerfuesse.put("550|8", 10.29);
		steuerfuesse.put("550|2", 11.0);
		steuerfuesse.put("550|1", 10.0);
		steuerfuesse.put("550|4", 63.0);

		steuerfuesse.put("551|8", 11.65);
		steuerfuesse.put("551|2", 11.0);
		steuerfuesse.put("551|1", 12.0);
		steuerfuesse.put("551|4", 63.0);

		steuerfuesse.put("552|8", 11.54);
		steuerfuesse.put("552|4", 63.0);
		steuerfuesse.put("552|2", 11.0);
		steuerfuesse.put("552|1", 12.0);

		steuerfuesse.put("553|8", 10.13);
		steuerfuesse.put("553|2", 11.0);
		steuerfuesse.put("553|1", 10.0);
		steuerfuesse.put("553|4", 63.0);

		steuerfuesse.put("554|8", 11.57);
		steuerfuesse.put("554|2", 11.0);
		steuerfuesse.put("554|1", 12.0);
		steuerfuesse.put("554|4", 63.0);

		steuerfuesse.put("555|8", 7.9);
		steuerfuesse.put("555|2", 8.5);
		steuerfuesse.put("555|1", 7.5);
		steuerfuesse.put("555|4", 63.0);

		steuerfuesse.put("556|8", 8.155);
		steuerfuesse.put("556|2", 8.5);
		steuerfuesse.put("556|1", 8.0);
		steuerfuesse.put("556|4", 63.0);

		steuerfuesse.put("557|8", 8.3);
		steuerfuesse.put("557|2", 8.5);
		steuerfuesse.put("557|1", 7.5);
		steuerfuesse.put("557|4", 63.0);

		steuerfuesse.put("558|8", 9.0);
		steuerfuesse.put("558|2", 9.0);
		steuerfuesse.put("558|1", 9.0);
		steuerfuesse.put("558|4", 63.0);

		steuerfuesse.put("559|8", 10.31);
		steuerfuesse.put("559|4", 63.0);
		steuerfuesse.put("559|2", 11.0);
		steuerfuesse.put("559|1", 10.0);

		steuerfuesse.put("560|8", 9.0);
		steuerfuesse.put("560|2", 9.0);
		steuerfuesse.put("560|1", 9.0);
		steuerfuesse.put("560|4", 63.0);

		steuerfuesse.put("561|8", 8.64);
		steuerfuesse.put("561|2", 8.5);
		steuerfuesse.put("561|1", 9.0);
		steuerfuesse.put("561|4", 63.0);

		steuerfuesse.put("562|8", 8.135);
		steuerfuesse.put("562|2", 8.5);
		steuerfuesse.put("562|1", 8.0);
		steuerfuesse.put("562|4", 63.0);

		steuerfuesse.put("563|8", 8.46);
		steuerfuesse.put("563|4", 63.0);
		steuerfuesse.put("563|2", 9.0);
		steuerfuesse.put("563|1", 8.0);

		steuerfuesse.put("564|8", 11.53);
		steuerfuesse.put("564|2", 11.0);
		steuerfuesse.put("564|1", 12.0);
		steuerfuesse.put("564|4", 63.0);

		steuerfuesse.put("565|8", 10.39);
		steuerfuesse.put("565|2", 11.0);
		steuerfuesse.put("565|1", 10.0);
		steuerfuesse.put("565|4", 63.0);

		steuerfuesse.put("566|8", 10.27);
		steuerfuesse.put("566|4", 63.0);
		steuerfuesse.put("566|2", 11.0);
		steuerfuesse.put("566|1", 10.0);

		steuerfuesse.put("567|8", 10.24);
		steuerfuesse.put("567|4", 63.0);
		steuerfuesse.put("567|2", 11.0);
		steuerfuesse.put("567|1", 10.0);
	}

	@Override
	public double getSteuerfuss(int gemeindeId, SteuerfussTyp fussType)
	{
		// For gemeindeId 546 and a type whose getId() returns 8, the key is "546|8", which finds
		// 8.145. Calling with a null fussType fails here with NullPointerException.
		String key = Integer.toString(gemeindeId) + "|" + Integer.toString(fussType.getId());

		Double fuss = steuerfuesse.get(key);
		// A hit is unboxed and returned. A miss, such as type id 19 or municipality 568, gives
		// 0.0. No stored value is 0.0, so that result always means the pair is missing from this
		// table.
		return fuss != null ? fuss : 0.0;
	}

}
