/*
 * Keeps one IBehoerde record, keyed 12, in a static HashMap filled during class initialization.
 * get returns it for id 12 and null for any other id.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.BehoerdeImpl;
import com.beltavia.tax.data.IBehoerde;
import com.beltavia.tax.data.IBehoerdenProvider;

import java.util.HashMap;

public class BehoerdenGR implements IBehoerdenProvider {

	static private volatile HashMap<Integer, IBehoerde> data = new HashMap<Integer, IBehoerde>();

	static {
		// The key and the first constructor argument must stay equal, because get finds records
		// only by the map key.
		data.put(12, new BehoerdeImpl(12, Module.GR, "Chur", "Chur",
				"Steuerverwaltung des Kantons Graubünden",
				"Verarbeitungszentrum 1/KO", "Steinbruchstrasse 18", "7001",
				"", "2016-12-31T00:00:00"));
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
