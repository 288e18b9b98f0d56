/*
 * Serves a one-entry IBehoerde table keyed by id. The table is filled once when the class
 * initializes and is afterwards only read by get.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.BehoerdeImpl;
import com.beltavia.tax.data.IBehoerde;
import com.beltavia.tax.data.IBehoerdenProvider;

import java.util.HashMap;

public class BehoerdenAR implements IBehoerdenProvider {

	static private volatile HashMap<Integer, IBehoerde> data = new HashMap<Integer, IBehoerde>();

	static {
		data.put(5, new BehoerdeImpl(5, Module.AR, "Herisau",
				"Herisau", "", "Kantonale Steuerverwaltung",
				"Gutenberg-Zentrum", "9102", "", "2017-09-30T00:00:00"));
	}

	@Override
	public IBehoerde get(int id) {
		Integer i = new Integer(id);
		if (data.containsKey(i)) {
			return data.get(i);
		}
		// Reached for every id except 5, so callers must handle null rather than an exception.
		return null;
	}

}
