/*
 * Holds three IBehoerde records, ids 9, 1492 and 1641, in a static map filled once at class
 * initialization. get only reads the map and returns null for unknown ids.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.BehoerdeImpl;
import com.beltavia.tax.data.IBehoerde;
import com.beltavia.tax.data.IBehoerdenProvider;

import java.util.HashMap;

public class BehoerdenFR implements IBehoerdenProvider {

	static private volatile HashMap<Integer, IBehoerde> data = new HashMap<Integer, IBehoerde>();

	static {
		data.put(9, new BehoerdeImpl(9, Module.FR, "Fribourg", "Fribourg",
				"Service cantonal des contributions",
				"Section des personnes morales",
				"Rue Joseph-Piller 13, Case Postale", "1701", "",
				"2016-06-20T00:00:00"));
		// All three entries share the first place-name argument, so they stay distinct only
		// through their ids. The date string passed here matches id 1641's but not id 9's.
		data.put(1492, new BehoerdeImpl(1492, Module.FR, "Fribourg",
				"Fribourg", "", "Kantonale Steueramt",
				"rue Joseph-Piller 13", "1700", "", "2016-03-01T00:00:00"));
		data.put(1641, new BehoerdeImpl(1641, Module.FR, "Fribourg",
				"Freiburg", "", "Kantonale Steuerverwaltung",
				"Joseph-Pillerstrasse 13", "1700", "", "2016-03-01T00:00:00"));
	}

	@Override
	public IBehoerde get(int id) {
		Integer i = new Integer(id);
		if (data.containsKey(i)) {
			return data.get(i);
		}
		return null;
	}

}
