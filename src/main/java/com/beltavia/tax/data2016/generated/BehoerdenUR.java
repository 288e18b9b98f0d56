/*
 * Answers IBehoerde lookups for Module.UR from a map filled once by the static block at class
 * initialization. Key 19 is a lone entry, and keys 1151 to 1170 form a continuous run of twenty,
 * each built with the same fourth argument and an empty fifth argument. get boxes the requested id
 * and returns the matching record or null.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.BehoerdeImpl;
import com.beltavia.tax.data.IBehoerde;
import com.beltavia.tax.data.IBehoerdenProvider;

import java.util.HashMap;

public class BehoerdenUR implements IBehoerdenProvider {
	/**
	 * Written only in the static block; get never modifies it, so the twenty-one entries stay
	 * fixed for the life of the class.
	 */
	private static volatile HashMap<Integer, IBehoerde> data = new HashMap<Integer, IBehoerde>();
	
	static {
		// Key 19 is the only entry with a non-empty third and fifth argument; its first string
		// differs from key 1151's only by the suffix that 1151 appends.
		data.put(19, new BehoerdeImpl(19,Module.UR,"Altdorf","Altdorf","Amt für Steuern Uri","","Tellsgasse 1, Postfach 950","6460","","2016-12-31T00:00:00"));
		// The run starts here at 1151 and ends at 1170 with no gaps, so any id from 1151 to 1170
		// resolves, while 1171 or 20 returns null.
		data.put(1151, new BehoerdeImpl(1151,Module.UR,"Altdorf (UR)","Altdorf (UR)","","Gemeindesteueramt","","6460","","2016-12-31T00:00:00"));
		data.put(1152, new BehoerdeImpl(1152,Module.UR,"Andermatt","Andermatt","","Gemeindesteueramt","","6490","","2016-12-31T00:00:00"));
		data.put(1153, new BehoerdeImpl(1153,Module.UR,"Attinghausen","Attinghausen","","Gemeindesteueramt","","6468","","2016-12-31T00:00:00"));
		data.put(1154, new BehoerdeImpl(1154,Module.UR,"Bauen","Bauen","","Gemeindesteueramt","","6466","","2016-12-31T00:00:00"));
		data.put(1155, new BehoerdeImpl(1155,Module.UR,"Bürglen (UR)","Bürglen (UR)","","Gemeindesteueramt","","6463","","2016-12-31T00:00:00"));
		data.put(1156, new BehoerdeImpl(1156,Module.UR,"Erstfeld","Erstfeld","","Gemeindesteueramt","","6472","","2016-12-31T00:00:00"));
		data.put(1157, new BehoerdeImpl(1157,Module.UR,"Flüelen","Flüelen","","Gemeindesteueramt","","6454","","2016-12-31T00:00:00"));
		data.put(1158, new BehoerdeImpl(1158,Module.UR,"Göschenen","Göschenen","","Gemeindesteueramt","","6487","","2016-12-31T00:00:00"));
		data.put(1159, new BehoerdeImpl(1159,Module.UR,"Gurtnellen","Gurtnellen","","Gemeindesteueramt","","6482","","2016-12-31T00:00:00"));
		data.put(1160, new BehoerdeImpl(1160,Module.UR,"Hospental","Hospental","","Gemeindesteueramt","","6493","","2016-12-31T00:00:00"));
		data.put(1161, new BehoerdeImpl(1161,Module.UR,"Isenthal","Isenthal","","Gemeindesteueramt","","6461","","2016-12-31T00:00:00"));
		data.put(1162, new BehoerdeImpl(1162,Module.UR,"Realp","Realp","","Gemeindesteueramt","","6491","","2016-12-31T00:00:00"));
		data.put(1163, new BehoerdeImpl(1163,Module.UR,"Schattdorf","Schattdorf","","Gemeindesteueramt","","6467","","2016-12-31T00:00:00"));
		data.put(1164, new BehoerdeImpl(1164,Module.UR,"Seedorf (UR)","Seedorf (UR)","","Gemeindesteueramt","","6462","","2016-12-31T00:00:00"));
		data.put(1165, new BehoerdeImpl(1165,Module.UR,"Seelisberg","Seelisberg","","Gemeindesteueramt","","6377","","2016-12-31T00:00:00"));
		data.put(1166, new BehoerdeImpl(1166,Module.UR,"Silenen","Silenen","","Gemeindesteueramt","","6473","","2016-12-31T00:00:00"));
		data.put(1167, new BehoerdeImpl(1167,Module.UR,"Sisikon","Sisikon","","Gemeindesteueramt","","6452","","2016-12-31T00:00:00"));
		data.put(1168, new BehoerdeImpl(1168,Module.UR,"Spiringen","Spiringen","","Gemeindesteueramt","","6464","","2016-12-31T00:00:00"));
		data.put(1169, new BehoerdeImpl(1169,Module.UR,"Unterschächen","Unterschächen","","Gemeindesteueramt","","6465","","2016-12-31T00:00:00"));
		data.put(1170, new BehoerdeImpl(1170,Module.UR,"Wassen","Wassen","","Gemeindesteueramt","","6484","","2016-12-31T00:00:00"));
	}
	
	@Override
	public IBehoerde get(int id) {
		// For example, get(1160) finds the Hospental entry, while get(1150), just below the run,
		// has no key and falls through to null.
		Integer key = id;
		if(data.containsKey(key))
			return data.get(key);
		
		return null;
	}
}
