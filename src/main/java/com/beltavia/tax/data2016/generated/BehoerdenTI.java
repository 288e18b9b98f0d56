/*
 * Maps seven integer ids to fixed IBehoerde records for Module.TI, built once in the static block,
 * and returns them through get. Key 18 stands alone while 1585 to 1590 form a gap-free run, so
 * get(1591) or get(19) returns null.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.BehoerdeImpl;
import com.beltavia.tax.data.IBehoerde;
import com.beltavia.tax.data.IBehoerdenProvider;

import java.util.HashMap;

public class BehoerdenTI implements IBehoerdenProvider {
	private static volatile HashMap<Integer, IBehoerde> data = new HashMap<Integer, IBehoerde>();
	
	static {
		// Keys 18 and 1585 share the same first two strings but are distinct records; only the
		// integer id chooses between them.
		data.put(18, new BehoerdeImpl(18,Module.TI,"Bellinzona","Bellinzona","Ufficio di tassazione delle persone guiridiche","","","6501","","2016-12-31T00:00:00"));
		data.put(1585, new BehoerdeImpl(1585,Module.TI,"Bellinzona","Bellinzona","","Ufficio di tassazione di Bellinzona","Via Campo Marzio 1","6500","","2016-12-31T00:00:00"));
		data.put(1586, new BehoerdeImpl(1586,Module.TI,"Biasca","Biasca e Valli","","Ufficio di tassazione di Biasca","Via S. Franscini","6710","","2016-12-31T00:00:00"));
		data.put(1587, new BehoerdeImpl(1587,Module.TI,"Locarno","Locarno","","Ufficio di tassazione di Locarno","Via Saleggi 16a","6600","","2016-12-31T00:00:00"));
		data.put(1588, new BehoerdeImpl(1588,Module.TI,"Lugano Campagna","Lugano - Campagna","","Ufficio di tassazione di Lugano - Campagna","Via Balestra 16","6900","","2016-12-31T00:00:00"));
		data.put(1589, new BehoerdeImpl(1589,Module.TI,"Lugano Città","Lugano - Città","","Ufficio di tassazione di Lugano - Città","Via Balestra 16","6900","","2016-12-31T00:00:00"));
		data.put(1590, new BehoerdeImpl(1590,Module.TI,"Mendrisio","Mendrisio","","Ufficio di tassazione di Mendrisio","Casella Postale","6850","","2016-12-31T00:00:00"));
	}
	
	@Override
	public IBehoerde get(int id) {
		// The id is boxed for the map lookup; since no stored value is null, a null result always
		// means an unknown id.
		Integer key = id;
		if(data.containsKey(key))
			return data.get(key);
		
		return null;
	}
}
