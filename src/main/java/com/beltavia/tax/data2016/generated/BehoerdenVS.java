/*
 * Returns one of two IBehoerde records for Module.VS by integer id, from a map filled once in the
 * static block; any id other than 21 or 22 yields null.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.BehoerdeImpl;
import com.beltavia.tax.data.IBehoerde;
import com.beltavia.tax.data.IBehoerdenProvider;

import java.util.HashMap;

public class BehoerdenVS implements IBehoerdenProvider {
	private static volatile HashMap<Integer, IBehoerde> data = new HashMap<Integer, IBehoerde>();
	
	static {
		// Keys 21 and 22 differ only in their fourth string argument, so the id alone decides
		// which record a caller gets.
		data.put(21, new BehoerdeImpl(21,Module.VS,"Sion","","Service cantonal des contributions","Personnes physiques","Av. de la Gare 35","1950","","2016-12-31T00:00:00"));
		data.put(22, new BehoerdeImpl(22,Module.VS,"Sion","","Service cantonal des contributions","Personnes morales","Av. de la Gare 35","1950","","2016-12-31T00:00:00"));
	}
	
	@Override
	public IBehoerde get(int id) {
		Integer key = id;
		if(data.containsKey(key))
			return data.get(key);
		
		return null;
	}
}
