/*
 * Stores one IBehoerde record for id 11, created once by the static initializer, and get answers
 * lookups from that shared map.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.BehoerdeImpl;
import com.beltavia.tax.data.IBehoerde;
import com.beltavia.tax.data.IBehoerdenProvider;

import java.util.HashMap;

public class BehoerdenGL implements IBehoerdenProvider {

	static private volatile HashMap<Integer, IBehoerde> data = new HashMap<Integer, IBehoerde>();

	static {
		data.put(11, new BehoerdeImpl(11, Module.GL, "Glarus", "Glarus", "",
				"Kantonale Steuerverwaltung", "Hauptstrasse 11", "8750", "",
				"2016-12-31T00:00:00"));
	}

	@Override
	public IBehoerde get(int id) {
		Integer i = new Integer(id);
		if (data.containsKey(i)) {
			return data.get(i);
		}
		// Returned for every id other than 11, so callers need a null check.
		return null;
	}

}
