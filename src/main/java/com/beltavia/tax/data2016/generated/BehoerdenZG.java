/*
 * Maps ids 1 and 29 to fixed IBehoerde records for Module.ZG, filled once by the static block; get
 * returns the record for a known id and null otherwise.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.BehoerdeImpl;
import com.beltavia.tax.data.IBehoerde;
import com.beltavia.tax.data.IBehoerdenProvider;

import java.util.HashMap;

public class BehoerdenZG implements IBehoerdenProvider {
	private static volatile HashMap<Integer, IBehoerde> data = new HashMap<Integer, IBehoerde>();
	
	static {
		data.put(1, new BehoerdeImpl(1,Module.ZG,"Zug","Zug jur. Pers.","Kantonale Steuerverwaltung","Frau Beispiel JP","Postfach","6301","","2016-12-31T00:00:00"));
		data.put(29, new BehoerdeImpl(29,Module.ZG,"Zug","Zug nat. Pers.","Kantonale Steuerverwaltung","Kanzlei","Postfach","6301","","2016-12-31T00:00:00"));
	}
	
	@Override
	public IBehoerde get(int id) {
		// get(2), for example, has no key here and returns null; id 1 is a valid key, not a
		// sentinel.
		Integer key = id;
		if(data.containsKey(key))
			return data.get(key);
		
		return null;
	}
}
