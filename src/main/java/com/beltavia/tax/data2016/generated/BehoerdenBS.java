/*
 * Holds two IBehoerde records, ids 6 and 7, in a static map filled once at class initialization.
 * get returns the record for the given id or null.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.BehoerdeImpl;
import com.beltavia.tax.data.IBehoerde;
import com.beltavia.tax.data.IBehoerdenProvider;

import java.util.HashMap;

public class BehoerdenBS implements IBehoerdenProvider {

	static private volatile HashMap<Integer, IBehoerde> data = new HashMap<Integer, IBehoerde>();

	static {
		data.put(6, new BehoerdeImpl(6, Module.BS, "Basel", "Basel",
				"Steuerverwaltung Basel-Stadt", "", "Fischmarkt 10", "4001",
				"", "2016-12-31T00:00:00"));
		// Shares id 6's place name but is a separate record under its own key, so callers choose
		// by id, not by name.
		data.put(7, new BehoerdeImpl(7, Module.BS, "Basel", "Jur. Personen",
				"Kantonale Steuerverwaltung", "Abt. JP", "Postfach", "4001",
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
