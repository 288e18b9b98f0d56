/*
 * Holds a fixed table of three IBehoerde records for Module.SO keyed by integer id and answers
 * lookups through get. The static block fills the map once when the class is initialized, and
 * nothing in the class changes it afterwards.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.BehoerdeImpl;
import com.beltavia.tax.data.IBehoerde;
import com.beltavia.tax.data.IBehoerdenProvider;

import java.util.HashMap;

public class BehoerdenSO implements IBehoerdenProvider {
	private static volatile HashMap<Integer, IBehoerde> data = new HashMap<Integer, IBehoerde>();
	
	static {
		data.put(26, new BehoerdeImpl(26,Module.SO,"Solothurn","Solothurn jur. Pers.","Kantonales Steueramt","Abt. juristische Personen","Werkhofstrasse 29c","4509","","2016-12-31T00:00:00"));
		data.put(1626, new BehoerdeImpl(1626,Module.SO,"Solothurn","Solothurn nat. Pers.","Kantonales Steueramt Solothurn","Fristverlängerungen","Werkhofstrasse 29c","4509","","2016-07-31T00:00:00"));
		data.put(1652, new BehoerdeImpl(1652,Module.SO,"Solothurn","Kollektiv- und Kommanditgesellschaften / Personengesellschaften","Kantonales Steueramt","Scanning/Fristen","Werkhofstrasse 29c","4509","","2016-12-31T00:00:00"));
	}
	
	@Override
	public IBehoerde get(int id) {
		// The int is boxed so it can serve as the map key; an id without an entry, such as 27,
		// yields null rather than an exception.
		Integer key = id;
		if(data.containsKey(key))
			return data.get(key);
		
		return null;
	}
}
