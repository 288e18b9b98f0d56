/*
 * Holds rate values for a set of municipality ids under type ids 1, 2 and 4, served through
 * IGemeindeFuss. The static block fills a shared map once at class initialization. getSteuerfuss
 * turns its int id and the type's getId() into a "gemeindeId|typeId" string, reads that key, and
 * falls back to 0 when it is absent.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.data.IGemeindeFuss;

import java.util.HashMap;

public class GemeindeSteuerFuesseNW implements IGemeindeFuss {
 
 /**
  * Shared by all instances and written only by the static block; keys must match the getSteuerfuss
  * format exactly, with no spaces or padding, or they can never be found.
  */
 private static volatile HashMap<String, Double> steuerfuesse = new HashMap<>();

 static {
  // Every municipality here has entries for type ids 1, 2 and 4, and type 1 is 0.26 in each; some
  // blocks, such as 536, list them in another order, which a HashMap ignores.
  steuerfuesse.put("528|2",0.35);
  steuerfuesse.put("528|1",0.26);
  steuerfuesse.put("528|4",2.09);
  steuerfuesse.put("529|2",0.38);
  steuerfuesse.put("529|1",0.26);
  steuerfuesse.put("529|4",2.37);
  steuerfuesse.put("530|2",0.47);
  steuerfuesse.put("530|1",0.26);
  steuerfuesse.put("530|4",2.57);
  steuerfuesse.put("531|2",0.55);
  steuerfuesse.put("531|1",0.26);
  steuerfuesse.put("531|4",2.22);
  steuerfuesse.put("532|2",0.36);
  steuerfuesse.put("532|1",0.26);
  steuerfuesse.put("532|4",1.7);
  steuerfuesse.put("533|2",0.5);
  steuerfuesse.put("533|1",0.26);
  steuerfuesse.put("533|4",2.32);
  steuerfuesse.put("534|2",0.16);
  steuerfuesse.put("534|1",0.26);
  steuerfuesse.put("534|4",1.59);
  steuerfuesse.put("535|2",0.35);
  steuerfuesse.put("535|1",0.26);
  steuerfuesse.put("535|4",1.85);
  steuerfuesse.put("536|4",2.45);
  steuerfuesse.put("536|2",0.35);
  steuerfuesse.put("536|1",0.26);
  steuerfuesse.put("537|2",0.35);
  steuerfuesse.put("537|1",0.26);
  steuerfuesse.put("537|4",1.77);
  steuerfuesse.put("538|2",0.5);
  steuerfuesse.put("538|1",0.26);
  steuerfuesse.put("538|4",3.0);
  steuerfuesse.put("2996|4",1.7);
  steuerfuesse.put("2996|2",0.4);
  steuerfuesse.put("2996|1",0.26);
  steuerfuesse.put("3004|4",1.85);
  steuerfuesse.put("3004|2",0.4);
  steuerfuesse.put("3004|1",0.26);
  steuerfuesse.put("3005|4",1.77);
  steuerfuesse.put("3005|2",0.45);
  steuerfuesse.put("3005|1",0.26);
  steuerfuesse.put("3006|4",1.77);
  steuerfuesse.put("3006|2",0.4);
  steuerfuesse.put("3006|1",0.26);
  steuerfuesse.put("3007|4",3.0);
  steuerfuesse.put("3007|2",0.5);
  steuerfuesse.put("3007|1",0.26);
 }
 
 @Override
 public double getSteuerfuss(int gemeindeId, SteuerfussTyp fussType) {
   // Example: gemeindeId 538 with type id 4 builds "538|4" and returns 3.0; the same id with type
   // id 3 finds nothing and returns 0.
   String key = Integer.toString(gemeindeId)+"|"+Integer.toString(fussType.getId());
   Double fuss = steuerfuesse.get(key);
   return fuss != null ? fuss : 0;
 }
}
