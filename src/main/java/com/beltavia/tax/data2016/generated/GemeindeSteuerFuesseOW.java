/*
 * Maps municipality ids and type ids 1, 2 and 4 to rate values through IGemeindeFuss. A static map
 * keyed "gemeindeId|typeId" is filled at class initialization, and getSteuerfuss reads it,
 * returning 0 for a missing pair.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.data.IGemeindeFuss;

import java.util.HashMap;

public class GemeindeSteuerFuesseOW implements IGemeindeFuss {
 
 private static volatile HashMap<String, Double> steuerfuesse = new HashMap<>();

 static {
  steuerfuesse.put("521|2",0.68);
  steuerfuesse.put("521|1",0.54);
  steuerfuesse.put("521|4",4.85);
  // Municipality 522 stores 0.0 for type ids 1 and 2, so callers get the same 0 as for a key that
  // is missing and cannot tell the two apart.
  steuerfuesse.put("522|2",0.0);
  steuerfuesse.put("522|1",0.0);
  steuerfuesse.put("522|4",4.85);
  steuerfuesse.put("523|2",0.7);
  steuerfuesse.put("523|1",0.54);
  steuerfuesse.put("523|4",5.0);
  steuerfuesse.put("524|2",0.67);
  steuerfuesse.put("524|1",0.54);
  steuerfuesse.put("524|4",4.7);
  steuerfuesse.put("525|2",0.7);
  steuerfuesse.put("525|1",0.54);
  steuerfuesse.put("525|4",5.25);
  steuerfuesse.put("526|2",0.68);
  steuerfuesse.put("526|1",0.54);
  steuerfuesse.put("526|4",4.45);
  steuerfuesse.put("527|2",0.54);
  steuerfuesse.put("527|1",0.54);
  steuerfuesse.put("527|4",4.06);
 }
 
 @Override
 public double getSteuerfuss(int gemeindeId, SteuerfussTyp fussType) {
   // Example: 525 with type id 4 builds "525|4" and returns 5.25.
   String key = Integer.toString(gemeindeId)+"|"+Integer.toString(fussType.getId());
   Double fuss = steuerfuesse.get(key);
   return fuss != null ? fuss : 0;
 }
}
