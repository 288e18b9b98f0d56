/*
 * Holds two IBehoerde records, ids 13 and 14, both tagged Module.JU, in a static map built once at
 * class initialization. get looks an id up there and returns null when it is absent.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.BehoerdeImpl;
import com.beltavia.tax.data.IBehoerde;
import com.beltavia.tax.data.IBehoerdenProvider;

import java.util.HashMap;

public class BehoerdenJU implements IBehoerdenProvider {

	static private volatile HashMap<Integer, IBehoerde> data = new HashMap<Integer, IBehoerde>();

	static {
		data.put(13, new BehoerdeImpl(13, Module.JU, "Delémont", "Delémont",
				"Service des contributions",
				"Section des personnes physiques", "2, rue de la Justice",
				"2800", "", "2016-12-31T00:00:00"));
		// Stored under its own key 14, so a lookup for 13 never reaches this record.
		data.put(14, new BehoerdeImpl(14, Module.JU, "Breuleux", "Breuleux",
				"Administration cantonale jurassienne",
				"Bureau des personnes morales et autres impôts",
				"Case postale 9", "2345", "", "2016-12-31T00:00:00"));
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
