/*
 * Serves two fixed records, both tagged Module.NE, from a static HashMap filled once at class
 * initialization; get returns the row for an exact integer id, here only 15 or 1650, and null for
 * any other.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.BehoerdeImpl;
import com.beltavia.tax.data.IBehoerde;
import com.beltavia.tax.data.IBehoerdenProvider;

import java.util.HashMap;

public class BehoerdenNE  implements IBehoerdenProvider { 

	private static volatile HashMap<Integer, IBehoerde> data = new HashMap<Integer, IBehoerde>();

	public BehoerdenNE() {
	}

	static {
		 data.put( 15 , new BehoerdeImpl (15  , Module.NE , "La Chaux-de-Fonds" , "La Chaux-de-Fonds" , "Service des contributions" , "Office de taxation des personnes physiques" , "Rue du Docteur-Coullery 5" , "2300" , "032/889 64 20" , "2016-04-30T00:00:00") );
		 // Both rows share every text argument except the second and fourth, so keys 15 and 1650
		 // are distinct records that repeat most of their values.
		 data.put( 1650 , new BehoerdeImpl (1650  , Module.NE , "La Chaux-de-Fonds" , "NE JP" , "Service des contributions" , "Office de taxation des personnes morales" , "Rue du Docteur-Coullery 5" , "2300" , "032/889 64 20" , "2016-04-30T00:00:00") );
	}
	
	@Override
	public IBehoerde get(int id) {
		Integer key = id ;
        if (data.containsKey (key))
        {
        	return data.get (key);
        }

        return null;
	}
}
