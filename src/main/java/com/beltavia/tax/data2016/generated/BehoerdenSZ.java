/*
 * Serves IBehoerde records for Module.SZ from a static map keyed by integer id. The static block
 * builds one BehoerdeImpl per key when the class is initialized, each time passing the key again
 * as the first constructor argument, and get then only reads the map. Keys fall into three groups:
 * 27 alone, a gap-free run from 935 to 964, and a second run from 1595 to 1603; any other id
 * yields null.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.BehoerdeImpl;
import com.beltavia.tax.data.IBehoerde;
import com.beltavia.tax.data.IBehoerdenProvider;

import java.util.HashMap;

public class BehoerdenSZ implements IBehoerdenProvider {
	/**
	 * Written only in the static block below; the reference itself is never reassigned in this
	 * class.
	 */
	private static volatile HashMap<Integer, IBehoerde> data = new HashMap<Integer, IBehoerde>();

	static {
		// Key 27 lies outside both numeric runs below; it and key 938 are the only two entries
		// here whose third constructor argument is not empty.
		data.put(27, new BehoerdeImpl(27, Module.SZ, "Schwyz", "Schwyz",
				"Kantonale Steuerverwaltung Schwyz", "Postfach 1232",
				"Bahnhofstrasse 15", "6431", "", "2016-12-31T00:00:00"));

		// The run from 935 to 964 has no gaps, so every id in that range resolves to an entry;
		// each put uses a distinct key, so no call overwrites an earlier one.
		data.put(935, new BehoerdeImpl(935, Module.SZ, "Einsiedeln",
				"Einsiedeln", "", "Gemeindesteueramt", "Postfach 161", "8840",
				"", "2016-12-31T00:00:00"));
		data.put(936, new BehoerdeImpl(936, Module.SZ, "Gersau", "Gersau", "",
				"Gemeindeverwaltung", "Bezirkskassieramt", "6442", "",
				"2016-12-31T00:00:00"));
		data.put(937, new BehoerdeImpl(937, Module.SZ, "Feusisberg",
				"Feusisberg", "", "Gemeindesteueramt", "Postfach 68", "8835",
				"", "2016-12-31T00:00:00"));
		data.put(938, new BehoerdeImpl(938, Module.SZ, "Freienbach",
				"Freienbach", "Steueramt Freienbach", "Gemeindehaus Dorf",
				"Etzelstrasse 13, Postfach 160", "8808", "", "2016-12-31T00:00:00"));
		// The fifth argument here is one string containing a comma; the map stores the record as
		// built and never splits it.
		data.put(939, new BehoerdeImpl(939, Module.SZ, "Wollerau", "Wollerau",
				"", "Steueramt Wollerau", "Hauptstrasse 15, Postfach 335",
				"8832", "", "2016-12-31T00:00:00"));
		data.put(940, new BehoerdeImpl(940, Module.SZ, "Küssnacht am Rigi",
				"Küssnacht am Rigi", "", "Gemeindeverwaltung", "Steueramt",
				"6403", "", "2016-12-31T00:00:00"));
		data.put(941, new BehoerdeImpl(941, Module.SZ, "Altendorf", "Altendorf",
				"", "Gemeindesteueramt", "Dorfplatz 3", "8852", "",
				"2016-12-31T00:00:00"));
		data.put(942, new BehoerdeImpl(942, Module.SZ, "Galgenen", "Galgenen",
				"", "Gemeindeverwaltung", "Steueramt", "8854", "",
				"2016-12-31T00:00:00"));
		data.put(943, new BehoerdeImpl(943, Module.SZ, "Innerthal", "Innerthal",
				"", "Gemeindeverwaltung", "Steueramt", "8858", "",
				"2016-12-31T00:00:00"));
		data.put(944, new BehoerdeImpl(944, Module.SZ, "Lachen", "Lachen", "",
				"Gemeindekassieramt", "Alter Schulhausplatz 1", "8853", "",
				"2016-12-31T00:00:00"));
		data.put(945, new BehoerdeImpl(945, Module.SZ, "Reichenburg",
				"Reichenburg", "", "Gemeindekassieramt", "Stutzstr. 16/PF 241",
				"8864", "", "2016-12-31T00:00:00"));
		data.put(946, new BehoerdeImpl(946, Module.SZ, "Schübelbach",
				"Schübelbach", "", "Gemeindekassieramt", "Postfach 58", "8862",
				"", "2016-12-31T00:00:00"));
		// Entries such as 947 pass an empty string as the fifth argument; get returns them like
		// any other record, since the lookup depends only on the key.
		data.put(947, new BehoerdeImpl(947, Module.SZ, "Tuggen", "Tuggen",
				"", "Gemeindekanzlei", "", "8856", "", "2016-12-31T00:00:00"));
		data.put(948, new BehoerdeImpl(948, Module.SZ, "Vorderthal",
				"Vorderthal", "", "Gemeindekanzlei", "", "8857", "",
				"2016-12-31T00:00:00"));
		// Key 949 and key 1595 share the same sixth argument, yet neither affects the other's
		// lookup because the map is keyed by id alone.
		data.put(949, new BehoerdeImpl(949, Module.SZ, "Wangen (SZ)",
				"Wangen (SZ)", "", "Gemeindekanzlei", "Postfach 264", "8855",
				"", "2016-12-31T00:00:00"));
		data.put(950,
				new BehoerdeImpl(950, Module.SZ, "Alpthal", "Alpthal", "",
						"Gemeindekanzlei", "", "8849", "",
						"2016-12-31T00:00:00"));
		data.put(951, new BehoerdeImpl(951, Module.SZ, "Arth", "Arth", "",
				"Gemeindesteueramt", "Postfach 8", "6415", "",
				"2016-12-31T00:00:00"));
		data.put(952, new BehoerdeImpl(952, Module.SZ, "Illgau", "Illgau", "",
				"Gemeindeverwaltung", "Steueramt", "6434", "",
				"2016-12-31T00:00:00"));
		data.put(953, new BehoerdeImpl(953, Module.SZ, "Ingenbohl", "Ingenbohl",
				"", "Gemeindekasse", "Postfach 254", "6440", "",
				"2016-12-31T00:00:00"));
		data.put(954, new BehoerdeImpl(954, Module.SZ, "Lauerz", "Lauerz", "",
				"Gemeindekassieramt", "", "6424", "", "2016-12-31T00:00:00"));
		data.put(955, new BehoerdeImpl(955, Module.SZ, "Morschach",
				"Morschach", "", "Gemeindeverwaltung", "Steueramt", "6443", "",
				"2016-12-31T00:00:00"));
		data.put(956, new BehoerdeImpl(956, Module.SZ, "Muotathal", "Muotathal",
				"", "Gemeindeverwaltung", "Steueramt", "6436", "",
				"2016-12-31T00:00:00"));
		data.put(957, new BehoerdeImpl(957, Module.SZ, "Oberiberg",
				"Oberiberg", "", "Gemeindeverwaltung", "Steueramt", "8843", "",
				"2016-12-31T00:00:00"));
		data.put(958, new BehoerdeImpl(958, Module.SZ, "Riemenstalden",
				"Riemenstalden", "", "Gemeindekassieramt", "", "6452", "",
				"2016-12-31T00:00:00"));
		data.put(959, new BehoerdeImpl(959, Module.SZ, "Rothenthurm",
				"Rothenthurm", "", "Gemeindekanzlei", "", "6418", "",
				"2016-12-31T00:00:00"));
		data.put(960, new BehoerdeImpl(960, Module.SZ, "Sattel", "Sattel", "",
				"Gemeindekassieramt", "", "6417", "", "2016-12-31T00:00:00"));
		// Key 961 carries the same first two string arguments as key 27; callers must choose by
		// id, because get never searches by name.
		data.put(961, new BehoerdeImpl(961, Module.SZ, "Schwyz", "Schwyz", "",
				"Gemeindekassieramt", "", "6430", "", "2016-12-31T00:00:00"));
		data.put(962, new BehoerdeImpl(962, Module.SZ, "Steinen", "Steinen",
				"", "Gemeindekassieramt", "Postplatz 8", "6422", "",
				"2016-12-31T00:00:00"));
		data.put(963, new BehoerdeImpl(963, Module.SZ, "Steinerberg",
				"Steinerberg", "", "Gemeindekanzlei", "Sattelstr. 12", "6416",
				"", "2016-12-31T00:00:00"));
		data.put(964, new BehoerdeImpl(964, Module.SZ, "Unteriberg",
				"Unteriberg", "", "Gemeindekassieramt", "", "8842", "",
				"2016-12-31T00:00:00"));
		// The second run starts at 1595; ids 965 through 1594 have no entry, so get(1000), for
		// instance, returns null.
		data.put(1595, new BehoerdeImpl(1595, Module.SZ, "Wangen-Nuolen",
				"Wangen-Nuolen", "", "Gemeindeverwaltung", "", "8855", "",
				"2016-12-31T00:00:00"));
		data.put(1596, new BehoerdeImpl(1596, Module.SZ, "Unteriberg-Studen",
				"Unteriberg-Studen", "", "Gemeindeverwaltung", "", "8845", "",
				"2016-12-31T00:00:00"));
		data.put(1597, new BehoerdeImpl(1597, Module.SZ,
				"Schübelbach-Buttikon", "Schübelbach-Buttikon", "",
				"Gemeindeverwaltung", "", "8863", "", "2016-12-31T00:00:00"));
		// Keys 1598, 1599 and 1603 share the same sixth argument as 942, yet remain separate
		// entries because the map is keyed solely by the integer id.
		data.put(1598, new BehoerdeImpl(1598, Module.SZ,
				"Schübelbach-Siebnen", "Schübelbach-Siebnen", "",
				"Gemeindeverwaltung", "", "8854", "", "2016-12-31T00:00:00"));
		data.put(1599, new BehoerdeImpl(1599, Module.SZ, "Galgenen-Siebnen",
				"Galgenen-Siebnen", "", "Gemeindeverwaltung", "", "8854", "",
				"2016-12-31T00:00:00"));
		data.put(1600, new BehoerdeImpl(1600, Module.SZ,
				"Feusisberg-Schindellegi", "Feusisberg-Schindellegi", "",
				"Gemeindeverwaltung", "", "8834", "", "2016-12-31T00:00:00"));
		data.put(1601, new BehoerdeImpl(1601, Module.SZ,
				"Küssnacht - Immensee", "Küssnacht - Immensee", "",
				"Gemeindeverwaltung", "", "6405", "", "2016-12-31T00:00:00"));
		data.put(1602,
				new BehoerdeImpl(1602, Module.SZ, "Küssnacht - Merlischachen",
						"Küssnacht - Merlischachen", "", "Gemeindeverwaltung",
						"", "6402", "", "2016-12-31T00:00:00"));
		data.put(1603, new BehoerdeImpl(1603, Module.SZ, "Wangen-Siebnen",
				"Wangen-Siebnen", "", "Gemeindeverwaltung", "", "8854", "",
				"2016-12-31T00:00:00"));
	}

	/**
	 * Looks up the boxed id: get(950) returns the Alpthal entry built above, while get(965), just
	 * past the first run, returns null.
	 */
	@Override
	public IBehoerde get(int id) {
		Integer key = id;
		// No value stored above is null, so a null result here always means the id has no entry.
		if (data.containsKey(key))
			return data.get(key);

		return null;
	}
}
