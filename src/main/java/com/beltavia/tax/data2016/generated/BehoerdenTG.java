/*
 * Supplies a fixed table of authority records built once and looked up by integer id through the
 * IBehoerdenProvider contract. A static initializer fills one shared map with BehoerdeImpl objects
 * when the class is first initialized, and get afterwards only reads that map. A known id returns
 * the stored object and any other id returns null. Callers need no setup call, because Java
 * finishes class initialization before any instance can be created or any method run. All
 * instances share the one static map, so every instance returns the very same object for the same
 * id.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.BehoerdeImpl;
import com.beltavia.tax.data.IBehoerde;
import com.beltavia.tax.data.IBehoerdenProvider;

import java.util.HashMap;

/**
 * Carries no instance state of its own, so any number of instances can be created cheaply and each
 * one answers lookups from the same static table below.
 */
public class BehoerdenTG implements IBehoerdenProvider{

		/**
		 * Maps each id to the record built with that same number as its first constructor
		 * argument, so key 965 holds the object created with 965. Only the static block below
		 * writes to it, and this file never reassigns the reference, so once class initialization
		 * completes the map is only read. The volatile modifier covers the reference, not the
		 * map's entries; visibility of the filled map to other threads comes from Java's
		 * class-initialization rules, because the block finishes before any thread can use the
		 * class.
		 */
		private static volatile HashMap<Integer, IBehoerde> data = new HashMap<>();
	
		static {
		
		// Id 28 breaks the pattern most later entries follow: its third, fourth and fifth string
		// arguments carry their own text in place of an empty string, "Gemeindeverwaltung" and
		// "Steueramt". Its name text also appears again under id 1023, so a caller cannot pick one
		// record by name and must look it up by id.
		data.put(28, new BehoerdeImpl(28,Module.TG,"Frauenfeld","Frauenfeld","Kantonale Steuerverwaltung TG","Juristische Personen","Schlossmühlestrasse 15","8510","","2016-12-31T00:00:00"));
		// Most entries from here on share one shape: the two name strings are equal, the next
		// string is empty, then come the fixed strings "Gemeindeverwaltung" and "Steueramt", a
		// four-digit string, another empty string, and the same timestamp string that every entry
		// in the table passes. Keys rise in order but skip values, so for example 983 and 985 are
		// never stored and get returns null for them.
		data.put(965, new BehoerdeImpl(965,Module.TG,"Arbon","Arbon","","Gemeindeverwaltung","Steueramt","9320","","2016-12-31T00:00:00"));
		data.put(966, new BehoerdeImpl(966,Module.TG,"Dozwil","Dozwil","","Gemeindeverwaltung","Steueramt","8580","","2016-12-31T00:00:00"));
		// Unlike most entries, the two name strings here differ, so whatever reads the first name
		// and whatever reads the second get different text for id 967.
		data.put(967, new BehoerdeImpl(967,Module.TG,"Neukirch-Egnach","Egnach","","Gemeindeverwaltung","Steueramt","9315","","2016-12-31T00:00:00"));
		data.put(968, new BehoerdeImpl(968,Module.TG,"Hefenhofen","Hefenhofen","","Gemeindeverwaltung","Steueramt","8580","","2016-12-31T00:00:00"));
		data.put(969, new BehoerdeImpl(969,Module.TG,"Horn","Horn","","Gemeindeverwaltung","Steueramt","9326","","2016-12-31T00:00:00"));
		data.put(970, new BehoerdeImpl(970,Module.TG,"Kesswil","Kesswil","","Gemeindeverwaltung","Steueramt","8593","","2016-12-31T00:00:00"));
		data.put(971, new BehoerdeImpl(971,Module.TG,"Roggwil","Roggwil","","Gemeindeverwaltung","Steueramt","9325","","2016-12-31T00:00:00"));
		data.put(972, new BehoerdeImpl(972,Module.TG,"Romanshorn","Romanshorn","","Gemeindeverwaltung","Steueramt","8590","","2016-12-31T00:00:00"));
		data.put(973, new BehoerdeImpl(973,Module.TG,"Salmsach","Salmsach","","Gemeindeverwaltung","Steueramt","8599","","2016-12-31T00:00:00"));
		data.put(974, new BehoerdeImpl(974,Module.TG,"Sommeri","Sommeri","","Gemeindeverwaltung","Steueramt","8580","","2016-12-31T00:00:00"));
		data.put(975, new BehoerdeImpl(975,Module.TG,"Uttwil","Uttwil","","Gemeindeverwaltung","Steueramt","8592","","2016-12-31T00:00:00"));
		// Ids 976 and 981 share the base name text but differ in the parenthetical suffix and in
		// the four-digit string. They are separate keys, so both records stay in the map.
		data.put(976, new BehoerdeImpl(976,Module.TG,"Frasnacht (Arbon)","Frasnacht (Arbon)","","Gemeindeverwaltung","Steueramt","9320","","2016-12-31T00:00:00"));
		data.put(977, new BehoerdeImpl(977,Module.TG,"Stachen","Stachen","","Gemeindeverwaltung","Steueramt","9320","","2016-12-31T00:00:00"));
		data.put(978, new BehoerdeImpl(978,Module.TG,"Hatswil","Hatswil","","Gemeindeverwaltung","Steueramt","8580","","2016-12-31T00:00:00"));
		data.put(979, new BehoerdeImpl(979,Module.TG,"Moos Nord","Moos Nord","","Gemeindeverwaltung","Steueramt","8580","","2016-12-31T00:00:00"));
		data.put(980, new BehoerdeImpl(980,Module.TG,"Moos Süd","Moos Süd","","Gemeindeverwaltung","Steueramt","8580","","2016-12-31T00:00:00"));
		data.put(981, new BehoerdeImpl(981,Module.TG,"Frasnacht","Frasnacht","","Gemeindeverwaltung","Steueramt","9325","","2016-12-31T00:00:00"));
		data.put(982, new BehoerdeImpl(982,Module.TG,"Freidorf","Freidorf","","Gemeindeverwaltung","Steueramt","9325","","2016-12-31T00:00:00"));
		// Id 984 repeats the name text of id 977 but with a different four-digit string. The map
		// is keyed by id, so both survive; by contrast a second put with a key already present
		// would silently replace the earlier object with no error.
		data.put(984, new BehoerdeImpl(984,Module.TG,"Stachen","Stachen","","Gemeindeverwaltung","Steueramt","9325","","2016-12-31T00:00:00"));
		data.put(986, new BehoerdeImpl(986,Module.TG,"Amriswil","Amriswil","","Gemeindeverwaltung","Steueramt","8580","","2016-12-31T00:00:00"));
		data.put(987, new BehoerdeImpl(987,Module.TG,"Bischofszell","Bischofszell","","Gemeindeverwaltung","Steueramt","9220","","2016-12-31T00:00:00"));
		data.put(988, new BehoerdeImpl(988,Module.TG,"Erlen","Erlen","","Gemeindeverwaltung","Steueramt","8586","","2016-12-31T00:00:00"));
		data.put(989, new BehoerdeImpl(989,Module.TG,"Hauptwil-Gottshaus","Hauptwil-Gottshaus","","Gemeindeverwaltung","Steueramt","9213","","2016-12-31T00:00:00"));
		data.put(990, new BehoerdeImpl(990,Module.TG,"Hohentannen (Kirche Sittendorf)","Hohentannen (Kirche Sittendorf)","","Gemeindeverwaltung","Steueramt","9216","","2016-12-31T00:00:00"));
		data.put(991, new BehoerdeImpl(991,Module.TG,"Kradolf-Schönenberg","Kradolf-Schönenberg","","Gemeindeverwaltung","Steueramt","9215","","2016-12-31T00:00:00"));
		data.put(992, new BehoerdeImpl(992,Module.TG,"Sulgen","Sulgen","","Gemeindeverwaltung","Steueramt","8583","","2016-12-31T00:00:00"));
		data.put(993, new BehoerdeImpl(993,Module.TG,"Zihlschlacht-Sitterdorf","Zihlschlacht-Sitterdorf","","Gemeindeverwaltung","Steueramt","8588","","2016-12-31T00:00:00"));
		data.put(994, new BehoerdeImpl(994,Module.TG,"Hagenwil","Hagenwil","","Gemeindeverwaltung","Steueramt","8580","","2016-12-31T00:00:00"));
		// Id 995 passes exactly the same strings as id 974 apart from the id itself, so two
		// different ids return two distinct objects whose text matches field for field.
		data.put(995, new BehoerdeImpl(995,Module.TG,"Sommeri","Sommeri","","Gemeindeverwaltung","Steueramt","8580","","2016-12-31T00:00:00"));
		data.put(996, new BehoerdeImpl(996,Module.TG,"Steinebrunn","Steinebrunn","","Gemeindeverwaltung","Steueramt","8580","","2016-12-31T00:00:00"));
		// Ids 997 to 1000 are suffixed variants of the name stored under 987 and pass the same
		// four-digit string, so the suffix is the only text that tells these records apart.
		data.put(997, new BehoerdeImpl(997,Module.TG,"Bischofszell (Kenzennau)","Bischofszell (Kenzennau)","","Gemeindeverwaltung","Steueramt","9220","","2016-12-31T00:00:00"));
		data.put(998, new BehoerdeImpl(998,Module.TG,"Bischofszell (evang. Neukirch)","Bischofszell (evang. Neukirch)","","Gemeindeverwaltung","Steueramt","9220","","2016-12-31T00:00:00"));
		data.put(999, new BehoerdeImpl(999,Module.TG,"Bischofszell (evang./kath. Sulgen)","Bischofszell (evang./kath. Sulgen)","","Gemeindeverwaltung","Steueramt","9220","","2016-12-31T00:00:00"));
		data.put(1000, new BehoerdeImpl(1000,Module.TG,"Bischofszell (kath. Heiligkreuz)","Bischofszell (kath. Heiligkreuz)","","Gemeindeverwaltung","Steueramt","9220","","2016-12-31T00:00:00"));
		data.put(1001, new BehoerdeImpl(1001,Module.TG,"Buchackern","Buchackern","","Gemeindeverwaltung","Steueramt","8586","","2016-12-31T00:00:00"));
		data.put(1002, new BehoerdeImpl(1002,Module.TG,"Engishofen","Engishofen","","Gemeindeverwaltung","Steueramt","8586","","2016-12-31T00:00:00"));
		data.put(1003, new BehoerdeImpl(1003,Module.TG,"St. Pelagiberg","St. Pelagiberg","","Gemeindeverwaltung","Steueramt","9213","","2016-12-31T00:00:00"));
		data.put(1005, new BehoerdeImpl(1005,Module.TG,"Hohentannen (Kirche Bischofszell)","Hohentannen (Kirche Bischofszell)","","Gemeindeverwaltung","Steueramt","9216","","2016-12-31T00:00:00"));
		data.put(1006, new BehoerdeImpl(1006,Module.TG,"Buhwil","Buhwil","","Gemeindeverwaltung","Steueramt","9214","","2016-12-31T00:00:00"));
		// The keys jump from 1006 to 1010 and then to 1014, so ids 1007 to 1009 and 1011 to 1013
		// are absent and get returns null for each of them.
		data.put(1010, new BehoerdeImpl(1010,Module.TG,"Schönenberg","Schönenberg","","Gemeindeverwaltung","Steueramt","9215","","2016-12-31T00:00:00"));
		data.put(1014, new BehoerdeImpl(1014,Module.TG,"Basadingen-Schlattingen","Basadingen-Schlattingen","","Gemeindeverwaltung","Steueramt","8254","","2016-12-31T00:00:00"));
		data.put(1015, new BehoerdeImpl(1015,Module.TG,"Diessenhofen","Diessenhofen","","Gemeindeverwaltung","Steueramt","8253","","2016-12-31T00:00:00"));
		data.put(1016, new BehoerdeImpl(1016,Module.TG,"Schlatt","Schlatt","","Gemeindeverwaltung","Steueramt","8252","","2016-12-31T00:00:00"));
		data.put(1018, new BehoerdeImpl(1018,Module.TG,"Kundelfingerhof","Kundelfingerhof","","Gemeindeverwaltung","Steueramt","8253","","2016-12-31T00:00:00"));
		data.put(1019, new BehoerdeImpl(1019,Module.TG,"Willisdorf","Willisdorf","","Gemeindeverwaltung","Steueramt","8253","","2016-12-31T00:00:00"));
		data.put(1020, new BehoerdeImpl(1020,Module.TG,"Dickihof Schlatt","Dickihof Schlatt","","Gemeindeverwaltung","Steueramt","8252","","2016-12-31T00:00:00"));
		data.put(1021, new BehoerdeImpl(1021,Module.TG,"Aadorf","Aadorf","","Gemeindeverwaltung","Steueramt","8355","","2016-12-31T00:00:00"));
		data.put(1022, new BehoerdeImpl(1022,Module.TG,"Felben-Wellhausen","Felben-Wellhausen","","Gemeindeverwaltung","Steueramt","8552","","2016-12-31T00:00:00"));
		// Same name text as id 28, but this record follows the common pattern. Tracing get(1023):
		// the int is boxed to 1023, containsKey finds it, and the object built on this line is
		// returned, not the one under 28.
		data.put(1023, new BehoerdeImpl(1023,Module.TG,"Frauenfeld","Frauenfeld","","Gemeindeverwaltung","Steueramt","8500","","2016-12-31T00:00:00"));
		data.put(1024, new BehoerdeImpl(1024,Module.TG,"Gachnang","Gachnang","","Gemeindeverwaltung","Steueramt","8547","","2016-12-31T00:00:00"));
		data.put(1025, new BehoerdeImpl(1025,Module.TG,"Hüttlingen","Hüttlingen","","Gemeindeverwaltung","Steueramt","8553","","2016-12-31T00:00:00"));
		data.put(1026, new BehoerdeImpl(1026,Module.TG,"Matzingen","Matzingen","","Gemeindeverwaltung","Steueramt","9548","","2016-12-31T00:00:00"));
		data.put(1027, new BehoerdeImpl(1027,Module.TG,"Neunforn","Neunforn","","Gemeindeverwaltung","Steueramt","8526","","2016-12-31T00:00:00"));
		data.put(1028, new BehoerdeImpl(1028,Module.TG,"Stettfurt","Stettfurt","","Gemeindeverwaltung","Steueramt","9507","","2016-12-31T00:00:00"));
		data.put(1029, new BehoerdeImpl(1029,Module.TG,"Thundorf","Thundorf","","Gemeindeverwaltung","Steueramt","8512","","2016-12-31T00:00:00"));
		data.put(1030, new BehoerdeImpl(1030,Module.TG,"Uesslingen-Buch","Uesslingen-Buch","","Gemeindeverwaltung","Steueramt","8524","","2016-12-31T00:00:00"));
		data.put(1031, new BehoerdeImpl(1031,Module.TG,"Warth-Weiningen","Warth-Weiningen","","Gemeindeverwaltung","Steueramt","8532","","2016-12-31T00:00:00"));
		// Ids 1032 to 1036 are skipped before this entry, so lookups for them fall through to the
		// null return.
		data.put(1037, new BehoerdeImpl(1037,Module.TG,"Eschikofen","Eschikofen","","Gemeindeverwaltung","Steueramt","8553","","2016-12-31T00:00:00"));
		data.put(1038, new BehoerdeImpl(1038,Module.TG,"Harenwilen","Harenwilen","","Gemeindeverwaltung","Steueramt","8553","","2016-12-31T00:00:00"));
		data.put(1039, new BehoerdeImpl(1039,Module.TG,"Ruggenbühl / Staudenhof","Ruggenbühl / Staudenhof","","Gemeindeverwaltung","Steueramt","9507","","2016-12-31T00:00:00"));
		data.put(1040, new BehoerdeImpl(1040,Module.TG,"Lustdorf","Lustdorf","","Gemeindeverwaltung","Steueramt","8512","","2016-12-31T00:00:00"));
		data.put(1041, new BehoerdeImpl(1041,Module.TG,"Reuti (Thundorf)","Reuti (Thundorf)","","Gemeindeverwaltung","Steueramt","8512","","2016-12-31T00:00:00"));
		data.put(1042, new BehoerdeImpl(1042,Module.TG,"Wetzikon","Wetzikon","","Gemeindeverwaltung","Steueramt","8512","","2016-12-31T00:00:00"));
		data.put(1043, new BehoerdeImpl(1043,Module.TG,"Buch","Buch","","Gemeindeverwaltung","Steueramt","8524","","2016-12-31T00:00:00"));
		data.put(1045, new BehoerdeImpl(1045,Module.TG,"Altnau","Altnau","","Gemeindeverwaltung","Steueramt","8595","","2016-12-31T00:00:00"));
		data.put(1046, new BehoerdeImpl(1046,Module.TG,"Bottighofen","Bottighofen","","Gemeindeverwaltung","Steueramt","8598","","2016-12-31T00:00:00"));
		data.put(1047, new BehoerdeImpl(1047,Module.TG,"Ermatingen","Ermatingen","","Gemeindeverwaltung","Steueramt","8272","","2016-12-31T00:00:00"));
		data.put(1048, new BehoerdeImpl(1048,Module.TG,"Gottlieben","Gottlieben","","Gemeindeverwaltung","Steueramt","8274","","2016-12-31T00:00:00"));
		data.put(1049, new BehoerdeImpl(1049,Module.TG,"Güttingen","Güttingen","","Gemeindeverwaltung","Steueramt","8594","","2016-12-31T00:00:00"));
		// Id 1050 shifts its fields: the third argument is non-empty, "Steueramt" sits in the
		// fourth position instead of the fifth, and the fifth argument carries its own text. Code
		// that reads these positions gets different kinds of text for this one record than for its
		// neighbours.
		data.put(1050, new BehoerdeImpl(1050,Module.TG,"Siegershausen","Siegershausen","Gemeindeverwaltung Kemmental","Steueramt","Alterswilerstrasse 2","8573","","2016-12-31T00:00:00"));
		data.put(1051, new BehoerdeImpl(1051,Module.TG,"Kreuzlingen","Kreuzlingen","","Gemeindeverwaltung","Steueramt","8280","","2016-12-31T00:00:00"));
		data.put(1052, new BehoerdeImpl(1052,Module.TG,"Langrickenbach","Langrickenbach","","Gemeindeverwaltung","Steueramt","8585","","2016-12-31T00:00:00"));
		data.put(1054, new BehoerdeImpl(1054,Module.TG,"Münsterlingen","Münsterlingen","","Gemeindeverwaltung","Steueramt","8596","","2016-12-31T00:00:00"));
		data.put(1055, new BehoerdeImpl(1055,Module.TG,"Tägerwilen","Tägerwilen","","Gemeindeverwaltung","Steueramt","8274","","2016-12-31T00:00:00"));
		data.put(1056, new BehoerdeImpl(1056,Module.TG,"Wäldi","Wäldi","","Gemeindeverwaltung","Steueramt","8564","","2016-12-31T00:00:00"));
		// The keys jump from 1056 to 1062 and then to 1065, so 1057 to 1061, 1063 and 1064 are not
		// stored.
		data.put(1062, new BehoerdeImpl(1062,Module.TG,"Herrenhof","Herrenhof","","Gemeindeverwaltung","Steueramt","8585","","2016-12-31T00:00:00"));
		data.put(1065, new BehoerdeImpl(1065,Module.TG,"Landschlacht","Landschlacht","","Gemeindeverwaltung","Steueramt","8596","","2016-12-31T00:00:00"));
		data.put(1066, new BehoerdeImpl(1066,Module.TG,"Scherzingen","Scherzingen","","Gemeindeverwaltung","Steueramt","8596","","2016-12-31T00:00:00"));
		data.put(1067, new BehoerdeImpl(1067,Module.TG,"Engwilen","Engwilen","","Gemeindeverwaltung","Steueramt","8564","","2016-12-31T00:00:00"));
		data.put(1068, new BehoerdeImpl(1068,Module.TG,"Sonterswil","Sonterswil","","Gemeindeverwaltung","Steueramt","8564","","2016-12-31T00:00:00"));
		data.put(1069, new BehoerdeImpl(1069,Module.TG,"Affeltrangen","Affeltrangen","","Gemeindeverwaltung","Steueramt","9556","","2016-12-31T00:00:00"));
		data.put(1070, new BehoerdeImpl(1070,Module.TG,"Bettwiesen","Bettwiesen","","Gemeindeverwaltung","Steueramt","9553","","2016-12-31T00:00:00"));
		data.put(1071, new BehoerdeImpl(1071,Module.TG,"Bichelsee-Balterswil","Bichelsee-Balterswil","","Gemeindeverwaltung","Steueramt","8363","","2016-12-31T00:00:00"));
		data.put(1072, new BehoerdeImpl(1072,Module.TG,"Braunau","Braunau","","Gemeindeverwaltung","Steueramt","9502","","2016-12-31T00:00:00"));
		data.put(1073, new BehoerdeImpl(1073,Module.TG,"Eschlikon","Eschlikon","","Gemeindeverwaltung","Steueramt","8360","","2016-12-31T00:00:00"));
		data.put(1074, new BehoerdeImpl(1074,Module.TG,"Fischingen","Fischingen","","Gemeindeverwaltung","Steueramt","8376","","2016-12-31T00:00:00"));
		data.put(1075, new BehoerdeImpl(1075,Module.TG,"Lommis","Lommis","","Gemeindeverwaltung","Steueramt","9506","","2016-12-31T00:00:00"));
		data.put(1076, new BehoerdeImpl(1076,Module.TG,"Münchwilen","Münchwilen","","Gemeindeverwaltung","Steueramt","9542","","2016-12-31T00:00:00"));
		data.put(1077, new BehoerdeImpl(1077,Module.TG,"Rickenbach","Rickenbach","","Gemeindeverwaltung","Steueramt","9532","","2016-12-31T00:00:00"));
		data.put(1078, new BehoerdeImpl(1078,Module.TG,"Schönholzerswilen","Schönholzerswilen","","Gemeindeverwaltung","Steueramt","8577","","2016-12-31T00:00:00"));
		data.put(1079, new BehoerdeImpl(1079,Module.TG,"Sirnach","Sirnach","","Gemeindeverwaltung","Steueramt","8370","","2016-12-31T00:00:00"));
		data.put(1080, new BehoerdeImpl(1080,Module.TG,"Tobel-Tägerschen","Tobel-Tägerschen","","Gemeindeverwaltung","Steueramt","9555","","2016-12-31T00:00:00"));
		data.put(1081, new BehoerdeImpl(1081,Module.TG,"Wängi","Wängi","","Gemeindeverwaltung","Steueramt","9545","","2016-12-31T00:00:00"));
		data.put(1082, new BehoerdeImpl(1082,Module.TG,"Wilen","Wilen","","Gemeindeverwaltung","Steueramt","9535","","2016-12-31T00:00:00"));
		data.put(1083, new BehoerdeImpl(1083,Module.TG,"Wuppenau","Wuppenau","","Gemeindeverwaltung","Steueramt","9514","","2016-12-31T00:00:00"));
		data.put(1084, new BehoerdeImpl(1084,Module.TG,"Atzenwilen","Atzenwilen","","Gemeindeverwaltung","Steueramt","9556","","2016-12-31T00:00:00"));
		data.put(1085, new BehoerdeImpl(1085,Module.TG,"Bohl","Bohl","","Gemeindeverwaltung","Steueramt","9556","","2016-12-31T00:00:00"));
		data.put(1086, new BehoerdeImpl(1086,Module.TG,"Märwil","Märwil","","Gemeindeverwaltung","Steueramt","9556","","2016-12-31T00:00:00"));
		data.put(1087, new BehoerdeImpl(1087,Module.TG,"Eich","Eich","","Gemeindeverwaltung","Steueramt","9502","","2016-12-31T00:00:00"));
		data.put(1088, new BehoerdeImpl(1088,Module.TG,"Rimensberg","Rimensberg","","Gemeindeverwaltung","Steueramt","9502","","2016-12-31T00:00:00"));
		// Id 1089 is skipped, so the table holds 1088 and 1090 but returns null for the number
		// between them.
		data.put(1090, new BehoerdeImpl(1090,Module.TG,"Buchen","Buchen","","Gemeindeverwaltung","Steueramt","8577","","2016-12-31T00:00:00"));
		data.put(1091, new BehoerdeImpl(1091,Module.TG,"Grobenbach","Grobenbach","","Gemeindeverwaltung","Steueramt","8577","","2016-12-31T00:00:00"));
		data.put(1092, new BehoerdeImpl(1092,Module.TG,"Hagenbuch","Hagenbuch","","Gemeindeverwaltung","Steueramt","8577","","2016-12-31T00:00:00"));
		data.put(1093, new BehoerdeImpl(1093,Module.TG,"Häusern","Häusern","","Gemeindeverwaltung","Steueramt","8577","","2016-12-31T00:00:00"));
		data.put(1094, new BehoerdeImpl(1094,Module.TG,"Thürn (Tobel-Tägerschen)","Thürn (Tobel-Tägerschen)","","Gemeindeverwaltung","Steueramt","9555","","2016-12-31T00:00:00"));
		data.put(1095, new BehoerdeImpl(1095,Module.TG,"Berlingen","Berlingen","","Gemeindeverwaltung","Steueramt","8267","","2016-12-31T00:00:00"));
		data.put(1096, new BehoerdeImpl(1096,Module.TG,"Eschenz","Eschenz","","Gemeindeverwaltung","Steueramt","8264","","2016-12-31T00:00:00"));
		data.put(1097, new BehoerdeImpl(1097,Module.TG,"Herdern","Herdern","","Gemeindeverwaltung","Steueramt","8535","","2016-12-31T00:00:00"));
		data.put(1098, new BehoerdeImpl(1098,Module.TG,"Homburg","Homburg","","Gemeindeverwaltung","Steueramt","8508","","2016-12-31T00:00:00"));
		data.put(1099, new BehoerdeImpl(1099,Module.TG,"Hüttwilen","Hüttwilen","","Gemeindeverwaltung","Steueramt","8536","","2016-12-31T00:00:00"));
		data.put(1100, new BehoerdeImpl(1100,Module.TG,"Mammern","Mammern","","Gemeindeverwaltung","Steueramt","8265","","2016-12-31T00:00:00"));
		data.put(1101, new BehoerdeImpl(1101,Module.TG,"Müllheim","Müllheim","","Gemeindeverwaltung","Steueramt","8555","","2016-12-31T00:00:00"));
		data.put(1102, new BehoerdeImpl(1102,Module.TG,"Pfyn","Pfyn","","Gemeindeverwaltung","Steueramt","8505","","2016-12-31T00:00:00"));
		data.put(1103, new BehoerdeImpl(1103,Module.TG,"Raperswilen","Raperswilen","","Gemeindeverwaltung","Steueramt","8558","","2016-12-31T00:00:00"));
		data.put(1104, new BehoerdeImpl(1104,Module.TG,"Salenstein","Salenstein","","Gemeindeverwaltung","Steueramt","8268","","2016-12-31T00:00:00"));
		data.put(1105, new BehoerdeImpl(1105,Module.TG,"Steckborn","Steckborn","","Gemeindeverwaltung","Steueramt","8266","","2016-12-31T00:00:00"));
		data.put(1106, new BehoerdeImpl(1106,Module.TG,"Wagenhausen","Wagenhausen","","Gemeindeverwaltung","Steueramt","8260","","2016-12-31T00:00:00"));
		data.put(1107, new BehoerdeImpl(1107,Module.TG,"Klingenzell","Klingenzell","","Gemeindeverwaltung","Steueramt","8264","","2016-12-31T00:00:00"));
		data.put(1108, new BehoerdeImpl(1108,Module.TG,"Ammenhausen","Ammenhausen","","Gemeindeverwaltung","Steueramt","8535","","2016-12-31T00:00:00"));
		data.put(1109, new BehoerdeImpl(1109,Module.TG,"Lanzenneunforn","Lanzenneunforn","","Gemeindeverwaltung","Steueramt","8535","","2016-12-31T00:00:00"));
		data.put(1110, new BehoerdeImpl(1110,Module.TG,"Liebenfels","Liebenfels","","Gemeindeverwaltung","Steueramt","8535","","2016-12-31T00:00:00"));
		data.put(1111, new BehoerdeImpl(1111,Module.TG,"Tiefenmühle","Tiefenmühle","","Gemeindeverwaltung","Steueramt","8535","","2016-12-31T00:00:00"));
		data.put(1112, new BehoerdeImpl(1112,Module.TG,"Wilen (Herdern)","Wilen (Herdern)","","Gemeindeverwaltung","Steueramt","8535","","2016-12-31T00:00:00"));
		data.put(1113, new BehoerdeImpl(1113,Module.TG,"Bulgen","Bulgen","","Gemeindeverwaltung","Steueramt","8508","","2016-12-31T00:00:00"));
		data.put(1114, new BehoerdeImpl(1114,Module.TG,"Gündelhart","Gündelhart","","Gemeindeverwaltung","Steueramt","8508","","2016-12-31T00:00:00"));
		data.put(1115, new BehoerdeImpl(1115,Module.TG,"Hörhausen","Hörhausen","","Gemeindeverwaltung","Steueramt","8508","","2016-12-31T00:00:00"));
		// Id 1116 is skipped here, and further down 1138 and 1140 are skipped as well; each of
		// these returns null from get.
		data.put(1117, new BehoerdeImpl(1117,Module.TG,"Helfenberg (Uerschhausen)","Helfenberg (Uerschhausen)","","Gemeindeverwaltung","Steueramt","8536","","2016-12-31T00:00:00"));
		data.put(1118, new BehoerdeImpl(1118,Module.TG,"Kalchrain (Hüttwilen)","Kalchrain (Hüttwilen)","","Gemeindeverwaltung","Steueramt","8536","","2016-12-31T00:00:00"));
		data.put(1119, new BehoerdeImpl(1119,Module.TG,"Moorwilen (Hüttwilen)","Moorwilen (Hüttwilen)","","Gemeindeverwaltung","Steueramt","8536","","2016-12-31T00:00:00"));
		data.put(1120, new BehoerdeImpl(1120,Module.TG,"Nussbaumen","Nussbaumen","","Gemeindeverwaltung","Steueramt","8536","","2016-12-31T00:00:00"));
		data.put(1121, new BehoerdeImpl(1121,Module.TG,"Steinegg (Nussbaumen)","Steinegg (Nussbaumen)","","Gemeindeverwaltung","Steueramt","8536","","2016-12-31T00:00:00"));
		data.put(1122, new BehoerdeImpl(1122,Module.TG,"Uerschhausen","Uerschhausen","","Gemeindeverwaltung","Steueramt","8536","","2016-12-31T00:00:00"));
		data.put(1123, new BehoerdeImpl(1123,Module.TG,"Dettighofen (Pfyn)","Dettighofen (Pfyn)","","Gemeindeverwaltung","Steueramt","8505","","2016-12-31T00:00:00"));
		data.put(1124, new BehoerdeImpl(1124,Module.TG,"Kodenrüti (Rapperswilen)","Kodenrüti (Rapperswilen)","","Gemeindeverwaltung","Steueramt","8558","","2016-12-31T00:00:00"));
		data.put(1125, new BehoerdeImpl(1125,Module.TG,"Kaltenbach","Kaltenbach","","Gemeindeverwaltung","Steueramt","8260","","2016-12-31T00:00:00"));
		data.put(1126, new BehoerdeImpl(1126,Module.TG,"Amlikon-Bissegg","Amlikon-Bissegg","","Gemeindeverwaltung","Steueramt","8514","","2016-12-31T00:00:00"));
		data.put(1127, new BehoerdeImpl(1127,Module.TG,"Berg","Berg","","Gemeindeverwaltung","Steueramt","8572","","2016-12-31T00:00:00"));
		data.put(1128, new BehoerdeImpl(1128,Module.TG,"Birwinken","Birwinken","","Gemeindeverwaltung","Steueramt","8585","","2016-12-31T00:00:00"));
		data.put(1129, new BehoerdeImpl(1129,Module.TG,"Bürglen","Bürglen","","Gemeindeverwaltung","Steueramt","8575","","2016-12-31T00:00:00"));
		data.put(1130, new BehoerdeImpl(1130,Module.TG,"Bussnang","Bussnang","","Gemeindeverwaltung","Steueramt","9565","","2016-12-31T00:00:00"));
		data.put(1131, new BehoerdeImpl(1131,Module.TG,"Märstetten","Märstetten","","Gemeindeverwaltung","Steueramt","8560","","2016-12-31T00:00:00"));
		data.put(1132, new BehoerdeImpl(1132,Module.TG,"Weinfelden","Weinfelden","","Gemeindeverwaltung","Steueramt","8570","","2016-12-31T00:00:00"));
		data.put(1133, new BehoerdeImpl(1133,Module.TG,"Wigoltingen","Wigoltingen","","Gemeindeverwaltung","Steueramt","8556","","2016-12-31T00:00:00"));
		data.put(1134, new BehoerdeImpl(1134,Module.TG,"Bänikon","Bänikon","","Gemeindeverwaltung","Steueramt","8514","","2016-12-31T00:00:00"));
		data.put(1135, new BehoerdeImpl(1135,Module.TG,"Bissegg","Bissegg","","Gemeindeverwaltung","Steueramt","8514","","2016-12-31T00:00:00"));
		data.put(1136, new BehoerdeImpl(1136,Module.TG,"Eutenberg","Eutenberg","","Gemeindeverwaltung","Steueramt","8514","","2016-12-31T00:00:00"));
		data.put(1137, new BehoerdeImpl(1137,Module.TG,"Ast (Graltshausen)","Ast (Graltshausen)","","Gemeindeverwaltung","Steueramt","8572","","2016-12-31T00:00:00"));
		data.put(1139, new BehoerdeImpl(1139,Module.TG,"Graltshausen","Graltshausen","","Gemeindeverwaltung","Steueramt","8572","","2016-12-31T00:00:00"));
		data.put(1141, new BehoerdeImpl(1141,Module.TG,"Andwil","Andwil","","Gemeindeverwaltung","Steueramt","8585","","2016-12-31T00:00:00"));
		data.put(1142, new BehoerdeImpl(1142,Module.TG,"Happerswil","Happerswil","","Gemeindeverwaltung","Steueramt","8585","","2016-12-31T00:00:00"));
		data.put(1143, new BehoerdeImpl(1143,Module.TG,"Sonnenhof (Bürglen)","Sonnenhof (Bürglen)","","Gemeindeverwaltung","Steueramt","8575","","2016-12-31T00:00:00"));
		data.put(1144, new BehoerdeImpl(1144,Module.TG,"Istighofen","Istighofen","","Gemeindeverwaltung","Steueramt","8575","","2016-12-31T00:00:00"));
		data.put(1145, new BehoerdeImpl(1145,Module.TG,"Leimbach","Leimbach","","Gemeindeverwaltung","Steueramt","8575","","2016-12-31T00:00:00"));
		data.put(1146, new BehoerdeImpl(1146,Module.TG,"Mettlen","Mettlen","","Gemeindeverwaltung","Steueramt","9565","","2016-12-31T00:00:00"));
		data.put(1147, new BehoerdeImpl(1147,Module.TG,"Reuti (Bussnang)","Reuti (Bussnang)","","Gemeindeverwaltung","Steueramt","9565","","2016-12-31T00:00:00"));
		data.put(1148, new BehoerdeImpl(1148,Module.TG,"Wertbühl","Wertbühl","","Gemeindeverwaltung","Steueramt","9565","","2016-12-31T00:00:00"));
		data.put(1149, new BehoerdeImpl(1149,Module.TG,"Ottoberg","Ottoberg","","Gemeindeverwaltung","Steueramt","8560","","2016-12-31T00:00:00"));
		data.put(1150, new BehoerdeImpl(1150,Module.TG,"Altenklingen","Altenklingen","","Gemeindeverwaltung","Steueramt","8556","","2016-12-31T00:00:00"));
		// The keys jump from 1150 straight to 1604, so every id in between, like every id below
		// 28, yields null.
		data.put(1604, new BehoerdeImpl(1604,Module.TG,"Gottshaus","Gottshaus","","Gemeindeverwaltung","Steueramt","9225","","2016-12-31T00:00:00"));
		data.put(1605, new BehoerdeImpl(1605,Module.TG,"Klingenberg","Klingenberg","","Gemeindeverwaltung","Steueramt","8508","","2016-12-31T00:00:00"));
		data.put(1606, new BehoerdeImpl(1606,Module.TG,"Buhreute","Buhreute","","Gemeindeverwaltung","Steueramt","8599","","2016-12-31T00:00:00"));
		data.put(1607, new BehoerdeImpl(1607,Module.TG,"Hohentannen (Kirche Sulgen)","Hohentannen (Kirche Sulgen)","","Gemeindeverwaltung","Steueramt","9216","","2016-12-31T00:00:00"));
		data.put(1608, new BehoerdeImpl(1608,Module.TG,"Holzhäusern","Holzhäusern","","Gemeindeverwaltung","Steueramt","8514","","2016-12-31T00:00:00"));
		data.put(1609, new BehoerdeImpl(1609,Module.TG,"Zollhaus","Zollhaus","","Gemeindeverwaltung","Steueramt","8514","","2016-12-31T00:00:00"));
		data.put(1610, new BehoerdeImpl(1610,Module.TG,"Zezikon","Zezikon","","Gemeindeverwaltung","Steueramt","9565","","2016-12-31T00:00:00"));
		data.put(1611, new BehoerdeImpl(1611,Module.TG,"Schmidshof","Schmidshof","","Gemeindeverwaltung","Steueramt","9565","","2016-12-31T00:00:00"));
		data.put(1612, new BehoerdeImpl(1612,Module.TG,"Friltschen","Friltschen","","Gemeindeverwaltung","Steueramt","9504","","2016-12-31T00:00:00"));
		data.put(1613, new BehoerdeImpl(1613,Module.TG,"Unter Hörstetten","Unter Hörstetten","","Gemeindeverwaltung","Steueramt","8508","","2016-12-31T00:00:00"));
		// Ids 1614 and 1616 are skipped among the final entries, leaving 1615 and 1617 as lone
		// keys.
		data.put(1615, new BehoerdeImpl(1615,Module.TG,"Salen-Reutenen","Salen-Reutenen","","Gemeindeverwaltung","Steueramt","8507","","2016-12-31T00:00:00"));
		data.put(1617, new BehoerdeImpl(1617,Module.TG,"Unteroppikon","Unteroppikon","","Gemeindeverwaltung","Steueramt","8556","","2016-12-31T00:00:00"));
		// Id 1649 is the last entry and the only one whose eighth argument is non-empty; its fifth
		// argument also replaces "Steueramt" with its own text. Any new record added below this
		// line joins the same static map and becomes reachable through get as soon as the class is
		// initialized.
		data.put(1649, new BehoerdeImpl(1649,Module.TG,"Lengwil","Lengwil","","Gemeindeverwaltung","Hauptstrasse 8","8574","071 686 30 05","2016-12-31T00:00:00"));
}
							
			/**
			 * Looks the id up in the shared static map and hands back the stored object itself, so
			 * repeated calls with one id return the identical instance across all providers of
			 * this class.
			 */
			@Override
			public IBehoerde get(int id) {			
				// Boxing the int uses Integer.valueOf, and HashMap matches keys by equals and
				// hashCode, so it does not matter whether this boxed object is the same instance
				// as the one stored. Any int is accepted, including zero and negatives, which
				// simply match no key.
				Integer key = id;
				// A key that is present always maps to a non-null object here, because every put
				// in the static block passes a newly constructed BehoerdeImpl, so this branch
				// never returns null.
				if (data.containsKey(key)) {
					return data.get(key);
				}
				// Every id outside the stored set reaches this line, for example get(0), get(-1),
				// get(983) or get(1151), so callers must check the result for null before using
				// it.
				return null;
			}
	
}
