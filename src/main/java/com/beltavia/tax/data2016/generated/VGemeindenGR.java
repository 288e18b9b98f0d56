/*
 * Keeps a fixed table of municipality records for Module.GR in memory, builds it once in a static
 * initializer, and serves it through the IVGemeindeProvider methods. The static block creates one
 * VGemeindeImpl per row and stores it in a HashMap under an Integer id. No shown code writes to
 * the map after that block. getVGemeinde answers a single lookup directly from the map and returns
 * null for an id that has no row. getVGemeinden copies all values into a new list and sorts it
 * with a VGemeindeComparator set to the Name field. No call order is needed, because Java
 * completes the static initializer before either method can run.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IVGemeinde;
import com.beltavia.tax.data.IVGemeindeProvider;
import com.beltavia.tax.data.VGemeindeComparator;
import com.beltavia.tax.data.VGemeindeImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Implements IVGemeindeProvider, but all of its data sits in the static field below, so every
 * instance of this class reads the same table and creating another instance does not rebuild
 * anything. The class declares no constructor, so Java supplies a public no-argument one, which is
 * enough for code that obtains providers by instantiating the class. Both methods only read shared
 * state and keep nothing per call beyond local variables.
 */
public class VGemeindenGR implements IVGemeindeProvider{

	/**
	 * Maps an Integer id to its record and belongs to the class, not to an instance, so it is
	 * filled once per class loader. The volatile modifier covers only the reference held in this
	 * field, not the entries inside the HashMap. Threads see the filled entries because Java
	 * completes class initialization, including the static block, before any thread can use the
	 * class. The field is not final, but no shown code reassigns it. Keys are boxed Integers, so a
	 * lookup matches by Integer.equals, and any int with the same value finds the entry.
	 */
	private static volatile HashMap<Integer, IVGemeinde> vgemeinden = new HashMap<Integer, IVGemeinde>();
	/**
	 * Init static data
	 */
	static {
		// Each put builds a new VGemeindeImpl and stores it under the Integer key given as put's
		// first argument. That key also appears as the constructor's first argument, but lookups
		// use only the put key, so the two must stay equal or a record would be found under an id
		// other than the one it carries. If a key were repeated, HashMap.put would silently
		// replace the earlier record with the later one. The remaining arguments, from Module.GR
		// through the two class literals, go to VGemeindeImpl exactly as written.
		vgemeinden.put(1291, new VGemeindeImpl(1291, Module.GR, 95, "Albula/Alvra (Alvaschein)", "Gemeinde Albula/Alvra", "", "Veia Baselgia 6", "7450", "Tiefencastel", 3542,12, 12, 12, 3, 503, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		// The Albula/Alvra rows (keys 1291, 1292, 1294, 1295, 1297, 1298 and, much further down,
		// 3311) repeat the same office text, street and the value 3542. They differ in the number
		// just before 0d: 503 for key 1291 and 598 on this line. A shared address in this table
		// therefore does not mean every numeric field is shared, and an edit to one sibling row
		// has to be checked field by field against the others.
		vgemeinden.put(1292, new VGemeindeImpl(1292, Module.GR, 95, "Albula/Alvra (Mon)", "Gemeinde Albula/Alvra", "", "Veia Baselgia 6", "7450", "Tiefencastel", 3542,12, 12, 12, 3, 598, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		// Key 1293 sits between Albula/Alvra rows but has its own office text, address and numbers
		// (3503 and 602). Keys rise through most of the block, but that order only helps reading.
		// A HashMap does not keep insertion order, and getVGemeinden sorts its output before
		// returning it, so moving a row within this block changes neither lookups nor the listed
		// order.
		vgemeinden.put(1293, new VGemeindeImpl(1293, Module.GR, 95, "Mutten", "Gemeindekanzlei", "Gemeindehaus", "", "7431", "Mutten", 3503,12, 12, 12, 3, 602, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1294, new VGemeindeImpl(1294, Module.GR, 95, "Albula/Alvra (Stierva)", "Gemeinde Albula/Alvra", "", "Veia Baselgia 6", "7450", "Tiefencastel", 3542,12, 12, 12, 3, 676, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1295, new VGemeindeImpl(1295, Module.GR, 95, "Albula/Alvra (Tiefencastel)", "Gemeinde Albula/Alvra", "", "Veia Baselgia 6", "7450", "Tiefencastel", 3542,12, 12, 12, 3, 691, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1296, new VGemeindeImpl(1296, Module.GR, 95, "Vaz/Obervaz", "Gemeindesteueramt", "Steuerverwaltung", "Plam dil Roisch 2", "7078", "Lenzerheide", 3506,12, 12, 12, 3, 709, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1297, new VGemeindeImpl(1297, Module.GR, 95, "Albula/Alvra (Alvaneu)", "Gemeinde Albula/Alvra", "", "Veia Baselgia 6", "7450", "Tiefencastel", 3542,12, 12, 12, 3, 740, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1298, new VGemeindeImpl(1298, Module.GR, 95, "Albula/Alvra (Brienz/Brinzauls)", "Gemeinde Albula/Alvra", "", "Veia Baselgia 6", "7450", "Tiefencastel", 3542,12, 12, 12, 3, 519, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1299, new VGemeindeImpl(1299, Module.GR, 95, "Lantsch/Lenz", "Gemeindesteueramt", "", "Voia Principala 90", "7083", "Lantsch/Lenz", 3513,12, 12, 12, 3, 575, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1300, new VGemeindeImpl(1300, Module.GR, 95, "Schmitten (GR)", "Gemeindesteueramt", "", "Hauptstrasse 65", "7493", "Schmitten (GR)", 3514,12, 12, 12, 3, 660, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		// Key 1301 is the first Lumnezia row; the rest appear at keys 1332 to 1343 and at 3308.
		// These rows share 610 in the slot before 0d but mostly differ in the four-digit value
		// after the place text: 3515 here, 3618 for key 1332 and 3594 for key 1334. Key 3308
		// repeats both 3515 and 610 from this row. A change to the shared 610 therefore touches
		// many rows, while the other value is set per row.
		vgemeinden.put(1301, new VGemeindeImpl(1301, Module.GR, 97, "Lumnezia (Surcasti)", "Uffeci da taglia", "", "Cadruvi 8", "7472", "Cumbel", 3515,12, 12, 12, 3, 610, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1302, new VGemeindeImpl(1302, Module.GR, 95, "Bergün/Bravuogn", "Gemeindesteueramt", "", "Oberdorf 110", "7482", "Bergün", 3521,12, 12, 12, 3, 512, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1303, new VGemeindeImpl(1303, Module.GR, 95, "Filisur", "Gemeindesteueramt", "Gemeindehaus", "", "7477", "Filisur", 3522,12, 12, 12, 3, 549, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		// The Surses rows (keys 1305 to 1313, plus 3302 and 3344 near the end) all pass the same
		// office text, street, 3543 and 743. getVGemeinde(1305) and getVGemeinde(1313) therefore
		// return two separate objects, one per new call, whose fields differ only in id and name.
		// To keep the eleven rows matching, a change to any shared value has to be repeated in all
		// of them.
		vgemeinden.put(1305, new VGemeindeImpl(1305, Module.GR, 95, "Surses (Bivio)", "Gemeindeverwaltung", "Steueramt", "Veia Cantunala 87", "7453", "Tinizong", 3543,12, 12, 12, 3, 743, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1306, new VGemeindeImpl(1306, Module.GR, 95, "Surses (Cunter)", "Gemeindeverwaltung", "Steueramt", "Veia Cantunala 87", "7453", "Tinizong", 3543,12, 12, 12, 3, 743, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1307, new VGemeindeImpl(1307, Module.GR, 95, "Surses (Marmorera)", "Gemeindeverwaltung", "Steueramt", "Veia Cantunala 87", "7453", "Tinizong", 3543,12, 12, 12, 3, 743, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1308, new VGemeindeImpl(1308, Module.GR, 95, "Surses (Mulegns)", "Gemeindeverwaltung", "Steueramt", "Veia Cantunala 87", "7453", "Tinizong", 3543,12, 12, 12, 3, 743, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1309, new VGemeindeImpl(1309, Module.GR, 95, "Surses (Riom)", "Gemeindeverwaltung", "Steueramt", "Veia Cantunala 87", "7453", "Tinizong", 3543,12, 12, 12, 3, 743, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1310, new VGemeindeImpl(1310, Module.GR, 95, "Surses (Salouf)", "Gemeindeverwaltung", "Steueramt", "Veia Cantunala 87", "7453", "Tinizong", 3543,12, 12, 12, 3, 743, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1311, new VGemeindeImpl(1311, Module.GR, 95, "Surses (Savognin)", "Gemeindeverwaltung", "Steueramt", "Veia Cantunala 87", "7453", "Tinizong", 3543,12, 12, 12, 3, 743, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1312, new VGemeindeImpl(1312, Module.GR, 95, "Surses (Sur)", "Gemeindeverwaltung", "Steueramt", "Veia Cantunala 87", "7453", "Tinizong", 3543,12, 12, 12, 3, 743, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1313, new VGemeindeImpl(1313, Module.GR, 95, "Surses (Tinizong)", "Gemeindeverwaltung", "Steueramt", "Veia Cantunala 87", "7453", "Tinizong", 3543,12, 12, 12, 3, 743, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		// The Brusio rows (1314 here, 3282 and 3283 later) share 3551 and 520. In the slot after
		// the three 12 arguments they pass 2, where the rows above pass 3. VGemeindeImpl receives
		// these numbers unchanged, so whatever it derives from them follows the value written in
		// each row, and the table keeps no group-level default that rows inherit.
		vgemeinden.put(1314, new VGemeindeImpl(1314, Module.GR, 96, "Brusio", "Ufficio fiscale comunale", "Casa comunale", "", "7743", "Brusio", 3551,12, 12, 12, 2, 520, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1315, new VGemeindeImpl(1315, Module.GR, 96, "Poschiavo", "Ufficio fiscale comunale", "", "Via da Clalt 301", "7742", "Poschiavo", 3561,12, 12, 12, 2, 617, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		// The Ilanz rows share one office text and street, yet each row passes its own pair of
		// numbers: 3571 and 530 here, 3574 and 565 for key 1319, 3576 and 572 for key 1321. This
		// is the opposite of the Surses group above. Whether rows with a common address also share
		// numbers has to be read row by row, not assumed.
		vgemeinden.put(1316, new VGemeindeImpl(1316, Module.GR, 97, "Ilanz (Castrisch)", "Gemeindesteueramt", "", "Plazza Cumin 9", "7130", "Ilanz", 3571,12, 12, 12, 3, 530, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1317, new VGemeindeImpl(1317, Module.GR, 97, "Falera", "Uffeci communal da taglia", "Caum postal 67", "Via Principala 45c", "7153", "Falera", 3572,12, 12, 12, 3, 546, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1319, new VGemeindeImpl(1319, Module.GR, 97, "Ilanz", "Gemeindesteueramt", "", "Plazza Cumin 9", "7130", "Ilanz", 3574,12, 12, 12, 3, 565, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1320, new VGemeindeImpl(1320, Module.GR, 97, "Laax", "Uffeci da taglia", "Gemeindesteueramt", "Postfach 16", "7031", "Laax GR 1", 3575,12, 12, 12, 3, 571, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1321, new VGemeindeImpl(1321, Module.GR, 97, "Ilanz (Ladir)", "Gemeindesteueramt", "", "Plazza Cumin 9", "7130", "Ilanz", 3576,12, 12, 12, 3, 572, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		// Key 1322 is listed among the Ilanz rows but gives its own place text and leaves the
		// street slot empty. Across this table, text slots with no content receive the empty
		// string literal, not null, so VGemeindeImpl is given a non-null String for every text
		// argument in these rows.
		vgemeinden.put(1322, new VGemeindeImpl(1322, Module.GR, 97, "Ilanz (Luven)", "Gemeindesteueramt", "", "", "7141", "Luven", 3577,12, 12, 12, 3, 583, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1323, new VGemeindeImpl(1323, Module.GR, 97, "Ilanz (Pitasch)", "Gemeindesteueramt", "", "Plazza Cumin 9", "7130", "Ilanz", 3578,12, 12, 12, 3, 614, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1324, new VGemeindeImpl(1324, Module.GR, 97, "Ilanz (Riein)", "Gemeindesteueramt", "", "Plazza Cumin 9", "7130", "Ilanz", 3579,12, 12, 12, 3, 624, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1325, new VGemeindeImpl(1325, Module.GR, 97, "Ilanz (Ruschein)", "Gemeindesteueramt", "", "Plazza Cumin 9", "7130", "Ilanz", 3580,12, 12, 12, 3, 633, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1326, new VGemeindeImpl(1326, Module.GR, 97, "Sagogn", "Gemeindesteueramt", "", "Via Vitg dado 27", "7152", "Sagogn", 3581,12, 12, 12, 3, 636, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1327, new VGemeindeImpl(1327, Module.GR, 97, "Schluein", "Gemeindesteueramt", "", "Via Veglia 11", "7151", "Schluein", 3582,12, 12, 12, 3, 659, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1328, new VGemeindeImpl(1328, Module.GR, 97, "Ilanz (Schnaus)", "Gemeindesteueramt", "Plazza Cumin 9", "", "7130", "Ilanz", 3583,12, 12, 12, 3, 661, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1329, new VGemeindeImpl(1329, Module.GR, 97, "Ilanz (Sevgein)", "Gemeindesteueramt", "", "Plazza Cumin 9", "7130", "Ilanz", 3584,12, 12, 12, 3, 666, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1332, new VGemeindeImpl(1332, Module.GR, 97, "Lumnezia (Cumbel)", "Uffeci da taglia", "", "Cadruvi 8", "7142", "Cumbel", 3618,12, 12, 12, 3, 610, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1333, new VGemeindeImpl(1333, Module.GR, 97, "Ilanz (Duvin)", "Gemeindesteueramt", "", "Plazza Cumin 9", "7130", "Ilanz", 3593,12, 12, 12, 3, 543, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1334, new VGemeindeImpl(1334, Module.GR, 97, "Lumnezia (Degen)", "Uffeci da taglia", "", "Cadruvi 8", "7142", "Cumbel", 3594,12, 12, 12, 3, 610, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1335, new VGemeindeImpl(1335, Module.GR, 97, "Lumnezia (Lumbrein)", "Uffeci da taglia", "", "Cadruvi 8", "7142", "Cumbel", 3595,12, 12, 12, 3, 610, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1336, new VGemeindeImpl(1336, Module.GR, 97, "Lumnezia (Morissen)", "Uffeci da taglia", "", "Cadruvi 8", "7142", "Cumbel", 3596,12, 12, 12, 3, 610, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		// The two Vals rows, 1337 here and 1340 two lines down, share a place but pass different
		// office lines and different numbers (3598 and 646 against 3603 and 707). Like the Ilanz
		// rows, a common place text does not imply common values.
		vgemeinden.put(1337, new VGemeindeImpl(1337, Module.GR, 97, "Vals (St. Martin)", "Gemeindesteueramt", "c/o Gemeindeverwaltung Vals", "", "7132", "Vals", 3598,12, 12, 12, 3, 646, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1338, new VGemeindeImpl(1338, Module.GR, 97, "Lumnezia (Camuns)", "Uffeci da taglia", "", "Cadruvi 8", "7142", "Cumbel", 3599,12, 12, 12, 3, 610, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1340, new VGemeindeImpl(1340, Module.GR, 97, "Vals", "Gemeindesteueramt", "Gemeindekanzlei", "", "7132", "Vals", 3603,12, 12, 12, 3, 707, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1341, new VGemeindeImpl(1341, Module.GR, 97, "Lumnezia (Vignogn)", "Uffeci da taglia", "", "Cadruvi 8", "7142", "Cumbel", 3604,12, 12, 12, 3, 610, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1342, new VGemeindeImpl(1342, Module.GR, 97, "Lumnezia (Vella)", "Uffeci da taglia", "", "Cadruvi 8", "7142", "Cumbel", 3605,12, 12, 12, 3, 610, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1343, new VGemeindeImpl(1343, Module.GR, 97, "Lumnezia (Vrin)", "Uffeci da taglia", "", "Cadruvi 8", "7142", "Cumbel", 3606,12, 12, 12, 3, 610, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1345, new VGemeindeImpl(1345, Module.GR, 97, "Obersaxen Mundaun", "", "Steueramt", "Meierhof 44A", "7134", "Obersaxen", 3988,12, 12, 12, 3, 744, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1346, new VGemeindeImpl(1346, Module.GR, 97, "Ilanz (Pigniu)", "Gemiendesteueramt", "", "Plazza Cumin 9", "7130", "Ilanz", 3613,12, 12, 12, 3, 613, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1347, new VGemeindeImpl(1347, Module.GR, 97, "Ilanz (Rueun)", "Gemeindesteueramt", "", "Plazza Cumin 9", "7130", "Ilanz", 3614,12, 12, 12, 3, 632, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1348, new VGemeindeImpl(1348, Module.GR, 97, "Ilanz (Siat)", "Gemeindesteueramt", "", "Plazza Cumin 9", "7130", "iLANZ", 3615,12, 12, 12, 3, 667, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1349, new VGemeindeImpl(1349, Module.GR, 97, "Vuorz/Waltensburg", "Gemeindesteueramt", "Gemeindekanzlei", "", "7158", "Vuorz/Waltensburg", 3616,12, 12, 12, 3, 716, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		// The Domleschg rows pass 98 as the third argument, as do their neighbours from key 1350
		// to 1391, and differ among themselves in the other numbers. For example, 1350 passes 3631
		// and 742 while 1353 passes 3634 and 608. The Tomils rows inside this group are the
		// exception and are noted below.
		vgemeinden.put(1350, new VGemeindeImpl(1350, Module.GR, 98, "Domleschg (Almens)", "Gemeindesteueramt", "", "", "7416", "Almens", 3631,12, 12, 12, 3, 742, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1351, new VGemeindeImpl(1351, Module.GR, 98, "Domleschg (Tomils (Feldis/Veulden))", "Gemeindesteueramt", "Kanzlei", "", "7418", "Tomils", 3671,12, 12, 12, 3, 701, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1352, new VGemeindeImpl(1352, Module.GR, 98, "Fürstenau", "Gemeindesteueramt", "", "", "7414", "Fürstenau", 3633,12, 12, 12, 3, 557, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1353, new VGemeindeImpl(1353, Module.GR, 98, "Domleschg (Paspels)", "Gemeindesteueramt", "Gemeindehaus", "", "7417", "Paspels", 3634,12, 12, 12, 3, 608, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1354, new VGemeindeImpl(1354, Module.GR, 98, "Domleschg (Pratval)", "Gemeindesteueramt", "Gemeindehaus", "", "7415", "Pratval", 3635,12, 12, 12, 3, 619, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1355, new VGemeindeImpl(1355, Module.GR, 98, "Domleschg (Rodels)", "Gemeindesteueramt", "", "", "7415", "Rodels", 3636,12, 12, 12, 3, 626, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1356, new VGemeindeImpl(1356, Module.GR, 98, "Rothenbrunnen", "Gemeindesteueramt", "", "Pro Sut 7", "7405", "Rothenbrunnen", 3637,12, 12, 12, 3, 630, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1357, new VGemeindeImpl(1357, Module.GR, 98, "Scharans", "Gemeindesteueramt", "Gemeindehaus", "", "7412", "Scharans", 3638,12, 12, 12, 3, 654, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		// The Domleschg (Tomils ...) rows at keys 1351, 1358, 1360 and 1361 all pass 3671 and 701.
		// The other Domleschg rows each have their own pair. Changing one of these two values for
		// a Tomils row while leaving the other three untouched would split a set of rows that
		// otherwise carry identical numbers.
		vgemeinden.put(1358, new VGemeindeImpl(1358, Module.GR, 98, "Domleschg (Tomils (Scheid))", "Gemeindesteueramt", "", "", "7419", "Tomils (Scheid)", 3671,12, 12, 12, 3, 701, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1359, new VGemeindeImpl(1359, Module.GR, 98, "Sils im Domleschg", "Gemeindesteueramt", "", "Ausserdorf 9", "7411", "Sils Im Domleschg", 3640,12, 12, 12, 3, 668, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1360, new VGemeindeImpl(1360, Module.GR, 98, "Domleschg (Tomils (Trans))", "Gemeindesteueramt", "Kanzlei", "", "7418", "Tomils", 3671,12, 12, 12, 3, 701, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1361, new VGemeindeImpl(1361, Module.GR, 98, "Domleschg (Tomils)", "Gemeindesteueramt", "Kanzlei", "", "7418", "Tomils", 3671,12, 12, 12, 3, 701, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		// Key 1362 passes 97 as the third argument while the rows around it pass 98. It pairs with
		// key 3376 further down, which repeats 3672 and 627. The third argument is therefore not
		// tied to key ranges, and a new row has to take its value from the group it belongs to,
		// not from its neighbouring keys.
		vgemeinden.put(1362, new VGemeindeImpl(1362, Module.GR, 97, "Safiental (Safien/Tenna/Versam)", "Gemeindesteueramt", "", "Talstrasse 5c", "7107", "Safien Platz", 3672,12, 12, 12, 3, 627, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1364, new VGemeindeImpl(1364, Module.GR, 98, "Cazis", "Gemeindesteueramt", "", "Oberdorf 35", "7408", "Cazis", 3661,12, 12, 12, 3, 532, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1365, new VGemeindeImpl(1365, Module.GR, 98, "Flerden", "Gemeindesteueramt", "", "", "7426", "Flerden", 3662,12, 12, 12, 3, 551, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1366, new VGemeindeImpl(1366, Module.GR, 98, "Masein", "Gemeindesteueramt", "", "", "7425", "Masein", 3663,12, 12, 12, 3, 591, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1371, new VGemeindeImpl(1371, Module.GR, 98, "Thusis", "Gemeindesteueramt", "Rathaus", "", "7430", "Thusis", 3668,12, 12, 12, 3, 690, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1372, new VGemeindeImpl(1372, Module.GR, 98, "Tschappina", "Gemeindesteueramt", "Gemeindekanzlei", "", "7428", "Tschappina", 3669,12, 12, 12, 3, 697, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1373, new VGemeindeImpl(1373, Module.GR, 98, "Urmein", "Gemeindesteueramt", "", "", "7427", "Urmein", 3670,12, 12, 12, 3, 704, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1374, new VGemeindeImpl(1374, Module.GR, 98, "Avers", "Gemeindesteueramt", "Gemeindekanzlei", "", "7447", "Cresta (Avers)", 3681,12, 12, 12, 3, 511, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		// Hinterrhein (1375) and Nufenen (1377) share the office lines referring to Splügen but
		// keep their own numbers (3691 and 562, 3693 and 603). The Splügen row 1378 and key 3084
		// further down share 3694 and 674. This shows again that address text and numeric values
		// are set independently in each row.
		vgemeinden.put(1375, new VGemeindeImpl(1375, Module.GR, 98, "Hinterrhein", "Steueramt", "c/o Gemeindekanzlei Splügen", "Oberdorf", "7435", "Splügen", 3691,12, 12, 12, 3, 562, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1377, new VGemeindeImpl(1377, Module.GR, 98, "Nufenen", "Steueramt", "c/o Gemeindekanzlei Splügen", "Oberdorf", "7435", "Splügen", 3693,12, 12, 12, 3, 603, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1378, new VGemeindeImpl(1378, Module.GR, 98, "Splügen", "Gemeindesteueramt", "", "", "7435", "Splügen", 3694,12, 12, 12, 3, 674, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1379, new VGemeindeImpl(1379, Module.GR, 98, "Sufers", "Gemeindesteueramt", "", "", "7434", "Sufers", 3695,12, 12, 12, 3, 678, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1380, new VGemeindeImpl(1380, Module.GR, 98, "Andeer", "Gemeindesteueramt", "", "Veia da Scola 36", "7440", "Andeer", 3701,12, 12, 12, 3, 504, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1382, new VGemeindeImpl(1382, Module.GR, 98, "Donat", "Gemeindesteueramt", "", "Farden 40", "7433", "Donat", 3705,12, 12, 12, 3, 542, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1385, new VGemeindeImpl(1385, Module.GR, 98, "Ferrera", "Gemeindesteueramt", "Schulhaus", "", "7444", "Ferrera", 3713,12, 12, 12, 3, 525, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1386, new VGemeindeImpl(1386, Module.GR, 98, "Lohn (GR)", "Gemeindesteueramt", "", "", "7433", "Lohn (GR)", 3707,12, 12, 12, 3, 578, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1387, new VGemeindeImpl(1387, Module.GR, 98, "Mathon", "Gemeindesteueramt", "", "", "7433", "Mathon", 3708,12, 12, 12, 3, 593, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1390, new VGemeindeImpl(1390, Module.GR, 98, "Rongellen", "Gemeindesteueramt", "", "", "7430", "Rongellen", 3711,12, 12, 12, 3, 628, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1391, new VGemeindeImpl(1391, Module.GR, 98, "Zillis", "Gemeindesteueramt", "Gemeindekanzlei", "", "7432", "Zillis", 3712,12, 12, 12, 3, 719, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		// From key 1392 the street or box line sometimes sits in the second text slot instead of
		// the third. Here "Postfach 143" comes right after the office name, and key 1393 does the
		// same with "Tircal 11". The strings are stored as written, so anything that assembles an
		// address from these slots shows them in the order each row gives.
		vgemeinden.put(1392, new VGemeindeImpl(1392, Module.GR, 99, "Bonaduz", "Gemeindesteueramt", "Postfach 143", "", "7402", "Bonaduz", 3721,12, 12, 12, 2, 515, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1393, new VGemeindeImpl(1393, Module.GR, 99, "Domat/Ems", "Gemeindesteueramt", "Tircal 11", "", "7013", "Domat/Ems", 3722,12, 12, 12, 2, 541, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1394, new VGemeindeImpl(1394, Module.GR, 99, "Rhäzüns", "Gemeindesteueramt", "Gemeindehaus", "", "7403", "Rhäzüns", 3723,12, 12, 12, 2, 623, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1395, new VGemeindeImpl(1395, Module.GR, 99, "Felsberg", "Gemeindesteueramt", "Rathaus", "Postfach 163", "7012", "Felsberg", 3731,12, 12, 12, 2, 547, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1396, new VGemeindeImpl(1396, Module.GR, 99, "Flims", "Gemeindesteueramt", "Via dil Casti 2", "", "7017", "Flims", 3732,12, 12, 12, 2, 552, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1397, new VGemeindeImpl(1397, Module.GR, 99, "Tamins", "Gemeindesteueramt", "", "Aligstrasse 1", "7015", "Tamins", 3733,12, 12, 12, 2, 684, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1398, new VGemeindeImpl(1398, Module.GR, 99, "Trin", "Gemeindesteueramt", "Gemeindehaus", "", "7014", "Trin", 3734,12, 12, 12, 2, 695, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		// The Scuol rows (1399, 1400, 1403, 1408, 1409, 1410) and the Zernez rows (1401, 1402,
		// 1404) each pass distinct numbers. For example, 1399 has 3741 and 506 while 1409 has 3762
		// and 662. Rows from both groups are interleaved by key, so finding all members of one
		// group means searching by name, not reading a run of lines.
		vgemeinden.put(1399, new VGemeindeImpl(1399, Module.GR, 100, "Scuol (Ardez)", "Gemeindesteueramt", "", "Arfusch 166", "7546", "Ardez", 3741,12, 12, 12, 2, 506, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1400, new VGemeindeImpl(1400, Module.GR, 100, "Scuol (Guarda)", "Gemeindesteueramt", "", "", "7545", "Guarda", 3742,12, 12, 12, 2, 560, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
 		vgemeinden.put(1401, new VGemeindeImpl(1401, Module.GR, 100, "Zernez (Lavin)", "Gemeindesteueramt", "Chancellaria", "", "7543", "Lavin", 3743,12, 12, 12, 2, 576, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1402, new VGemeindeImpl(1402, Module.GR, 100, "Zernez (Susch)", "Gemeindesteueramt", "Uffizi d'impostas", "Center cumünal Muglinas", "7542", "Susch", 3744,12, 12, 12, 2, 683, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1403, new VGemeindeImpl(1403, Module.GR, 100, "Scuol (Tarasp)", "Gemeindesteueramt", "Gemeindekanzlei", "", "7553", "Tarasp", 3745,12, 12, 12, 2, 685, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1404, new VGemeindeImpl(1404, Module.GR, 100, "Zernez", "Administraziun cumünala d'impostas", "Center cumünal", "", "7530", "Zernez", 3746,12, 12, 12, 2, 718, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1405, new VGemeindeImpl(1405, Module.GR, 100, "Valsot", "Uffizi d'impostas", "Poz 86", "", "7556", "Ramosch", 3764,12, 12, 12, 2, 642, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1406, new VGemeindeImpl(1406, Module.GR, 100, "Samnaun", "Gemeindesteueramt", "", "Kirchweg 25", "7562", "Samnaun-Compatsch", 3752,12, 12, 12, 2, 639, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1408, new VGemeindeImpl(1408, Module.GR, 100, "Scuol (Ftan)", "Gemeindesteueramt", "", "", "7551", "Ftan", 3761,12, 12, 12, 2, 554, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1409, new VGemeindeImpl(1409, Module.GR, 100, "Scuol", "Gemeindesteueramt", "Gemeindehaus", "", "7550", "Scuol", 3762,12, 12, 12, 2, 662, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1410, new VGemeindeImpl(1410, Module.GR, 100, "Scuol (Sent)", "Gemeindesteueramt", "", "", "7554", "Sent", 3763,12, 12, 12, 2, 665, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		// Rows with 101 as the third argument are spread over the block: keys 1416 to 1426 here,
		// then 3085, 3275, 3278, 3279 and 3304 near the end. A lookup by id does not depend on
		// this layout. Code that needs all rows with one value in that slot has to filter the full
		// list from getVGemeinden, because the class offers no lookup by that value.
		vgemeinden.put(1416, new VGemeindeImpl(1416, Module.GR, 101, "Bever", "Gemeindesteueramt", "Fuschigna 4", "Postfach 18", "7502", "Bever", 3781,12, 12, 12, 2, 513, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1417, new VGemeindeImpl(1417, Module.GR, 101, "Celerina", "Gemeindesteueramt", "", "Via Maistra 97", "7505", "Celerina", 3782,12, 12, 12, 2, 658, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1418, new VGemeindeImpl(1418, Module.GR, 101, "Madulain", "Gemeindesteueramt", "", "", "7523", "Madulain", 3783,12, 12, 12, 2, 585, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1419, new VGemeindeImpl(1419, Module.GR, 101, "Pontresina", "Gemeindesteueramt", "Via da Mulin 7", "Postfach 79", "7504", "Pontresina", 3784,12, 12, 12, 2, 615, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1420, new VGemeindeImpl(1420, Module.GR, 101, "La Punt Chamues-ch", "Gemeindesteueramt", "Gemeindehaus", "Via Cumünela 43", "7522", "La Punt Chamues-ch", 3785,12, 12, 12, 2, 621, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1421, new VGemeindeImpl(1421, Module.GR, 101, "Samedan", "Gemeindesteueramt", "Gemeindehaus", "Plazzet 4", "7503", "Samedan", 3786,12, 12, 12, 2, 638, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1423, new VGemeindeImpl(1423, Module.GR, 101, "S-chanf", "Gemeindesteueramt", "", "", "7525", "S-chanf", 3788,12, 12, 12, 2, 653, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1424, new VGemeindeImpl(1424, Module.GR, 101, "Sils im Engadin/Segl", "Gemeindevorstand", "Chesa Cumünela", "", "7514", "Sils im Engadin/Segl", 3789,12, 12, 12, 2, 669, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1425, new VGemeindeImpl(1425, Module.GR, 101, "Silvaplana", "Gemeindesteueramt", "Gemeindehaus", "", "7513", "Silvaplana", 3790,12, 12, 12, 2, 670, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1426, new VGemeindeImpl(1426, Module.GR, 101, "Zuoz", "Gemeindesteueramt", "Gemeindehaus", "", "7524", "Zuoz", 3791,12, 12, 12, 2, 721, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		// The Calanca rows (1427, 1428, 1431, 3251, 3277) share office text and place but not
		// numbers. Key 3277 repeats 3801 from this row yet passes 508 instead of 741 in the later
		// slot, so two rows can match in one numeric field and still differ in the next.
		vgemeinden.put(1427, new VGemeindeImpl(1427, Module.GR, 102, "Calanca (Arvigo)", "Ufficio fiscale comunale", "Cancelleria intercomunale", "", "6543", "Arvigo", 3801,12, 12, 12, 1, 741, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1428, new VGemeindeImpl(1428, Module.GR, 102, "Calanca (Braggio)", "Ufficio fiscale comunale", "Cancelleria intercomunale", "", "6543", "Arvigo", 3803,12, 12, 12, 1, 517, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1429, new VGemeindeImpl(1429, Module.GR, 102, "Buseno", "Ufficio fiscale comunale", "", "", "6542", "Buseno", 3804,12, 12, 12, 1, 521, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1430, new VGemeindeImpl(1430, Module.GR, 102, "Castaneda", "Ufficio fiscale comunale", "", "", "6540", "Castaneda", 3805,12, 12, 12, 1, 526, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1431, new VGemeindeImpl(1431, Module.GR, 102, "Calanca (Cauco)", "Ufficio fiscale comunale", "Cancelleria intercomunale", "", "6543", "Arvigo", 3806,12, 12, 12, 1, 531, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1432, new VGemeindeImpl(1432, Module.GR, 102, "Rossa", "Ufficio fiscale comunale", "", "", "6548", "Rossa", 3808,12, 12, 12, 1, 629, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1433, new VGemeindeImpl(1433, Module.GR, 102, "Santa Maria in Calanca", "Ufficio fiscale comunale", "", "", "6541", "Santa Maria in Calanca", 3810,12, 12, 12, 1, 644, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1435, new VGemeindeImpl(1435, Module.GR, 102, "Lostallo", "Ufficio fiscale comunale", "Casa comunale", "Casella postale 160", "6558", "Lostallo", 3821,12, 12, 12, 1, 579, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1436, new VGemeindeImpl(1436, Module.GR, 102, "Mesocco", "Ufficio fiscale", "Crimeo", "", "6563", "Mesocco", 3822,12, 12, 12, 1, 596, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1437, new VGemeindeImpl(1437, Module.GR, 102, "Soazza", "Ufficio fiscale comunale", "Casa comunale", "", "6562", "Soazza", 3823,12, 12, 12, 1, 671, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1438, new VGemeindeImpl(1438, Module.GR, 102, "Cama", "Ufficio fiscale comunale", "Municipio", "", "6557", "Cama", 3831,12, 12, 12, 1, 523, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1439, new VGemeindeImpl(1439, Module.GR, 102, "Grono", "Ufficio comunale delle imposte di", "Casella postale", "", "6537", "Grono", 3832,12, 12, 12, 1, 558, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1440, new VGemeindeImpl(1440, Module.GR, 102, "Leggia", "Ufficio fiscale comunale", "Casa comunale", "", "6556", "Leggia", 3833,12, 12, 12, 1, 577, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1441, new VGemeindeImpl(1441, Module.GR, 102, "Roveredo (GR)", "Ufficio fiscale comunale", "Municipio", "", "6535", "Roveredo (GR)", 3834,12, 12, 12, 1, 631, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1442, new VGemeindeImpl(1442, Module.GR, 102, "San Vittore", "Ufficio fiscale comunale", "Casa comunale", "", "6534", "San Vittore", 3835,12, 12, 12, 1, 649, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1443, new VGemeindeImpl(1443, Module.GR, 102, "Verdabbio", "Ufficio fiscale comunale", "", "", "6538", "Verdabbio", 3836,12, 12, 12, 1, 710, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		// The Val Müstair rows, keys 1444 to 1449, all pass 3847 and 601 along with identical
		// office and address text. Only the id and the name tell them apart, so a caller that
		// shows these records without the name cannot distinguish them.
		vgemeinden.put(1444, new VGemeindeImpl(1444, Module.GR, 100, "Val Müstair (Fuldera)", "Cumün da", "Uffizi d'impostas", "Forum", "7537", "Müstair", 3847,12, 12, 12, 2, 601, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1445, new VGemeindeImpl(1445, Module.GR, 100, "Val Müstair (Lü)", "Cumün da", "Uffizi d'impostas", "Forum", "7537", "Müstair", 3847,12, 12, 12, 2, 601, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1446, new VGemeindeImpl(1446, Module.GR, 100, "Val Müstair", "Cumün da", "Uffizi d'impostas", "Forum", "7537", "Müstair", 3847,12, 12, 12, 2, 601, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1447, new VGemeindeImpl(1447, Module.GR, 100, "Val Müstair (Sta. Maria V.M.)", "Cumün da", "Uffizi d'impostas", "Forum", "7537", "Müstair", 3847,12, 12, 12, 2, 601, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1448, new VGemeindeImpl(1448, Module.GR, 100, "Val Müstair (Tschierv)", "Cumün da", "Uffizi d'impostas", "Forum", "7537", "Müstair", 3847,12, 12, 12, 2, 601, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1449, new VGemeindeImpl(1449, Module.GR, 100, "Val Müstair (Valchava)", "Cumün da", "Uffizi d'impostas", "Forum", "7537", "Müstair", 3847,12, 12, 12, 2, 601, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		// The Davos rows (1450 here, then 3092 to 3095 and 3291) share 3851 and 539. The extra
		// spaces before 539 and after the closing semicolon are whitespace only and do not change
		// the arguments.
		vgemeinden.put(1450, new VGemeindeImpl(1450, Module.GR, 103, "Davos-Dorf/Wolfgang/Laret", "Steuerverwaltung Landschaft", "Rathaus", "", "7270", "Davos Platz", 3851,12, 12, 12, 2,  539, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));  
		vgemeinden.put(1451, new VGemeindeImpl(1451, Module.GR, 103, "Fideris", "Gemeindesteueramt", "", "Dorfstrasse 5", "7235", "Fideris", 3861,12, 12, 12, 2, 548, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1452, new VGemeindeImpl(1452, Module.GR, 103, "Furna", "Gemeindesteueramt", "", "", "7232", "Furna", 3862,12, 12, 12, 2, 556, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1453, new VGemeindeImpl(1453, Module.GR, 103, "Jenaz", "Gemeindesteueramt", "", "", "7233", "Jenaz", 3863,12, 12, 12, 2, 567, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		// Klosters (1454) and Klosters (Saas i.P.) (1457) share 3871 and 569. The three Luzein
		// rows (1458, 1460 and, near the end, 3292) share 3891 and 584. Keys in this range skip
		// 1459, so getVGemeinde(1459) finds no entry and returns null.
		vgemeinden.put(1454, new VGemeindeImpl(1454, Module.GR, 103, "Klosters", "Gemeindesteueramt", "Rathaus", "", "7250", "Klosters", 3871,12, 12, 12, 2, 569, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1455, new VGemeindeImpl(1455, Module.GR, 103, "Conters im Prättigau", "Gemeindesteueramt", "", "", "7241", "Conters im Prättigau", 3881,12, 12, 12, 2, 536, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1456, new VGemeindeImpl(1456, Module.GR, 103, "Küblis", "Gemeindesteueramt", "Rathaus", "", "7240", "Küblis", 3882,12, 12, 12, 2, 570, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1457, new VGemeindeImpl(1457, Module.GR, 103, "Klosters (Saas i.P.)", "Gemeindesteueramt", "Rathaus", "", "7250", "Klosters", 3871,12, 12, 12, 2, 569, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1458, new VGemeindeImpl(1458, Module.GR, 103, "Luzein", "Gemeindesteueramt", "Gemeindehaus", "Dorf 108 A", "7243", "Pany", 3891,12, 12, 12, 2, 584, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1460, new VGemeindeImpl(1460, Module.GR, 103, "Luzein (St. Antönien)", "Gemeindesteueramt", "Gemeindehaus", "Dorf 108 A", "7243", "Pany", 3891,12, 12, 12, 2, 584, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		// The Chur row and key 3286 share office text, address, 3901 and 533. The Churwalden rows
		// that follow (1462 and 3287 to 3290) likewise share 3911 and 534. In these groups the
		// suffixed rows are copies of the base row except for id and name.
		vgemeinden.put(1461, new VGemeindeImpl(1461, Module.GR, 104, "Chur", "Steuerverwaltung des Kantons Graubünden", "Verarbeitungszentrum 1/KO", "Steinbruchstrasse 18", "7002", "Chur", 3901,12, 12, 12, 1, 533, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1462, new VGemeindeImpl(1462, Module.GR, 104, "Churwalden", "Gemeindesteueramt", "Rathaus", "", "7075", "Churwalden", 3911,12, 12, 12, 1, 534, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1466, new VGemeindeImpl(1466, Module.GR, 104, "Tschiertschen-Praden", "Gemeindesteueramt", "Gemeindeverwaltung", "", "7063", "Praden", 3932,12, 12, 12, 1, 698, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		// The Arosa rows (1467 to 1476) share office text and 507 but each passes its own
		// four-digit value after the place text, rising from 3921 to 3931 with gaps. In this group
		// the later number is common and the earlier one is per row. This is the reverse of the
		// Lumnezia pattern only in which slot is shared.
		vgemeinden.put(1467, new VGemeindeImpl(1467, Module.GR, 104, "Arosa", "Gemeindesteueramt", "Rathaus", "", "7050", "Arosa", 3921,12, 12, 12, 1, 507, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1468, new VGemeindeImpl(1468, Module.GR, 104, "Arosa (Calfreisen)", "Gemeindesteueramt", "Rathaus", "", "7050", "Arosa", 3922,12, 12, 12, 1, 507, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1469, new VGemeindeImpl(1469, Module.GR, 104, "Arosa (Castiel)", "Gemeindesteueramt", "Rathaus", "", "7050", "Arosa", 3923,12, 12, 12, 1, 507, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1470, new VGemeindeImpl(1470, Module.GR, 104, "Arosa (Langwies)", "Gemeindesteueramt", "Rathaus", "", "7050", "Arosa", 3924,12, 12, 12, 1, 507, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1471, new VGemeindeImpl(1471, Module.GR, 104, "Arosa (Lüen)", "Gemeindesteueramt", "Rathaus", "", "7050", "Arosa", 3925,12, 12, 12, 1, 507, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1472, new VGemeindeImpl(1472, Module.GR, 104, "Maladers", "Gemeindesteueramt", "", "Hinder der Chilcha 81", "7026", "Maladers", 3926,12, 12, 12, 1, 587, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1473, new VGemeindeImpl(1473, Module.GR, 104, "Arosa (Molinis)", "Gemeindesteueramt", "Rathaus", "", "7050", "Arosa", 3927,12, 12, 12, 1, 507, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1475, new VGemeindeImpl(1475, Module.GR, 104, "Arosa (Peist)", "Gemeindesteueramt", "Rathaus", "", "7050", "Arosa", 3929,12, 12, 12, 1, 507, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1476, new VGemeindeImpl(1476, Module.GR, 104, "Arosa (St. Peter-Pagig)", "Gemeindesteueramt", "Rathaus", "", "7050", "Arosa", 3931,12, 12, 12, 1, 507, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1477, new VGemeindeImpl(1477, Module.GR, 105, "Haldenstein", "Gemeindesteueramt", "", "Schlossweg 4", "7023", "Haldenstein", 3941,12, 12, 12, 2, 561, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		// Landquart/Igis (1478) and its suffixed row 1479 share 3955 and 573. Keys 1477 to 1487
		// pass 105 as the third argument, but the next row switches back to 103, which shows again
		// that this argument follows the group, not the key.
		vgemeinden.put(1478, new VGemeindeImpl(1478, Module.GR, 105, "Landquart/Igis", "Steueramt", "Rathaus", "", "7206", "Igis", 3955,12, 12, 12, 2, 573, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1479, new VGemeindeImpl(1479, Module.GR, 105, "Landquart/Igis (Landquart/Mastrils)", "Steueramt", "Rathaus", "", "7206", "Igis", 3955,12, 12, 12, 2, 573, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1481, new VGemeindeImpl(1481, Module.GR, 105, "Trimmis", "Gemeindesteueramt", "Rathaus", "", "7203", "Trimmis", 3945,12, 12, 12, 2, 694, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1482, new VGemeindeImpl(1482, Module.GR, 105, "Untervaz", "Gemeindesteueramt", "Gemeindehaus", "", "7204", "Untervaz", 3946,12, 12, 12, 2, 702, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1483, new VGemeindeImpl(1483, Module.GR, 105, "Zizers", "Gemeindesteueramt", "Rathaus", "", "7205", "Zizers", 3947,12, 12, 12, 2, 720, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1484, new VGemeindeImpl(1484, Module.GR, 105, "Fläsch", "Gemeindesteueramt", "", "", "7306", "Fläsch", 3951,12, 12, 12, 2, 550, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1485, new VGemeindeImpl(1485, Module.GR, 105, "Jenins", "Gemeindesteueramt", "Rathaus", "Postfach 20", "7307", "Jenins", 3952,12, 12, 12, 2, 568, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1486, new VGemeindeImpl(1486, Module.GR, 105, "Maienfeld", "Stadtverwaltung", "", "Balatrain 1", "7304", "Maienfeld", 3953,12, 12, 12, 2, 586, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1487, new VGemeindeImpl(1487, Module.GR, 105, "Malans", "Gemeindesteueramt", "", "Dorfplatz 8", "7208", "Malans", 3954,12, 12, 12, 2, 588, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		// Grüsch rows (1488, 1490, 1492) share office text, address and 559 but pass 3961, 3971
		// and 3973 respectively. Schiers (1489) and key 3303 later share both 3962 and 656.
		vgemeinden.put(1488, new VGemeindeImpl(1488, Module.GR, 103, "Grüsch", "Gemeindesteueramt", "", "Oberdorf 22", "7214", "Grüsch", 3961,12, 12, 12, 2, 559, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1489, new VGemeindeImpl(1489, Module.GR, 103, "Schiers", "Gemeindesteueramt", "Rathaus", "", "7220", "Schiers", 3962,12, 12, 12, 2, 656, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1490, new VGemeindeImpl(1490, Module.GR, 103, "Grüsch (Fanas)", "Gemeindesteueramt", "", "Oberdorf 22", "7214", "Grüsch", 3971,12, 12, 12, 2, 559, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1491, new VGemeindeImpl(1491, Module.GR, 103, "Seewis im Prättigau", "Gemeindesteueramt", "Gemeindehaus", "", "7212", "Seewis im Prättigau", 3972,12, 12, 12, 2, 663, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1492, new VGemeindeImpl(1492, Module.GR, 103, "Grüsch (Valzeina)", "Gemeindesteueramt", "", "Oberdorf 22", "7214", "Grüsch", 3973,12, 12, 12, 2, 559, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		// The Breil/Brigels rows (1493 here, 3280 and 3281 near the end) share 3981 and 518. The
		// Sumvitg rows (1497, 3305, 3306) share 3985 and 673. In each group the base row appears
		// first by key and its suffixed rows follow much later.
		vgemeinden.put(1493, new VGemeindeImpl(1493, Module.GR, 97, "Breil/Brigels", "Gemeindesteueramt", "Casa Sentupada 4", "Postfach 61", "7165", "Breil/Brigels", 3981,12, 12, 12, 3, 518, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1494, new VGemeindeImpl(1494, Module.GR, 97, "Disentis/Mustér", "Gemeindesteueramt", "Casa Communala", "", "7180", "Disentis/Mustér", 3982,12, 12, 12, 3, 540, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1495, new VGemeindeImpl(1495, Module.GR, 97, "Medel/Lucmagn", "Gemeindesteueramt", "Tgasa Lucmagn", "Postfach 25", "7184", "Curaglia", 3983,12, 12, 12, 3, 594, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1496, new VGemeindeImpl(1496, Module.GR, 97, "Trun (Schlans)", "Gemeindesteueramt", "Center Communal", "Postfach 91", "7166", "Trun", 3984,12, 12, 12, 3, 696, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1497, new VGemeindeImpl(1497, Module.GR, 97, "Sumvitg", "Gemeindesteueramt", "Uffeci da taglia", "", "7175", "Sumvitg", 3985,12, 12, 12, 3, 673, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(1498, new VGemeindeImpl(1498, Module.GR, 97, "Tujetsch/Sedrun", "Gemeindesteueramt", "Via Alpsu 62", "", "7188", "Sedrun", 3986,12, 12, 12, 3, 687, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		// Trun (1499) and Trun (Zignau) (3312) share 3987 and 696. Trun (Schlans) (1496) shares
		// 696 but passes 3984, so even within one name prefix a single field can differ.
		vgemeinden.put(1499, new VGemeindeImpl(1499, Module.GR, 97, "Trun", "Gemeindesteueramt", "Center Communal", "Postfach 91", "7166", "Trun", 3987,12, 12, 12, 3, 696, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		// Keys jump here from 1499 to 3083. HashMap hashes the Integer key, so the gap costs no
		// space or lookup time. Any id in between, for example 2000, has no row, and getVGemeinde
		// returns null for it.
		vgemeinden.put(3083, new VGemeindeImpl(3083, Module.GR, 98, "Casti-Wergenstein", "Gemeindesteueramt", "Farden 40", "", "7433", "Donat", 3703,12, 12, 12, 3, 528, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3084, new VGemeindeImpl(3084, Module.GR, 98, "Splügen (Medels im Rheinwald)", "Gemeindesteueramt", "", "", "7435", "Splügen", 3694,12, 12, 12, 3, 674, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3085, new VGemeindeImpl(3085, Module.GR, 101, "St. Moritz", "Gemeindesteueramt", "Rathaus", "", "7500", "St. Moritz", 3787,12, 12, 12, 2, 647, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		// These Davos rows reuse the office text and both shared numbers of key 1450. They also
		// pass the same two class literals. Passing a class literal does not run that class's
		// static initializer; Java runs it only when the class is first actively used, so building
		// this table does not load WGemeindenGR's or GemeindeSteuerFuesseGR's own data.
		vgemeinden.put(3092, new VGemeindeImpl(3092, Module.GR, 103, "Davos-Frauenkirch/Sertig", "Steuerverwaltung Landschaft", "Rathaus", "", "7270", "Davos Platz", 3851,12, 12, 12, 0,  539, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3093, new VGemeindeImpl(3093, Module.GR, 103, "Davos-Glaris", "Steuerverwaltung Landschaft", "Rathaus", "", "7270", "Davos Platz", 3851,12, 12, 12, 0,  539, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3094, new VGemeindeImpl(3094, Module.GR, 103, "Davos-Monstein", "Steuerverwaltung Landschaft", "Rathaus", "", "7270", "Davos Platz", 3851,12, 12, 12, 0,  539, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3095, new VGemeindeImpl(3095, Module.GR, 103, "Davos-Platz/Dischma/Clavadel", "Steuerverwaltung Landschaft", "Rathaus", "", "7270", "Davos Platz", 3851,12, 12, 12, 0,  539, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3239, new VGemeindeImpl(3239, Module.GR, 97, "Andiast", "Gemeindesteueramt", "", "", "7158", "Waltensburg/Vuorz", 3611,12, 12, 12, 0,  505, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3251, new VGemeindeImpl(3251, Module.GR, 102, "Calanca (Selma)",  "Ufficio fiscale comunale", "Cancelleria intercomunale", "", "6543", "Arvigo", 3811,12, 12, 12, 0,  664, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		// The Bregaglia rows (3275, 3278, 3279) share 3792 and 509. Their street line starts in
		// lower case, and strings are stored exactly as written, so any display of these rows
		// shows that text unchanged.
		vgemeinden.put(3275, new VGemeindeImpl(3275, Module.GR, 101, "Bregaglia", "Comune di Bregaglia", "", "casella postale 36", "7606", "Promontogno", 3792,12, 12, 12, 2, 509, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3277, new VGemeindeImpl(3277, Module.GR, 102, "Calanca (Landarenca)", "Ufficio fiscale comunale", "Cancelleria intercomunale", "", "6543", "Arvigo", 3801,12, 12, 12, 1, 508, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3278, new VGemeindeImpl(3278, Module.GR, 101, "Bregaglia (Casaccia)", "Comune di Bregaglia", "", "casella postale 36", "7606", "Promontogno", 3792,12, 12, 12, 2, 509, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3279, new VGemeindeImpl(3279, Module.GR, 101, "Bregaglia (Maloja)", "Comune di Bregaglia", "", "casella postale 36", "7606", "Promontogno", 3792,12, 12, 12, 2, 509, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3280, new VGemeindeImpl(3280, Module.GR, 97, "Breil/Brigels (Danis/Tavanasa)", "Gemeindesteueramt", "Casa Sentupada 4", "Postfach 61", "7165", "Breil/Brigels", 3981,12, 12, 12, 3, 518, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3281, new VGemeindeImpl(3281, Module.GR, 97, "Breil/Brigels (Dardin)", "Gemeindesteueramt", "Casa Sentupada 4", "Postfach 61", "7165", "Breil/Brigels", 3981,12, 12, 12, 3, 518, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3282, new VGemeindeImpl(3282, Module.GR, 96, "Brusio (Campocologno)", "Ufficio fiscale comunale", "Casa comunale", "", "7743", "Brusio", 3551,12, 12, 12, 2, 520, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3283, new VGemeindeImpl(3283, Module.GR, 96, "Brusio (Viano)", "Ufficio fiscale comunale", "Casa comunale", "", "7743", "Brusio", 3551,12, 12, 12, 2, 520, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3284, new VGemeindeImpl(3284, Module.GR, 98, "Casti-Wergenstein (Casti)", "Gemeindesteueramt", "Farden 40", "", "7433", "Donat", 3703,12, 12, 12, 3, 528, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3285, new VGemeindeImpl(3285, Module.GR, 98, "Cazis (Präz/Sarn/Tartar)", "Gemeindesteueramt", "", "Oberdorf 35", "7408", "Cazis", 3661,12, 12, 12, 3, 532, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3286, new VGemeindeImpl(3286, Module.GR, 104, "Chur (Araschgen)", "Steuerverwaltung des Kantons Graubünden", "Verarbeitungszentrum 1/KO", "Steinbruchstrasse 18", "7002", "Chur", 3901,12, 12, 12, 1, 533, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3287, new VGemeindeImpl(3287, Module.GR, 104, "Churwalden (Malix)", "Gemeindesteueramt", "Rathaus", "", "7075", "Churwalden", 3911,12, 12, 12, 1, 534, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3288, new VGemeindeImpl(3288, Module.GR, 104, "Churwalden (Meiersboden)", "Gemeindesteueramt", "Rathaus", "", "7075", "Churwalden", 3911,12, 12, 12, 1, 534, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3289, new VGemeindeImpl(3289, Module.GR, 104, "Churwalden (Parpan)", "Gemeindesteueramt", "Rathaus", "", "7075", "Churwalden", 3911,12, 12, 12, 1, 534, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3290, new VGemeindeImpl(3290, Module.GR, 104, "Churwalden (Passugg)", "Gemeindesteueramt", "Rathaus", "", "7075", "Churwalden", 3911,12, 12, 12, 1, 534, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3291, new VGemeindeImpl(3291, Module.GR, 103, "Davos-Wiesen", "Steuerverwaltung Landschaft", "Rathaus", "", "7270", "Davos-Wiesen", 3851,12, 12, 12, 0,  539, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3292, new VGemeindeImpl(3292, Module.GR, 103, "Luzein (Buchen/Lunden)", "Gemeindesteueramt", "Gemeindehaus", "Dorf 108 A", "7243", "Pany", 3891,12, 12, 12, 2, 584, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		// The Poschiavo rows (1315 and 3293 to 3301) share 3561 and 617. The space after 3561 in
		// these lines is formatting only. Key 3297 is absent from this run, so getVGemeinde(3297)
		// returns null while its neighbours return records.
		vgemeinden.put(3293, new VGemeindeImpl(3293, Module.GR, 96, "Poschiavo (Angeli Custodi)", "Ufficio fiscale comunale", "", "Via da Clalt 301", "7742", "Poschiavo", 3561, 12, 12, 12, 2, 617, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3294, new VGemeindeImpl(3294, Module.GR, 96, "Poschiavo (Cologna)", "Ufficio fiscale comunale", "", "Via da Clalt 301", "7742", "Poschiavo", 3561, 12, 12, 12, 2, 617, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3295, new VGemeindeImpl(3295, Module.GR, 96, "Poschiavo (Le Prese)", "Ufficio fiscale comunale", "", "Via da Clalt 301", "7742", "Poschiavo", 3561, 12, 12, 12, 2, 617, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3296, new VGemeindeImpl(3296, Module.GR, 96, "Poschiavo (Miralago)", "Ufficio fiscale comunale", "", "Via da Clalt 301", "7742", "Poschiavo", 3561, 12, 12, 12, 2, 617, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3298, new VGemeindeImpl(3298, Module.GR, 96, "Poschiavo (Pagnoncini)", "Ufficio fiscale comunale", "", "Via da Clalt 301", "7742", "Poschiavo", 3561, 12, 12, 12, 2, 617, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3299, new VGemeindeImpl(3299, Module.GR, 96, "Poschiavo (Prada)", "Ufficio fiscale comunale", "", "Via da Clalt 301", "7742", "Poschiavo", 3561, 12, 12, 12, 2, 617, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3300, new VGemeindeImpl(3300, Module.GR, 96, "Poschiavo (San Carlo)", "Ufficio fiscale comunale", "", "Via da Clalt 301", "7742", "Poschiavo", 3561, 12, 12, 12, 2, 617, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3301, new VGemeindeImpl(3301, Module.GR, 96, "Poschiavo (St. Antonio)", "Ufficio fiscale comunale", "", "Via da Clalt 301", "7742", "Poschiavo", 3561, 12, 12, 12, 2, 617, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		// This Surses row and key 3344 further down join the group at keys 1305 to 1313 only by
		// repeating its values, not by position or key range. A search for every Surses row
		// therefore has to cover the whole block.
		vgemeinden.put(3302, new VGemeindeImpl(3302, Module.GR, 95, "Surses (Parsonz)", "Gemeindeverwaltung", "Steueramt", "Veia Cantunala 87", "7453", "Tinizong", 3543,12, 12, 12, 3, 743, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3303, new VGemeindeImpl(3303, Module.GR, 103, "Schiers (Schuders)", "Gemeindesteueramt", "Rathaus", "", "7220", "Schiers", 3962,12, 12, 12, 2, 656, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3304, new VGemeindeImpl(3304, Module.GR, 101, "St. Moritz (Champfèr)", "Gemeindesteueramt", "Rathaus", "", "7500", "St. Moritz", 3787,12, 12, 12, 2, 647, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3305, new VGemeindeImpl(3305, Module.GR, 97, "Sumvitg (Rabius)", "Gemeindesteueramt", "Uffeci da taglia", "", "7175", "Sumvitg", 3985,12, 12, 12, 3, 673, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3306, new VGemeindeImpl(3306, Module.GR, 97, "Sumvitg (Surrein)", "Gemeindesteueramt", "Uffeci da taglia", "", "7175", "Sumvitg", 3985,12, 12, 12, 3, 673, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3308, new VGemeindeImpl(3308, Module.GR, 97, "Lumnezia (Suraua/Peiden)", "Uffeci da taglia", "", "Cadruvi 8", "7142", "Cumbel", 3515,12, 12, 12, 3, 610, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		// Albula/Alvra (Surava) repeats the group's office text, street and 3542 but passes 680 in
		// the later slot, which no other Albula/Alvra row uses. It is the last member of that
		// group, and nothing but its name and shared text links it to keys 1291 to 1298.
		vgemeinden.put(3311, new VGemeindeImpl(3311, Module.GR, 95, "Albula/Alvra (Surava)", "Gemeinde Albula/Alvra", "", "Veia Baselgia 6", "7450", "Tiefencastel", 3542,12, 12, 12, 3, 680, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3312, new VGemeindeImpl(3312, Module.GR, 97, "Trun (Zignau)", "Gemeindesteueramt", "Center Communal", "Postfach 91", "7166", "Trun", 3987,12, 12, 12, 3, 696, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3344, new VGemeindeImpl(3344, Module.GR, 95, "Surses (Rona)", "Gemeindeverwaltung", "Steueramt", "Veia Cantunala 87", "7453", "Tinizong", 3543,12, 12, 12, 3, 743, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		vgemeinden.put(3376, new VGemeindeImpl(3376, Module.GR, 97, "Safiental (Valendas)", "Gemeindesteueramt", "", "Talstrasse 5c", "7107", "Safien Platz", 3672,12, 12, 12, 3, 627, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
		// This is the last row; once the static block ends, the map has its final contents. The
		// HashMap starts at default capacity and grows by rehashing several times while rows are
		// added. That cost is paid once, during class initialization, not on each lookup.
		vgemeinden.put(3406, new VGemeindeImpl(3406, Module.GR, 98, "Cazis (Portein)", "Gemeindesteueramt", "", "Oberdorf 35", "7408", "Cazis", 3661,12, 12, 12, 3, 532, 0d, WGemeindenGR.class, GemeindeSteuerFuesseGR.class));
	}
	
	/**
	 * Returns the record stored under the given id, or null when the table has no row for it, with
	 * no fallback or exception. Callers must check for null before using the result.
	 */
	@Override
	public IVGemeinde getVGemeinde(int id) {
		// The int argument is autoboxed to an Integer and looked up by hash and equals.
		// getVGemeinde(1291) returns the single object built for key 1291, and repeated calls
		// return that same instance. getVGemeinde(1304), getVGemeinde(0) or a negative id find no
		// entry and yield null.
		return vgemeinden.get(id);
	}

	/**
	 * Returns every record in the table as a new list ordered by a VGemeindeComparator set to the
	 * Name field. Each call builds and sorts a fresh list, so the cost grows with the table size
	 * on every call, and callers that need the list often may want to keep the result.
	 */
	public List<IVGemeinde> getVGemeinden() {
		// Copies the map's values into a new ArrayList, so a caller can add, remove or reorder
		// entries without changing the map. The elements are the same record objects the map
		// holds, so getVGemeinde(1291) and the matching list element refer to one and the same
		// instance.
		ArrayList<IVGemeinde> retval = new ArrayList<IVGemeinde>(vgemeinden.values());
		// HashMap.values() comes in no defined order, which is why the copy is sorted before it is
		// returned. The comparator decides the final order from the Name field. Collections.sort
		// is stable, so any two records the comparator ranks as equal keep the order they had in
		// the copy.
		Collections.sort(retval, new VGemeindeComparator(VGemeindeComparator.Field.Name));
		// The returned list belongs to the caller, and the next call builds a new one. Sorting or
		// changing this list has no effect on later calls or on getVGemeinde.
		return retval;
	}

	
}
