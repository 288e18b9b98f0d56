/*
 * Holds a fixed table of authority records for module SH and serves them by integer id, using the
 * same pattern as the SG provider. A static initializer fills one shared HashMap once, each key
 * equal to the first BehoerdeImpl argument. get then only reads it, returning null for unknown
 * ids.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.BehoerdeImpl;
import com.beltavia.tax.data.IBehoerde;
import com.beltavia.tax.data.IBehoerdenProvider;

import java.util.HashMap;

public class BehoerdenSH implements IBehoerdenProvider
{
	/**
	 * Written only in the static block and read only by get. Class initialization completes before
	 * any call to get, so lookups see all rows.
	 */
	private static volatile HashMap<Integer, IBehoerde> data = new HashMap<Integer, IBehoerde>();
	static{	
		// All SH rows pass Module.SH. Adding a row with an existing key replaces the earlier
		// object, so keep keys unique and equal to the first argument.
		data.put(25, new BehoerdeImpl(25, Module.SH, "Schaffhausen", "Schaffhausen", "Kantonale Steuerverwaltung","Abt. juristische Personen","J.J. Wepfer-Strasse 6", "8200", "", "2016-12-31T00:00:00"));
		data.put(773, new BehoerdeImpl(773, Module.SH, "Gächlingen", "Gächlingen", "Gemeindeverwaltung","Gächlingen","Steuerkatasterführerin", "8214", "", "2016-12-31T00:00:00"));
		data.put(775, new BehoerdeImpl(775, Module.SH, "Löhningen", "Löhningen", "Gemeindeverwaltung","Löhningen","Herrengasse 23", "8224", "", "2016-12-31T00:00:00"));
		data.put(776, new BehoerdeImpl(776, Module.SH, "Neunkirch", "Neunkirch", "Steueramt","Neunkirch","", "8213", "", "2016-12-31T00:00:00"));
		data.put(786, new BehoerdeImpl(786, Module.SH, "Stetten (SH)", "Stetten (SH)", "Gemeindeverwaltung Stetten","Steuerkatasterführerin","Brämlenstrasse 2", "8234", "", "2016-12-31T00:00:00"));
		data.put(787, new BehoerdeImpl(787, Module.SH, "Thayngen", "Thayngen", "Steuerverwaltung der Gemeinde","Thayngen","", "8240", "", "2016-12-31T00:00:00"));
		data.put(789, new BehoerdeImpl(789, Module.SH, "Beringen", "Beringen", "Steuerverwaltung der Gemeinde","Beringen","Zelgstrasse 8", "8222", "", "2016-12-31T00:00:00"));
		data.put(790, new BehoerdeImpl(790, Module.SH, "Buchberg", "Buchberg", "Gemeindeverwaltung","Buchberg","Steuerkatasterführer", "8454", "", "2016-12-31T00:00:00"));
		data.put(794, new BehoerdeImpl(794, Module.SH, "Rüdlingen", "Rüdlingen", "Gemeindeverwaltung","Rüdlingen","Steuerkatasterführer", "8455", "", "2016-12-31T00:00:00"));
		// Ids 25, 795 and 1645 share the third argument, so lookups must go by id rather than by
		// that name.
		data.put(795, new BehoerdeImpl(795, Module.SH, "Schaffhausen", "Schaffhausen", "Stadtverwaltung Schaffhausen","Steuerverwaltung","Stadthaus", "8200", "", "2016-12-31T00:00:00"));
		data.put(798, new BehoerdeImpl(798, Module.SH, "Siblingen", "Siblingen", "Gemeindeverwaltung","Siblingen","Steuerkatasterführerin", "8225", "", "2016-12-31T00:00:00"));
		data.put(800, new BehoerdeImpl(800, Module.SH, "Hemishofen", "Hemishofen", "Steuerverwaltung der Gemeinde","Hemishofen","Steuerkatasterführer", "8261", "", "2016-12-31T00:00:00"));
		data.put(801, new BehoerdeImpl(801, Module.SH, "Ramsen", "Ramsen", "Gemeindeverwaltung Ramsen","Zentralverwaltung Steuern","Hauptstrasse 259", "8262", "", "2016-12-31T00:00:00"));
		data.put(802, new BehoerdeImpl(802, Module.SH, "Stein am Rhein", "Stein am Rhein", "Steuerverwaltung der Gemeinde","Stein am Rhein","Rathaus", "8260", "", "2016-12-31T00:00:00"));
		data.put(803, new BehoerdeImpl(803, Module.SH, "Hallau", "Hallau", "Steuerverwaltung der Gemeinde","Hallau","Hauptstrasse 44", "8215", "", "2016-12-31T00:00:00"));
		// This row shares its third and eighth arguments with id 803. Only the fourth argument and
		// the id set the two apart.
		data.put(804, new BehoerdeImpl(804, Module.SH, "Hallau", "Oberhallau", "Steueramt","Oberhallau","Hauptstrasse 45", "8215", "", "2016-12-31T00:00:00"));
		data.put(806, new BehoerdeImpl(806, Module.SH, "Wilchingen", "Wilchingen", "Steuerverwaltung der Gemeinde","Wilchingen","", "8217", "", "2016-12-31T00:00:00"));
		data.put(1645, new BehoerdeImpl(1645, Module.SH, "Schaffhausen", "Schaffhausen (nat)", "Kantonale Steuerverwaltung","Abt. natürliche Personen","J.J. Wepfer-Strasse 6", "8200", "", "2016-12-31T00:00:00"));
	}

	@Override
	public IBehoerde get(int id)
	{
		// The id is boxed for both map calls. With no null values stored, this equals a single
		// data.get(id); a missing id, for example 774, which falls in a gap, returns null.
		if (data.containsKey(id)) {
			return data.get(id);
		} else {
			return null;
		}
	}
}
