/*
 * Provides two fixed IBehoerde records for Module.VD, keyed 20 and 1628, through get; the map is
 * filled once in the static block and only read afterwards.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.BehoerdeImpl;
import com.beltavia.tax.data.IBehoerde;
import com.beltavia.tax.data.IBehoerdenProvider;

import java.util.HashMap;

public class BehoerdenVD implements IBehoerdenProvider {
	private static volatile HashMap<Integer, IBehoerde> data = new HashMap<Integer, IBehoerde>();

	static {
		// Key 20 is the only entry in this map with a non-empty ninth argument; key 1628 passes an
		// empty string there.
		data.put(20, new BehoerdeImpl(20, Module.VD, "Yverdon-les-Bains",
				"Yverdon-les-Bains", "Office d'impôt des Personnes Morales",
				"", "Rue du Nord 1", "1400", "024 557 68 00", "2016-12-31T00:00:00"));
		data.put(1628, new BehoerdeImpl(1628, Module.VD, "Lausanne",
				"Lausanne", "Administration cantonale des impôts", "CAT",
				"Route de Berne 46", "1014", "",
				"2016-07-31T00:00:00"));
	}

	@Override
	public IBehoerde get(int id) {
		Integer key = id;
		if (data.containsKey(key))
			return data.get(key);

		return null;
	}
}
