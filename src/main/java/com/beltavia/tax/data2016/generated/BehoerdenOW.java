/*
 * Supplies a single fixed record, tagged Module.OW, from a static HashMap filled at class
 * initialization; get(17) returns that record and any other id returns null.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.BehoerdeImpl;
import com.beltavia.tax.data.IBehoerde;
import com.beltavia.tax.data.IBehoerdenProvider;

import java.util.HashMap;

public class BehoerdenOW  implements IBehoerdenProvider { 

	private static volatile HashMap<Integer, IBehoerde> data = new HashMap<Integer, IBehoerde>();

	public BehoerdenOW() {
	}

	static {
		 data.put( 17 , new BehoerdeImpl (17  , Module.OW , "Sarnen" , "Sarnen" , "Kantonale Steuerverwaltung OW" , "St. Antonistrasse 4" , "Postfach 1564" , "6061" , "" , "2016-12-31T00:00:00") );
	}
	
	@Override
	public IBehoerde get(int id) {
		// Boxes the id for the map lookup; with one key stored, every id other than 17 falls
		// through to null.
		Integer key = id ;
        if (data.containsKey (key))
        {
        	return data.get (key);
        }

        return null;
	}
}
