/*
 * Serves the fixed set of WGemeindeImpl records tagged Module.NW, loaded once into a static
 * HashMap during class initialization and read through the IWGemeindeProvider lookups.
 * getWGemeinde reads one key. The getWGemeinden overloads build fresh lists from the map values,
 * one of them filtered by getVGemeindeId(), and sort them with WGemeindeComparator.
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

public class WGemeindenNW implements IWGemeindeProvider {
	/**
	 * Keyed by each record's first constructor argument. Only the static block writes to it, so
	 * its contents are fixed after class initialization and shared by every instance.
	 */
	private static volatile HashMap<Integer,IWGemeinde> wgemeinden = new HashMap<Integer,IWGemeinde>();		
	static{		
		wgemeinden.put(2480, new WGemeindeImpl(2480,Module.NW,"Beckenried",528,"6375","71501",1501,7,0));
		wgemeinden.put(2482, new WGemeindeImpl(2482,Module.NW,"Buochs",529,"6374","71502",1502,7,0));
		wgemeinden.put(2483, new WGemeindeImpl(2483,Module.NW,"Dallenwil",530,"6383","71503",1503,7,0));
		wgemeinden.put(2484, new WGemeindeImpl(2484,Module.NW,"Wiesenberg",530,"6383","71503",1503,7,0));
		wgemeinden.put(2485, new WGemeindeImpl(2485,Module.NW,"Emmetten",531,"6376","71504",1504,7,0));
		wgemeinden.put(2486, new WGemeindeImpl(2486,Module.NW,"Ennetbürgen",532,"6373","71505",1505,7,0));
		wgemeinden.put(2487, new WGemeindeImpl(2487,Module.NW,"Bürgenstock (Ennetbürgen)",532,"6363","71505",1505,7,0));
		wgemeinden.put(2488, new WGemeindeImpl(2488,Module.NW,"Ennetmoos",533,"6372","71506",1506,7,0));
		wgemeinden.put(2492, new WGemeindeImpl(2492,Module.NW,"Hergiswil NW",534,"6052","71507",1507,7,0));
		wgemeinden.put(2493, new WGemeindeImpl(2493,Module.NW,"Oberdorf NW",535,"6370","71508",1508,7,0));
		wgemeinden.put(2494, new WGemeindeImpl(2494,Module.NW,"Büren NW",3004,"6382","71508",1508,7,0));
		wgemeinden.put(2496, new WGemeindeImpl(2496,Module.NW,"Niederrickenbach",535,"6383","71508",1508,7,0));
		wgemeinden.put(2498, new WGemeindeImpl(2498,Module.NW,"Stans",536,"6370","71509",1509,7,0));
		// "Stans" appears twice, under 2498 and 2499, and the two entries differ in the string
		// after the name. Their distinct keys keep both in the map.
		wgemeinden.put(2499, new WGemeindeImpl(2499,Module.NW,"Stans",536,"6371","71509",1509,7,0));
		wgemeinden.put(2500, new WGemeindeImpl(2500,Module.NW,"Stansstad",537,"6362","71510",1510,7,0));
		wgemeinden.put(2501, new WGemeindeImpl(2501,Module.NW,"Bürgenstock (Stansstad)",537,"6363","71510",1510,7,0));
		wgemeinden.put(2502, new WGemeindeImpl(2502,Module.NW,"Fürigen",537,"6363","71510",1510,7,0));
		wgemeinden.put(2503, new WGemeindeImpl(2503,Module.NW,"Kehrsiten",3005,"6365","71510",1510,7,0));
		wgemeinden.put(2504, new WGemeindeImpl(2504,Module.NW,"Obbürgen (Stansstad)",3006,"6363","71510",1510,7,0));
		wgemeinden.put(2505, new WGemeindeImpl(2505,Module.NW,"Wolfenschiessen",538,"6386","71511",1511,7,0));
		wgemeinden.put(2509, new WGemeindeImpl(2509,Module.NW,"Oberrickenbach",3007,"6387","71511",1511,7,0));
		wgemeinden.put(7991, new WGemeindeImpl(7991,Module.NW,"Obbürgen (Ennetbürgen)",2996,"6363","71505",1505,7,0));
		wgemeinden.put(8109, new WGemeindeImpl(8109,Module.NW,"Wirzweli",530,"6383","71503",1503,7,0));
	}
	/**
	 * Returns null for an id outside this table, such as 2481.
	 */
	public IWGemeinde getWGemeinde(int id) {		
		return wgemeinden.get(id);
	}
	/**
	 * Linear filter over all records; an unmatched id gives an empty list rather than null.
	 */
	public List<IWGemeinde> getWGemeinden(int vgemeindeId){
		ArrayList<IWGemeinde> retval = new ArrayList<IWGemeinde>();
		for(IWGemeinde wgmd : wgemeinden.values()){
			if(wgmd.getVGemeindeId() == vgemeindeId){
				retval.add(wgmd);
			}
		}
		// Needed because HashMap values come back in no defined order; the stable sort keeps
		// equal-ranked records in iteration order.
		Collections.sort(retval, new WGemeindeComparator());
		return retval;
	}

	/**
	 * Returns the whole table as a new list, so callers may reorder or trim it without affecting
	 * the map.
	 */
	public List<IWGemeinde> getWGemeinden(){
		ArrayList<IWGemeinde> retval = new ArrayList<IWGemeinde>(wgemeinden.values());
		Collections.sort(retval, new WGemeindeComparator());		
		return retval;
	}
}
