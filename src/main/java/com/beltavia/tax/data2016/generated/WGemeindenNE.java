/*
 * Serves a fixed, in-memory table of WGemeindeImpl records tagged Module.NE through the
 * IWGemeindeProvider methods. A static initializer fills one shared HashMap once, when the class
 * is initialized. Each record is keyed by the same id it receives as its first constructor
 * argument, and nothing in the class writes to the map afterwards. getWGemeinde goes straight to a
 * key, while both getWGemeinden overloads copy map values into a new ArrayList and order it with
 * WGemeindeComparator. Because the data lives in static state, every instance sees the same
 * records and no setup call is needed before use.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IWGemeinde;
import com.beltavia.tax.data.IWGemeindeProvider;
import com.beltavia.tax.data.WGemeindeComparator;
import com.beltavia.tax.data.WGemeindeImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state of its own; all three methods read the class-wide map, so any instance
 * returns the same answers as any other.
 */
public class WGemeindenNE implements IWGemeindeProvider {
	/**
	 * Map from record id to record. Only the static block below populates it, and the JVM runs
	 * that block once before the class is first used, so readers on any thread see the completed
	 * map. The reference itself is never reassigned in this class.
	 */
	private static volatile HashMap<Integer,IWGemeinde> wgemeinden = new HashMap<Integer,IWGemeinde>();		
	static{		
		// Every put uses the record's own first constructor argument as the key, so
		// getWGemeinde(7476) returns the Auvernier record. The keys in this table are distinct, so
		// no entry overwrites another. A new line that reused an existing key would replace the
		// earlier record, because HashMap.put keeps only the last value.
		wgemeinden.put(7476, new WGemeindeImpl(7476,Module.NE,"Auvernier",2676,"2012","76401",6401,7,0));
		wgemeinden.put(7477, new WGemeindeImpl(7477,Module.NE,"Bevaix",2677,"2022","76402",6402,7,0));
		wgemeinden.put(7479, new WGemeindeImpl(7479,Module.NE,"Bôle",2676,"2014","76403",6403,7,0));
		wgemeinden.put(7480, new WGemeindeImpl(7480,Module.NE,"Boudry",2679,"2017","76404",6404,7,0));
		// Several records share the same trailing string and int values. For example, 7480 Boudry,
		// 7481 Areuse and 7483 Champ-du-Moulin all carry "76404" and 6404. Only the first argument
		// has to be unique for the map.
		wgemeinden.put(7481, new WGemeindeImpl(7481,Module.NE,"Areuse",2679,"2015","76404",6404,7,0));
		wgemeinden.put(7483, new WGemeindeImpl(7483,Module.NE,"Champ-du-Moulin",2679,"2149","76404",6404,7,0));
		wgemeinden.put(7486, new WGemeindeImpl(7486,Module.NE,"Brot-Dessous",2688,"2149","76405",6405,7,0));
		wgemeinden.put(7488, new WGemeindeImpl(7488,Module.NE,"Fretereules",2688,"2149","76405",6405,7,0));
		wgemeinden.put(7489, new WGemeindeImpl(7489,Module.NE,"Colombier NE",2676,"2013","76406",6406,7,0));
		wgemeinden.put(7491, new WGemeindeImpl(7491,Module.NE,"Corcelles NE",2682,"2035","76407",6407,7,0));
		wgemeinden.put(7492, new WGemeindeImpl(7492,Module.NE,"Cormondrèche",2682,"2036","76407",6407,7,0));
		wgemeinden.put(7493, new WGemeindeImpl(7493,Module.NE,"Cortaillod",2683,"2016","76408",6408,7,0));
		wgemeinden.put(7495, new WGemeindeImpl(7495,Module.NE,"Fresens",2684,"2027","76409",6409,7,0));
		wgemeinden.put(7496, new WGemeindeImpl(7496,Module.NE,"Gorgier",2685,"2023","76410",6410,7,0));
		wgemeinden.put(7497, new WGemeindeImpl(7497,Module.NE,"Chez-le-Bart",2685,"2025","76410",6410,7,0));
		wgemeinden.put(7501, new WGemeindeImpl(7501,Module.NE,"Peseux",2687,"2034","76412",6412,7,0));
		wgemeinden.put(7502, new WGemeindeImpl(7502,Module.NE,"Rochefort",2688,"2019","76413",6413,7,0));
		wgemeinden.put(7503, new WGemeindeImpl(7503,Module.NE,"Chambrelien",2688,"2019","76413",6413,7,0));
		wgemeinden.put(7506, new WGemeindeImpl(7506,Module.NE,"Montezillon",2688,"2037","76413",6413,7,0));
		wgemeinden.put(7507, new WGemeindeImpl(7507,Module.NE,"Saint-Aubin-Sauges",2689,"2024","76414",6414,7,0));
		wgemeinden.put(7510, new WGemeindeImpl(7510,Module.NE,"Vaumarcus",2690,"2028","76415",6415,7,0));
		wgemeinden.put(7512, new WGemeindeImpl(7512,Module.NE,"La Chaux-de-Fonds",2691,"2300","76421",6421,7,0));
		wgemeinden.put(7513, new WGemeindeImpl(7513,Module.NE,"La Chaux-de-Fonds 1 Cases",2691,"2301","76421",6421,7,0));
		wgemeinden.put(7514, new WGemeindeImpl(7514,Module.NE,"La Chaux-de-Fonds 2 Marché",2691,"2302","76421",6421,7,0));
		wgemeinden.put(7515, new WGemeindeImpl(7515,Module.NE,"La Chaux-de-Fonds 3 La Charrière",2691,"2303","76421",6421,7,0));
		wgemeinden.put(7518, new WGemeindeImpl(7518,Module.NE,"La Chaux-de-Fonds 6 Les Forges",2691,"2306","76421",6421,7,0));
		wgemeinden.put(7519, new WGemeindeImpl(7519,Module.NE,"La Chaux-de-Fonds 4 Les Eplatures",2691,"2304","76421",6421,7,0));
		wgemeinden.put(7520, new WGemeindeImpl(7520,Module.NE,"La Cibourg NE",2691,"2300","76421",6421,7,0));
		wgemeinden.put(7521, new WGemeindeImpl(7521,Module.NE,"Le Crêt-du-Locle",2691,"2322","76421",6421,7,0));
		wgemeinden.put(7524, new WGemeindeImpl(7524,Module.NE,"Les Joux-Derrière",2691,"2325","76421",6421,7,0));
		wgemeinden.put(7525, new WGemeindeImpl(7525,Module.NE,"Les Planchettes",2692,"2325","76422",6422,7,0));
		wgemeinden.put(7526, new WGemeindeImpl(7526,Module.NE,"La Sagne NE",2693,"2314","76423",6423,7,0));
		wgemeinden.put(7527, new WGemeindeImpl(7527,Module.NE,"Le Locle",2699,"2400","76436",6436,7,0));
		wgemeinden.put(7531, new WGemeindeImpl(7531,Module.NE,"Les Brenets",2694,"2416","76431",6431,7,0));
		wgemeinden.put(7533, new WGemeindeImpl(7533,Module.NE,"La Brévine",2695,"2406","76432",6432,7,0));
		wgemeinden.put(7535, new WGemeindeImpl(7535,Module.NE,"La Châtagne",2695,"2406","76432",6432,7,0));
		wgemeinden.put(7536, new WGemeindeImpl(7536,Module.NE,"Le Brouillet",2695,"2406","76432",6432,7,0));
		wgemeinden.put(7537, new WGemeindeImpl(7537,Module.NE,"Les Taillères",2695,"2406","76432",6432,7,0));
		wgemeinden.put(7538, new WGemeindeImpl(7538,Module.NE,"Brot-Plamboz",2696,"2318","76433",6433,7,0));
		wgemeinden.put(7543, new WGemeindeImpl(7543,Module.NE,"Le Cerneux-Péquignot",2697,"2414","76434",6434,7,0));
		wgemeinden.put(7545, new WGemeindeImpl(7545,Module.NE,"La Chaux-du-Milieu",2698,"2405","76435",6435,7,0));
		wgemeinden.put(7550, new WGemeindeImpl(7550,Module.NE,"Le Prévoux",2699,"2400","76436",6436,7,0));
		wgemeinden.put(7552, new WGemeindeImpl(7552,Module.NE,"Les Ponts-de-Martel",2700,"2316","76437",6437,7,0));
		wgemeinden.put(7554, new WGemeindeImpl(7554,Module.NE,"Petit-Marcel",2700,"2316","76437",6437,7,0));
		wgemeinden.put(7556, new WGemeindeImpl(7556,Module.NE,"Cornaux NE",2701,"2087","76451",6451,7,0));
		wgemeinden.put(7557, new WGemeindeImpl(7557,Module.NE,"Cressier NE",2702,"2088","76452",6452,7,0));
		wgemeinden.put(7558, new WGemeindeImpl(7558,Module.NE,"Enges",2703,"2073","76453",6453,7,0));
		wgemeinden.put(7560, new WGemeindeImpl(7560,Module.NE,"Hauterive NE",2704,"2068","76454",6454,7,0));
		wgemeinden.put(7561, new WGemeindeImpl(7561,Module.NE,"Le Landeron",2705,"2525","76455",6455,7,0));
		wgemeinden.put(7563, new WGemeindeImpl(7563,Module.NE,"Lignières",2706,"2523","76456",6456,7,0));
		wgemeinden.put(7567, new WGemeindeImpl(7567,Module.NE,"Neuchâtel",2708,"2000","76458",6458,7,0));
		wgemeinden.put(7569, new WGemeindeImpl(7569,Module.NE,"Neuchâtel 1 Cases",2708,"2001","76458",6458,7,0));
		wgemeinden.put(7570, new WGemeindeImpl(7570,Module.NE,"Neuchâtel 2 Cases",2708,"2002","76458",6458,7,0));
		wgemeinden.put(7571, new WGemeindeImpl(7571,Module.NE,"Neuchâtel 3 Serrières",2708,"2003","76458",6458,7,0));
		wgemeinden.put(7572, new WGemeindeImpl(7572,Module.NE,"Neuchâtel 4 Ecluse",2708,"2004","76458",6458,7,0));
		wgemeinden.put(7574, new WGemeindeImpl(7574,Module.NE,"Neuchâtel 6 Vauseyon",2708,"2006","76458",6458,7,0));
		wgemeinden.put(7575, new WGemeindeImpl(7575,Module.NE,"Neuchâtel 7",2708,"2007","76458",6458,7,0));
		// Names need not be unique: 7567 and 7576 are both "Neuchâtel" and differ only in the
		// string after the name. Since the map is keyed by id, both are kept and both appear in
		// getWGemeinden() results.
		wgemeinden.put(7576, new WGemeindeImpl(7576,Module.NE,"Neuchâtel",2708,"2008","76458",6458,7,0));
		wgemeinden.put(7577, new WGemeindeImpl(7577,Module.NE,"Neuchâtel 9 La Coudre",2708,"2009","76458",6458,7,0));
		wgemeinden.put(7582, new WGemeindeImpl(7582,Module.NE,"Chaumont",2708,"2067","76458",6458,7,0));
		wgemeinden.put(7583, new WGemeindeImpl(7583,Module.NE,"Saint-Blaise",2709,"2072","76459",6459,7,0));
		wgemeinden.put(7589, new WGemeindeImpl(7589,Module.NE,"Boudevilliers",2711,"2043","76471",6471,7,0));
		wgemeinden.put(7593, new WGemeindeImpl(7593,Module.NE,"Cernier",2711,"2053","76472",6472,7,0));
		wgemeinden.put(7595, new WGemeindeImpl(7595,Module.NE,"Chézard-St-Martin",2711,"2054","76473",6473,7,0));
		wgemeinden.put(7600, new WGemeindeImpl(7600,Module.NE,"Coffrane",2711,"2207","76474",6474,7,0));
		wgemeinden.put(7601, new WGemeindeImpl(7601,Module.NE,"Dombresson",2711,"2056","76475",6475,7,0));
		wgemeinden.put(7604, new WGemeindeImpl(7604,Module.NE,"Les Vieux-Prés",2711,"2054","76475",6475,7,0));
		wgemeinden.put(7605, new WGemeindeImpl(7605,Module.NE,"Engollon",2711,"2063","76476",6476,7,0));
		wgemeinden.put(7607, new WGemeindeImpl(7607,Module.NE,"Fenin",2711,"2063","76477",6477,7,0));
		wgemeinden.put(7608, new WGemeindeImpl(7608,Module.NE,"Saules",2711,"2063","76477",6477,7,0));
		wgemeinden.put(7609, new WGemeindeImpl(7609,Module.NE,"Vilars NE",2711,"2063","76477",6477,7,0));
		wgemeinden.put(7610, new WGemeindeImpl(7610,Module.NE,"Fontainemelon",2711,"2052","76478",6478,7,0));
		wgemeinden.put(7612, new WGemeindeImpl(7612,Module.NE,"Fontaines NE",2711,"2046","76479",6479,7,0));
		wgemeinden.put(7613, new WGemeindeImpl(7613,Module.NE,"La Vue-des-Alpes",2711,"2052","76479",6479,7,0));
		wgemeinden.put(7615, new WGemeindeImpl(7615,Module.NE,"Les Geneveys-sur-Coffrane",2711,"2206","76480",6480,7,0));
		wgemeinden.put(7616, new WGemeindeImpl(7616,Module.NE,"Les Hauts-Geneveys",2711,"2208","76481",6481,7,0));
		wgemeinden.put(7618, new WGemeindeImpl(7618,Module.NE,"Montmollin",2711,"2037","76482",6482,7,0));
		wgemeinden.put(7619, new WGemeindeImpl(7619,Module.NE,"Le Pâquier NE",2711,"2058","76483",6483,7,0));
		wgemeinden.put(7623, new WGemeindeImpl(7623,Module.NE,"Savagnier",2711,"2065","76484",6484,7,0));
		wgemeinden.put(7626, new WGemeindeImpl(7626,Module.NE,"Valangin",2725,"2042","76485",6485,7,0));
		wgemeinden.put(7627, new WGemeindeImpl(7627,Module.NE,"Villiers",2711,"2057","76486",6486,7,0));
		wgemeinden.put(7636, new WGemeindeImpl(7636,Module.NE,"La Côte-aux-Fées",2730,"2117","76504",6504,7,0));
		wgemeinden.put(7646, new WGemeindeImpl(7646,Module.NE,"Môtiers NE",3256,"2112","76507",6512,7,0));
		wgemeinden.put(7652, new WGemeindeImpl(7652,Module.NE,"Les Verrières",2737,"2126","76511",6511,7,0));
		wgemeinden.put(8086, new WGemeindeImpl(8086,Module.NE,"Montalchez",2686,"2027","76411",6411,7,0));
		wgemeinden.put(8087, new WGemeindeImpl(8087,Module.NE,"Marin-Epagnier",3255,"2074","76457",6461,7,0));
		wgemeinden.put(8089, new WGemeindeImpl(8089,Module.NE,"Thielle",3255,"2075","76457",6461,7,0));
		wgemeinden.put(8091, new WGemeindeImpl(8091,Module.NE,"Wavre",3255,"2075","76457",6461,7,0));
		wgemeinden.put(8092, new WGemeindeImpl(8092,Module.NE,"Noiraigue",3256,"2103","76507",6512,7,0));
		wgemeinden.put(8093, new WGemeindeImpl(8093,Module.NE,"Travers",3256,"2105","76507",6512,7,0));
		wgemeinden.put(8094, new WGemeindeImpl(8094,Module.NE,"Couvet",3256,"2108","76507",6512,7,0));
		wgemeinden.put(8095, new WGemeindeImpl(8095,Module.NE,"Boveresse",3256,"2113","76507",6512,7,0));
		wgemeinden.put(8096, new WGemeindeImpl(8096,Module.NE,"Fleurier",3256,"2114","76507",6512,7,0));
		wgemeinden.put(8097, new WGemeindeImpl(8097,Module.NE,"Buttes",3256,"2115","76507",6512,7,0));
		wgemeinden.put(8098, new WGemeindeImpl(8098,Module.NE,"Mont-de-Buttes",3256,"2116","76507",6512,7,0));
		wgemeinden.put(8099, new WGemeindeImpl(8099,Module.NE,"Saint-Sulpice NE",3256,"2123","76507",6512,7,0));
		wgemeinden.put(8100, new WGemeindeImpl(8100,Module.NE,"Les Sagnettes",3256,"2124","76507",6512,7,0));
		wgemeinden.put(8101, new WGemeindeImpl(8101,Module.NE,"Les Bayards",3256,"2127","76507",6512,7,0));
		// Apart from its name, this record carries exactly the same values as 7512. A lookup by
		// either id still yields a separate object, and both show up in a filtered list for their
		// shared vgemeinde value.
		wgemeinden.put(8102, new WGemeindeImpl(8102,Module.NE,"La Chaux-de-Fonds 1",2691,"2300","76421",6421,7,0));
	}
	/**
	 * Direct hash lookup by id. It returns null when the id is not in the table, for example 7478,
	 * which is skipped between 7477 and 7479, so callers must handle a null result.
	 */
	public IWGemeinde getWGemeinde(int id) {		
		return wgemeinden.get(id);
	}
	/**
	 * Returns the records whose getVGemeindeId() equals the argument, in comparator order. The
	 * scan visits every value, so its cost grows with the table size rather than with the number
	 * of matches. An id that matches nothing yields an empty list, never null.
	 */
	public List<IWGemeinde> getWGemeinden(int vgemeindeId){
		ArrayList<IWGemeinde> retval = new ArrayList<IWGemeinde>();
		// HashMap iteration order is unspecified, which is why the sort below is needed to give
		// callers a repeatable order.
		for(IWGemeinde wgmd : wgemeinden.values()){
			if(wgmd.getVGemeindeId() == vgemeindeId){
				retval.add(wgmd);
			}
		}
		// Collections.sort is stable, so records that the comparator treats as equal keep their
		// HashMap iteration order relative to each other.
		Collections.sort(retval, new WGemeindeComparator());
		return retval;
	}

	/**
	 * Returns every record in the table, sorted the same way as the filtered overload.
	 */
	public List<IWGemeinde> getWGemeinden(){
		// Copying values() into a new ArrayList lets the result be sorted, and changed by the
		// caller, without touching the map. The record objects themselves are still the shared
		// instances stored in it.
		ArrayList<IWGemeinde> retval = new ArrayList<IWGemeinde>(wgemeinden.values());
		Collections.sort(retval, new WGemeindeComparator());		
		return retval;
	}
}
