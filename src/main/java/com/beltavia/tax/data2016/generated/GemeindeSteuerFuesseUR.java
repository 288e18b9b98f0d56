/*
 * Holds a fixed table of municipal tax-rate values and answers lookups against it through the
 * IGemeindeFuss contract. A static initializer fills one shared map once, when the class is
 * initialized, so every instance reads the same data and no instance keeps state of its own.
 * getSteuerfuss turns a municipality id and a SteuerfussTyp into a composite string key and reads
 * the map, returning 0.0 when no entry exists. Nothing in this class writes to the map after
 * initialization, so lookups only read.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.data.IGemeindeFuss;

import java.util.HashMap;

/**
 * Any number of instances can be created; they carry no fields and all delegate to the static
 * table, so which instance a caller uses never changes the answer.
 */
public class GemeindeSteuerFuesseUR implements IGemeindeFuss {
	// keyed by "<gemeindeId>|<steuerfussTyp id>"
	private static volatile HashMap<String,Double> steuerfuesse=new HashMap<String, Double>();
	static {
		// Every municipality id in the table has exactly one entry for each of the type ids 1, 2,
		// 4, 10, 11 and 25. Values are stored as written, some near 100 and some far below 1, so
		// the scale of a result depends on the type id and callers must interpret it accordingly.
		steuerfuesse.put("479|2",87.000);
		steuerfuesse.put("479|1",120.000);
		steuerfuesse.put("479|4",97.000);
		steuerfuesse.put("479|10",4.9678);
		steuerfuesse.put("479|11",0.00097);
		steuerfuesse.put("479|25",0.928);
		steuerfuesse.put("480|2",133.000);
		steuerfuesse.put("480|1",120.000);
		steuerfuesse.put("480|4",115.000);
		steuerfuesse.put("480|10",6.147);
		steuerfuesse.put("480|11",0.00115);
		steuerfuesse.put("480|25",0.900);
		steuerfuesse.put("481|2",133.000);
		steuerfuesse.put("481|1",120.000);
		steuerfuesse.put("481|4",92.000);
		steuerfuesse.put("481|10",5.1898);
		steuerfuesse.put("481|11",0.00092);
		steuerfuesse.put("481|25",0.968);
		steuerfuesse.put("482|2",100.000);
		steuerfuesse.put("482|1",120.000);
		steuerfuesse.put("482|4",100.000);
		steuerfuesse.put("482|10",5.2186);
		steuerfuesse.put("482|11",0.001);
		steuerfuesse.put("482|25",0.907);
		steuerfuesse.put("483|2",111.000);
		steuerfuesse.put("483|1",120.000);
		steuerfuesse.put("483|4",92.000);
		steuerfuesse.put("483|10",4.978);
		steuerfuesse.put("483|11",0.00092);
		steuerfuesse.put("483|25",0.956);
		steuerfuesse.put("484|2",135.000);
		steuerfuesse.put("484|1",120.000);
		steuerfuesse.put("484|4",108.00);
		steuerfuesse.put("484|10",5.8715);
		steuerfuesse.put("484|11",0.00108);
		steuerfuesse.put("484|25",0.903);
		steuerfuesse.put("485|2",120.000);
		steuerfuesse.put("485|1",120.000);
		steuerfuesse.put("485|4",96.000);
		steuerfuesse.put("485|10",5.232);
		steuerfuesse.put("485|11",0.00096);
		steuerfuesse.put("485|25",0.929);
		steuerfuesse.put("486|2",133.000);
		steuerfuesse.put("486|1",120.00);
		steuerfuesse.put("486|4",112.000);
		steuerfuesse.put("486|10",6.0265);
		steuerfuesse.put("486|11",0.2688);
		steuerfuesse.put("486|25",0.942);
		steuerfuesse.put("487|2",148.000);
		steuerfuesse.put("487|1",120.000);
		steuerfuesse.put("487|4",120.000);
		steuerfuesse.put("487|10",6.5147);
		steuerfuesse.put("487|11",0.288);
		steuerfuesse.put("487|25",0.981);
		steuerfuesse.put("488|2",148.000);
		steuerfuesse.put("488|1",120.000);
		steuerfuesse.put("488|4",100.000);
		steuerfuesse.put("488|10",5.666);
		steuerfuesse.put("488|11",0.24);
		steuerfuesse.put("488|25",0.950);
		steuerfuesse.put("489|2",178.000);
		steuerfuesse.put("489|1",120.000);
		steuerfuesse.put("489|4",117.000);
		steuerfuesse.put("489|10",6.6905);
		steuerfuesse.put("489|11",0.2808);
		steuerfuesse.put("489|25",0.994);
		steuerfuesse.put("490|2",148.000);
		steuerfuesse.put("490|1",120.000);
		steuerfuesse.put("490|4",96.000);
		steuerfuesse.put("490|10",5.4991);
		steuerfuesse.put("490|11",0.2304);
		steuerfuesse.put("490|25",0.954);
		steuerfuesse.put("491|2",96.000);
		steuerfuesse.put("491|1",120.000);
		steuerfuesse.put("491|4",91.000);
		steuerfuesse.put("491|10",4.7945);
		steuerfuesse.put("491|11",0.00091);
		steuerfuesse.put("491|25",0.948);
		steuerfuesse.put("492|2",105.0);
		steuerfuesse.put("492|1",120.0);
		steuerfuesse.put("492|4",90.00);
		steuerfuesse.put("492|10",4.8365);
		steuerfuesse.put("492|11",0.0009);
		steuerfuesse.put("492|25",0.957);
		steuerfuesse.put("493|4",110.000);
		steuerfuesse.put("493|2",155.0);
		steuerfuesse.put("493|1",120.00);
		steuerfuesse.put("493|10",6.1483);
		steuerfuesse.put("493|11",0.2640);
		steuerfuesse.put("493|25",0.938);
		steuerfuesse.put("494|2",130.000);
		steuerfuesse.put("494|1",120.000);
		steuerfuesse.put("494|4",105.000);
		steuerfuesse.put("494|10",5.7066);
		steuerfuesse.put("494|11",0.252);
		steuerfuesse.put("494|25",0.966);
		steuerfuesse.put("495|2",135.000);
		steuerfuesse.put("495|1",120.000);
		steuerfuesse.put("495|4",120.000);
		steuerfuesse.put("495|10",6.3794);
		steuerfuesse.put("495|11",0.2880);
		steuerfuesse.put("495|25",0.929);
		steuerfuesse.put("496|2",148.000);
		steuerfuesse.put("496|1",120.000);
		steuerfuesse.put("496|4",115.000);
		steuerfuesse.put("496|10",6.3050);
		steuerfuesse.put("496|11",0.2760);
		steuerfuesse.put("496|25",0.982);
		steuerfuesse.put("497|2",125.000);
		steuerfuesse.put("497|1",120.000);
		steuerfuesse.put("497|4",110.000);
		steuerfuesse.put("497|10",5.869);
		steuerfuesse.put("497|11",0.264);
		steuerfuesse.put("497|25",0.980);
		steuerfuesse.put("498|2",148.000);
		steuerfuesse.put("498|1",120.000);
		steuerfuesse.put("498|4",117.000);
		steuerfuesse.put("498|10",6.3831);
		steuerfuesse.put("498|11",0.2808);
		steuerfuesse.put("498|25",0.961);
		// The order of puts within a block varies but has no effect, because all keys are
		// distinct; if a key were repeated, HashMap.put would silently replace the earlier value
		// with the later one.
		steuerfuesse.put("3259|4",120.000);
		steuerfuesse.put("3259|2",133.000);
		steuerfuesse.put("3259|10",6.3662);
		steuerfuesse.put("3259|11",0.2880);
		steuerfuesse.put("3259|1",120.000);
		steuerfuesse.put("3259|25",0.971);
		
		steuerfuesse.put("3350|4",120.000);
		steuerfuesse.put("3350|1",120.000);
		steuerfuesse.put("3350|2",140.000);
		steuerfuesse.put("3350|10",6.4296);
		steuerfuesse.put("3350|11",0.2880);
		steuerfuesse.put("3350|25",0.948);
		
		steuerfuesse.put("3351|4",120.000);
		steuerfuesse.put("3351|1",120.000);
		steuerfuesse.put("3351|2",130.000);
		steuerfuesse.put("3351|10",6.3366);
		steuerfuesse.put("3351|11",0.2880);
		steuerfuesse.put("3351|25",0.966);
		
		steuerfuesse.put("3352|4",105.000);
		steuerfuesse.put("3352|1",120.000);
		steuerfuesse.put("3352|2",140.000);
		steuerfuesse.put("3352|10",5.7996);
		steuerfuesse.put("3352|11",0.2520);
		steuerfuesse.put("3352|25",0.948);
		
		steuerfuesse.put("3353|4",105.000);
		steuerfuesse.put("3353|1",120.000);
		steuerfuesse.put("3353|2",178.000);
		steuerfuesse.put("3353|10",6.1842);
		steuerfuesse.put("3353|11",0.2520);
		steuerfuesse.put("3353|25",0.990);}

	
	@Override
	public double getSteuerfuss(int gemeindeId, SteuerfussTyp fussType) {
		// The key must match the table format exactly, decimal id, a pipe, then the type id, with
		// no padding. For gemeindeId 479 and a type whose getId() returns 10 the key is "479|10".
		// A null fussType throws NullPointerException on the getId() call.
		String key=Integer.toString(gemeindeId)+"|"+Integer.toString(fussType.getId());
		// HashMap.get returns null for an absent key, which is why the result is first held as a
		// boxed Double instead of being unboxed straight into a double.
		Double fuss=steuerfuesse.get(key);
		// An unknown municipality or a type id outside the six stored ones yields 0.0 instead of
		// an exception, so callers cannot tell a missing entry from a zero rate. Traced example:
		// "479|10" is found and returns 4.9678, while "479|3" is absent and returns 0.0.
		return (fuss!=null?fuss:0.0);
	}

}
