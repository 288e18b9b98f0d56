/*
 * Keeps a single IBehoerde record under id 10 in a static map built during class initialization.
 * get reads it and returns null for every other id.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.BehoerdeImpl;
import com.beltavia.tax.data.IBehoerde;
import com.beltavia.tax.data.IBehoerdenProvider;

import java.util.HashMap;

public class BehoerdenGE implements IBehoerdenProvider {

	static private volatile HashMap<Integer, IBehoerde> data = new HashMap<Integer, IBehoerde>();

	static {
		data.put(10, new BehoerdeImpl(10, Module.GE, "Genève 3", "Genève 3",
				"Administration fiscale cantonale", "Case postale 3937", "",
				"1211", "", "2016-12-31T00:00:00"));
	}

	@Override
	public IBehoerde get(int id) {
		// Boxing the int yields an Integer that is equal by value to the stored key 10.
		Integer i = new Integer(id);
		if (data.containsKey(i)) {
			return data.get(i);
		}
		return null;
	}

}
