/*
 * Supplies IBehoerde records for a fixed, sparse set of ids from 4 to 1651, all tagged Module.BL.
 * The static initializer builds each record once into a static map, and get boxes the requested id
 * and reads that map without changing it. Because of gaps between ids, a missing id may still lie
 * inside the range of known ones.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.BehoerdeImpl;
import com.beltavia.tax.data.IBehoerde;
import com.beltavia.tax.data.IBehoerdenProvider;

import java.util.HashMap;

public class BehoerdenBL implements IBehoerdenProvider {

	/**
	 * Static, so every provider instance reads the same map. Entries are written only in the
	 * static initializer, which completes before any call to get.
	 */
	static private volatile HashMap<Integer, IBehoerde> data = new HashMap<Integer, IBehoerde>();

	static {
		// Each put uses the same number as the key and as the first constructor argument. A
		// repeated key would silently replace the earlier record, because HashMap.put overwrites,
		// so new entries need unused ids.
		data.put(4, new BehoerdeImpl(4, Module.BL, "Liestal", "Liestal", "",
				"Steuerverwaltung des Kt. BL", "Rheinstrasse 33", "4410", "",
				"2016-08-31T00:00:00"));
		data.put(268, new BehoerdeImpl(268, Module.BL, "Aesch (BL)",
				"Aesch (BL)", "", "Gemeindesteueramt", "", "4147", "",
				"2016-08-31T00:00:00"));
		data.put(269, new BehoerdeImpl(269, Module.BL, "Allschwil", "Allschwil",
				"", "Gemeindesteueramt", "", "4123", "", "2016-08-31T00:00:00"));
		data.put(270, new BehoerdeImpl(270, Module.BL, "Arlesheim",
				"Arlesheim", "", "Gemeindesteueramt", "", "4144", "",
				"2016-08-31T00:00:00"));
		data.put(272, new BehoerdeImpl(272, Module.BL, "Binningen", "Binningen",
				"", "Gemeindesteueramt", "", "4102", "", "2016-08-31T00:00:00"));
		data.put(273, new BehoerdeImpl(273, Module.BL, "Birsfelden",
				"Birsfelden", "", "Gemeindesteueramt", "", "4127", "",
				"2016-08-31T00:00:00"));
		data.put(274, new BehoerdeImpl(274, Module.BL, "Bottmingen",
				"Bottmingen", "", "Gemeindesteueramt", "", "4103", "",
				"2016-08-31T00:00:00"));
		data.put(275, new BehoerdeImpl(275, Module.BL, "Ettingen", "Ettingen",
				"", "Gemeindesteueramt", "", "4107", "", "2016-08-31T00:00:00"));
		data.put(276, new BehoerdeImpl(276, Module.BL, "Münchenstein",
				"Münchenstein", "", "Gemeindesteueramt", "", "4142", "",
				"2016-08-31T00:00:00"));
		data.put(277, new BehoerdeImpl(277, Module.BL, "Muttenz", "Muttenz", "",
				"Gemeindesteueramt", "", "4132", "", "2016-08-31T00:00:00"));
		data.put(278, new BehoerdeImpl(278, Module.BL, "Oberwil (BL)",
				"Oberwil (BL)", "", "Gemeindesteueramt", "", "4104", "",
				"2016-08-31T00:00:00"));
		data.put(280, new BehoerdeImpl(280, Module.BL, "Reinach (BL)",
				"Reinach (BL)", "", "Gemeindesteueramt", "", "4153", "",
				"2016-08-31T00:00:00"));
		data.put(282, new BehoerdeImpl(282, Module.BL, "Therwil", "Therwil", "",
				"Gemeindesteueramt", "", "4106", "", "2016-08-31T00:00:00"));
		data.put(296, new BehoerdeImpl(296, Module.BL, "Arisdorf", "Arisdorf",
				"", "Gemeindesteueramt", "", "4422", "", "2016-08-31T00:00:00"));
		data.put(297, new BehoerdeImpl(297, Module.BL, "Augst", "Augst", "",
				"Gemeindesteueramt", "", "4302", "", "2016-08-31T00:00:00"));
		data.put(298, new BehoerdeImpl(298, Module.BL, "Bubendorf", "Bubendorf",
				"", "Gemeindesteueramt", "", "4416", "", "2016-08-31T00:00:00"));
		// Unlike its neighbours, this entry fills text arguments that the surrounding entries pass
		// as empty strings, so the records in this map do not all have the same fields populated.
		data.put(299, new BehoerdeImpl(299, Module.BL, "Frenkendorf",
				"Frenkendorf", "Gemeinde Frenkendorf", "Steuern",
				"Bächliackerstr. 2", "4402", "", "2016-08-31T00:00:00"));
		data.put(300, new BehoerdeImpl(300, Module.BL, "Füllinsdorf",
				"Füllinsdorf", "", "Gemeindesteueramt", "", "4414", "",
				"2016-08-31T00:00:00"));
		data.put(303, new BehoerdeImpl(303, Module.BL, "Lausen", "Lausen", "",
				"Gemeindesteueramt", "", "4415", "", "2016-08-31T00:00:00"));
		// Id 304 has the same place name as ids 4 and 1591. Lookups go by id alone, so the three
		// stay separate records and get never chooses between them by name.
		data.put(304, new BehoerdeImpl(304, Module.BL, "Liestal", "Liestal",
				"Gemeindesteueramt", "Stadt Liestal", "Rathausstrasse 36",
				"4410", "", "2016-08-31T00:00:00"));
		data.put(312, new BehoerdeImpl(312, Module.BL, "Buckten", "Buckten", "",
				"Gemeindesteueramt", "", "4446", "", "2016-08-31T00:00:00"));
		data.put(313, new BehoerdeImpl(313, Module.BL, "Buus", "Buus", "",
				"Gemeindesteueramt", "", "4463", "", "2016-08-31T00:00:00"));
		data.put(315, new BehoerdeImpl(315, Module.BL, "Gelterkinden",
				"Gelterkinden", "", "Gemeindesteueramt", "", "4460", "",
				"2016-08-31T00:00:00"));
		data.put(317, new BehoerdeImpl(317, Module.BL, "Hemmiken", "Hemmiken",
				"", "Gemeindesteueramt", "", "4465", "", "2016-08-31T00:00:00"));
		data.put(321, new BehoerdeImpl(321, Module.BL, "Läufelfingen",
				"Läufelfingen", "", "Gemeindesteueramt", "", "4448", "",
				"2016-08-31T00:00:00"));
		data.put(322, new BehoerdeImpl(322, Module.BL, "Maisprach", "Maisprach",
				"", "Gemeindesteueramt", "", "4464", "", "2016-08-31T00:00:00"));
		data.put(325, new BehoerdeImpl(325, Module.BL, "Ormalingen",
				"Ormalingen", "", "Gemeindesteueramt", "", "4466", "",
				"2016-08-31T00:00:00"));
		data.put(328, new BehoerdeImpl(328, Module.BL, "Rümlingen", "Rümlingen",
				"", "Gemeindesteueramt", "", "4444", "", "2016-08-31T00:00:00"));
		data.put(332, new BehoerdeImpl(332, Module.BL, "Tenniken", "Tenniken",
				"", "Gemeindesteueramt", "", "4456", "", "2016-08-31T00:00:00"));
		data.put(338, new BehoerdeImpl(338, Module.BL, "Zunzgen", "Zunzgen", "",
				"Gemeindesteueramt", "", "4455", "", "2016-08-31T00:00:00"));
		data.put(342, new BehoerdeImpl(342, Module.BL, "Diegten", "Diegten", "",
				"Gemeindesteueramt", "", "4457", "", "2016-08-31T00:00:00"));
		data.put(345, new BehoerdeImpl(345, Module.BL, "Lampenberg",
				"Lampenberg", "", "Gemeindesteueramt", "", "4432", "",
				"2016-08-31T00:00:00"));
		data.put(351, new BehoerdeImpl(351, Module.BL, "Reigoldswil",
				"Reigoldswil", "", "Gemeindesteueramt", "", "4418", "",
				"2016-08-31T00:00:00"));
		data.put(353, new BehoerdeImpl(353, Module.BL, "Waldenburg",
				"Waldenburg", "", "Gemeindesteueramt", "", "4437", "",
				"2016-08-31T00:00:00"));
		// The ids jump from 353 to 1591 and 1651, so the key range has large gaps that get answers
		// with null.
		data.put(1591, new BehoerdeImpl(1591, Module.BL, "Liestal", "Liestal",
				"Steuerverwaltung", "des Kantons Basel-Landschaft",
				"Rheinstrasse 33", "4410", "", "2016-12-31T00:00:00"));
		// This is the only entry in the file with a non-empty value in the argument just before
		// the date string; every other entry passes an empty string there.
		data.put(1651, new BehoerdeImpl(1651, Module.BL, "Sissach", "Sissach", "Gemeindes Sissach",
				"Gemeindesteueramt", "Bahnhofstrasse 1, Postfach", "4450",
				"061 976 13 35", "2016-08-31T00:00:00"));
	}

	/**
	 * Looks up the id in the shared map. The int is boxed to an Integer so it matches the map's
	 * keys, which compare by value, not identity.
	 */
	@Override
	public IBehoerde get(int id) {
		Integer i = new Integer(id);
		// No null values are stored, so a key that is present always yields a non-null record.
		if (data.containsKey(i)) {
			return data.get(i);
		}
		// Returned for every id without an entry, for example 271, which sits between the stored
		// ids 270 and 272.
		return null;
	}

}
