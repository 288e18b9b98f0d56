/*
 * Supplies rate values for municipality ids under type ids 1, 2, 3, 4 and 8, read through
 * IGemeindeFuss. The static block fills a shared map keyed "gemeindeId|typeId" once, when the
 * class initializes, so every lookup sees the full table. getSteuerfuss builds that key from its
 * int id and the type's getId(), then returns the stored value or 0 when the pair is absent. No
 * other state is kept, so calls may come in any order once the class has loaded.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.data.IGemeindeFuss;

import java.util.HashMap;

public class GemeindeSteuerFuesseSH implements IGemeindeFuss {
 
 /**
  * Keys must match exactly the format built in getSteuerfuss: the id as written by
  * Integer.toString, a pipe, then the type id, with no spaces or padding.
  */
 private static volatile HashMap<String, Double> steuerfuesse = new HashMap<>();

 static {
  // Each municipality block has five entries, listed in no fixed order; a HashMap ignores
  // insertion order, and putting the same key a second time would replace the earlier value.
  steuerfuesse.put("991|8",112.0);
  // Type id 3 holds 12.5 for every municipality in this table.
  steuerfuesse.put("991|3",12.5);
  steuerfuesse.put("991|2",16.0);
  steuerfuesse.put("991|1",13.0);
  steuerfuesse.put("991|4",112.0);
  steuerfuesse.put("992|3",12.5);
  steuerfuesse.put("992|8",93.0);
  steuerfuesse.put("992|2",16.0);
  steuerfuesse.put("992|1",10.0);
  steuerfuesse.put("992|4",93.0);
  steuerfuesse.put("993|3",12.5);
  steuerfuesse.put("993|8",82.0);
  steuerfuesse.put("993|2",16.0);
  steuerfuesse.put("993|1",10.0);
  steuerfuesse.put("993|4",82.0);
  // Types 8 and 4 often carry the same number, but not always: for 994 type 8 is 89.0 while type 4
  // is 99.0, so the two ids cannot be swapped.
  steuerfuesse.put("994|8",89.0);
  steuerfuesse.put("994|3",12.5);
  steuerfuesse.put("994|2",16.0);
  steuerfuesse.put("994|1",11.0);
  steuerfuesse.put("994|4",99.0);
  steuerfuesse.put("999|8",102.0);
  steuerfuesse.put("999|3",12.5);
  steuerfuesse.put("999|2",14.0);
  steuerfuesse.put("999|1",11.0);
  steuerfuesse.put("999|4",102.0);
  steuerfuesse.put("1000|8",73.0);
  steuerfuesse.put("1000|3",12.5);
  steuerfuesse.put("1000|2",14.0);
  steuerfuesse.put("1000|1",12.0);
  steuerfuesse.put("1000|4",73.0);
  steuerfuesse.put("1002|3",12.5);
  steuerfuesse.put("1002|8",99.0);
  steuerfuesse.put("1002|2",14.0);
  steuerfuesse.put("1002|1",11.0);
  steuerfuesse.put("1002|4",99.0);
  // Another case where they differ: 1004 has 50.0 for type 8 against 62.0 for type 4.
  steuerfuesse.put("1004|8",50.0);
  steuerfuesse.put("1004|3",12.5);
  steuerfuesse.put("1004|2",14.5);
  steuerfuesse.put("1004|1",11.0);
  steuerfuesse.put("1004|4",62.0);
  steuerfuesse.put("1005|8",92.0);
  steuerfuesse.put("1005|3",12.5);
  steuerfuesse.put("1005|2",14.0);
  steuerfuesse.put("1005|1",10.0);
  steuerfuesse.put("1005|4",92.0);
  steuerfuesse.put("1006|8",107.0);
  steuerfuesse.put("1006|3",12.5);
  steuerfuesse.put("1006|2",14.5);
  steuerfuesse.put("1006|1",11.0);
  steuerfuesse.put("1006|4",107.0);
  steuerfuesse.put("1007|8",93.0);
  steuerfuesse.put("1007|3",12.5);
  steuerfuesse.put("1007|2",16.0);
  steuerfuesse.put("1007|1",12.0);
  steuerfuesse.put("1007|4",93.0);
  steuerfuesse.put("1008|8",67.0);
  steuerfuesse.put("1008|3",12.5);
  steuerfuesse.put("1008|2",16.0);
  steuerfuesse.put("1008|1",11.0);
  steuerfuesse.put("1008|4",80.0);
  steuerfuesse.put("1010|8",102.0);
  steuerfuesse.put("1010|3",12.5);
  steuerfuesse.put("1010|2",14.5);
  steuerfuesse.put("1010|1",11.0);
  steuerfuesse.put("1010|4",112.0);
  steuerfuesse.put("1011|8",97.0);
  steuerfuesse.put("1011|3",12.5);
  steuerfuesse.put("1011|2",16.0);
  steuerfuesse.put("1011|1",13.0);
  steuerfuesse.put("1011|4",98.0);
  steuerfuesse.put("1012|8",65.0);
  steuerfuesse.put("1012|3",12.5);
  steuerfuesse.put("1012|2",16.0);
  steuerfuesse.put("1012|1",11.0);
  steuerfuesse.put("1012|4",70.0);
  steuerfuesse.put("1013|8",97.0);
  steuerfuesse.put("1013|3",12.5);
  steuerfuesse.put("1013|4",97.0);
  steuerfuesse.put("1013|2",14.5);
  steuerfuesse.put("1013|1",13.0);
  steuerfuesse.put("1196|3",12.5);
  steuerfuesse.put("1196|8",119.0);
  steuerfuesse.put("1196|2",16.0);
  steuerfuesse.put("1196|1",12.0);
  steuerfuesse.put("1196|4",119.0);
  steuerfuesse.put("1197|8",105.0);
  steuerfuesse.put("1197|3",12.5);
  steuerfuesse.put("1197|2",16.0);
  steuerfuesse.put("1197|1",10.0);
  steuerfuesse.put("1197|4",115.0);
  steuerfuesse.put("1198|8",105.0);
  steuerfuesse.put("1198|3",12.5);
  steuerfuesse.put("1198|2",16.0);
  steuerfuesse.put("1198|1",12.0);
  steuerfuesse.put("1198|4",105.0);
  steuerfuesse.put("1199|3",12.5);
  steuerfuesse.put("1199|8",96.0);
  steuerfuesse.put("1199|2",15.0);
  steuerfuesse.put("1199|1",12.0);
  steuerfuesse.put("1199|4",96.0);
  steuerfuesse.put("1200|8",103.0);
  steuerfuesse.put("1200|3",12.5);
  steuerfuesse.put("1200|2",14.0);
  steuerfuesse.put("1200|1",11.5);
  steuerfuesse.put("1200|4",103.0);
  steuerfuesse.put("1201|8",111.0);
  steuerfuesse.put("1201|3",12.5);
  steuerfuesse.put("1201|2",15.0);
  steuerfuesse.put("1201|1",14.0);
  steuerfuesse.put("1201|4",111.0);
  steuerfuesse.put("1202|8",95.0);
  steuerfuesse.put("1202|3",12.5);
  steuerfuesse.put("1202|2",14.0);
  steuerfuesse.put("1202|1",11.5);
  steuerfuesse.put("1202|4",95.0);
  steuerfuesse.put("1203|8",112.0);
  steuerfuesse.put("1203|3",12.5);
  steuerfuesse.put("1203|2",16.0);
  steuerfuesse.put("1203|1",10.0);
  steuerfuesse.put("1203|4",112.0);
  steuerfuesse.put("1204|3",12.5);
  steuerfuesse.put("1204|8",117.0);
  steuerfuesse.put("1204|2",16.0);
  steuerfuesse.put("1204|1",12.0);
  steuerfuesse.put("1204|4",117.0);
  steuerfuesse.put("1205|8",102.0);
  steuerfuesse.put("1205|3",12.5);
  steuerfuesse.put("1205|2",16.0);
  steuerfuesse.put("1205|1",12.0);
  steuerfuesse.put("1205|4",117.0);
  steuerfuesse.put("1206|8",112.0);
  steuerfuesse.put("1206|3",12.5);
  steuerfuesse.put("1206|2",16.0);
  // 9.0 is the lowest type 1 value in the table; the others run from 10.0 to 14.0.
  steuerfuesse.put("1206|1",9.0);
  steuerfuesse.put("1206|4",112.0);
  // Blocks from 3313 to 3316 list type 4 first, and in each of them types 4 and 8 hold the same
  // value.
  steuerfuesse.put("3313|4",97.0);
  steuerfuesse.put("3313|2",14.5);
  steuerfuesse.put("3313|1",13.0);
  steuerfuesse.put("3313|8",97.0);
  steuerfuesse.put("3313|3",12.5);
  steuerfuesse.put("3314|4",95.0);
  steuerfuesse.put("3314|2",14.0);
  steuerfuesse.put("3314|1",12.0);
  steuerfuesse.put("3314|8",95.0);
  steuerfuesse.put("3314|3",12.5);
  steuerfuesse.put("3315|4",92.0);
  steuerfuesse.put("3315|2",14.0);
  steuerfuesse.put("3315|1",12.0);
  steuerfuesse.put("3315|8",92.0);
  steuerfuesse.put("3315|3",12.5);
  steuerfuesse.put("3316|4",112.0);
  steuerfuesse.put("3316|2",16.0);
  steuerfuesse.put("3316|1",11.0);
  steuerfuesse.put("3316|8",112.0);
  steuerfuesse.put("3316|3",12.5);
 }
 
 /**
  * fussType must not be null, since getId() is called on it and a null throws NullPointerException
  * before any lookup.
  */
 @Override
 public double getSteuerfuss(int gemeindeId, SteuerfussTyp fussType) {
   // Example: 1205 with type id 8 builds "1205|8" and returns 102.0, while the same id with type
   // id 4 returns 117.0.
   String key = Integer.toString(gemeindeId)+"|"+Integer.toString(fussType.getId());
   Double fuss = steuerfuesse.get(key);
   // A missing pair, such as an id not in this table or type id 5, gives a null Double and returns
   // 0.0; callers cannot tell that apart from a stored zero.
   return fuss != null ? fuss : 0;
 }
}
