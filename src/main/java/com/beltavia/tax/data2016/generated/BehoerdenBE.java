/*
 * Maps the five ids 31 to 35 to IBehoerde records built once in the static initializer. get reads
 * the shared static map, so every instance of the provider sees the same entries. All records use
 * Module.BE but differ in the remaining constructor arguments.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.BehoerdeImpl;
import com.beltavia.tax.data.IBehoerde;
import com.beltavia.tax.data.IBehoerdenProvider;

import java.util.HashMap;

public class BehoerdenBE implements IBehoerdenProvider {

	static private volatile HashMap<Integer, IBehoerde> data = new HashMap<Integer, IBehoerde>();

	static {
		// Each key repeats the first constructor argument, so the map key and the id given to the
		// record agree; keep them equal when adding entries.
		data.put(31, new BehoerdeImpl(31, Module.BE, "Bern", "Mittelland",
				"Steuerverwaltung des Kantons Bern",
				"Dienstleistungszentrum Bern-Mittelland",
				"Brünnenstrasse 66", "3001", "", "2016-11-15T00:00:00"));
		data.put(32, new BehoerdeImpl(32, Module.BE, "Thun", "Oberland",
				"Steuerverwaltung des Kantons Bern",
				"Dienstleistungszentrum Oberland", "Allmendstrasse 18",
				"3602", "", "2016-11-15T00:00:00"));
		data.put(33, new BehoerdeImpl(33, Module.BE, "Biel", "Seeland",
				"Steuerverwaltung des Kantons Bern",
				"Dienstleistungszentrum Seeland", "Bahnhofplatz 10",
				"2501", "", "2016-11-15T00:00:00"));
		data.put(34, new BehoerdeImpl(34, Module.BE, "Burgdorf",
				"Emmental-Oberaargau", "Steuerverwaltung des Kantons Bern",
				"Dienstleistungszentrum Emmental-Oberaargau",
				"Dunantstrasse 5", "3400", "", "2016-11-15T00:00:00"));
		data.put(35, new BehoerdeImpl(35, Module.BE, "Moutier",
				"Jura bernois", "Intendance des impôts du canton de Berne",
				"Autorité de taxation du Jura bernois",
				"Rue du Château 30c", "2740", "", "2016-11-15T00:00:00"));
	}

	@Override
	public IBehoerde get(int id) {
		Integer i = new Integer(id);
		if (data.containsKey(i)) {
			return data.get(i);
		}
		// Any id outside 31 to 35 yields null.
		return null;
	}

}
