/*
 * Serves a fixed table of IBehoerde records keyed by int id. The static initializer fills it once
 * at class load, and get only reads it.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.BehoerdeImpl;
import com.beltavia.tax.data.IBehoerde;
import com.beltavia.tax.data.IBehoerdenProvider;

import java.util.HashMap;

public class BehoerdenAI implements IBehoerdenProvider {

	static private volatile HashMap<Integer, IBehoerde> data = new HashMap<Integer, IBehoerde>();

	static {
		data.put(2, new BehoerdeImpl(2, Module.AI, "Appenzell",
				"Appenzell", "", "Kantonale Steuerverwaltung",
				"Marktgasse 2", "9050", "", "2016-12-31T00:00:00"));
	}

	@Override
	public IBehoerde get(int id) {
		Integer i = new Integer(id);
		// Only id 2 is stored, so any other id, negatives included, falls through to null.
		if (data.containsKey(i)) {
			return data.get(i);
		}
		return null;
	}

}
