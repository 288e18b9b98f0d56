/*
 * Provides twelve IBehoerde records under the consecutive ids 1629 to 1640, all tagged Module.FL.
 * The static initializer builds them once into a static map shared by every instance. get only
 * reads that map and returns null for any id it lacks.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.BehoerdeImpl;
import com.beltavia.tax.data.IBehoerde;
import com.beltavia.tax.data.IBehoerdenProvider;

import java.util.HashMap;

public class BehoerdenFL implements IBehoerdenProvider {

	static private volatile HashMap<Integer, IBehoerde> data = new HashMap<Integer, IBehoerde>();

	static {
		// Every entry in this block passes the same final date string and a non-empty value just
		// before it.
		data.put(1629, new BehoerdeImpl(1629, Module.FL, "Triesenberg",
				"Triesenberg", "", "Gemeindeverwaltung Triesenberg",
				"Jonaboda", "9497", "+423 265 50 24", "2016-12-31T00:00:00"));
		data.put(1630, new BehoerdeImpl(1630, Module.FL, "Eschen", "Eschen",
				"", "Gemeindehaus Eschen", "St. Martins-Ring 2", "9492",
				"+423 377 50 10", "2016-12-31T00:00:00"));
		data.put(1631, new BehoerdeImpl(1631, Module.FL, "Gamprin", "Gamprin",
				"", "Gemeindeverwaltung Gamprin", "Haldenstrasse 93", "9487",
				"+423 375 91 08", "2016-12-31T00:00:00"));
		data.put(1632, new BehoerdeImpl(1632, Module.FL, "Mauren", "Mauren",
				"", "Gemeindeverwaltung Mauren", "Peter-und-Paul-Strasse 25",
				"9493", "+423 377 10 40", "2016-12-31T00:00:00"));
		data.put(1633, new BehoerdeImpl(1633, Module.FL, "Schellenberg",
				"Schellenberg", "", "Gemeindeverwaltung Schellenberg",
				"Gemeindehaus", "9488", "+423 373 14 78", "2016-12-31T00:00:00"));
		data.put(1634, new BehoerdeImpl(1634, Module.FL, "Ruggell", "Ruggell",
				"", "Gemeindeverwaltung Ruggell", "Poststrasse 222", "9491",
				"+423 377 49 20", "2016-12-31T00:00:00"));
		data.put(1635, new BehoerdeImpl(1635, Module.FL, "Triesen", "Triesen",
				"", "Gemeindeverwaltung Triesen", "Dröschistrasse 4", "9495",
				"+423 399 36 36", "2016-12-31T00:00:00"));
		data.put(1636, new BehoerdeImpl(1636, Module.FL, "Schaan", "Schaan",
				"", "Gemeindeverwaltung Schaan", "Landstrasse 19", "9494",
				"+423 237 72 00", "2016-12-31T00:00:00"));
		data.put(1637, new BehoerdeImpl(1637, Module.FL, "Planken", "Planken",
				"", "Gemeindeverwaltung Planken", "Dorfstrasse 58", "9498",
				"+423 375 81 02", "2016-12-31T00:00:00"));
		data.put(1638, new BehoerdeImpl(1638, Module.FL, "Balzers", "Balzers",
				"", "Gemeindeverwaltung Balzers", "Fürstenstrasse 50", "9496",
				"+423 388 05 05", "2016-12-31T00:00:00"));
		// Ids 1639 and 1640 share a place name but are stored under separate keys, so a lookup by
		// one never returns the other record.
		data.put(1639, new BehoerdeImpl(1639, Module.FL, "Vaduz", "Vaduz", "",
				"Gemeindeverwaltung Vaduz", "Rathaus, Städtle 6", "9490",
				"+423 237 78 39", "2016-12-31T00:00:00"));
		data.put(1640, new BehoerdeImpl(1640, Module.FL, "Vaduz", "Vaduz", "",
				"Liechtensteinische Steuerverwaltung", "Lettstrasse 37",
				"9490", "+423 236 68 17", "2016-12-31T00:00:00"));
	}

	/**
	 * Because the stored ids are contiguous, any id below 1629 or above 1640 returns null, while
	 * every id in between finds a record.
	 */
	@Override
	public IBehoerde get(int id) {
		// The boxed Integer matches a key by value, so a freshly created object still finds the
		// entry.
		Integer i = new Integer(id);
		if (data.containsKey(i)) {
			return data.get(i);
		}
		return null;
	}

}
