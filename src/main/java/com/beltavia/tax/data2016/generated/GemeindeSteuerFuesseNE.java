/*
 * Supplies one rate value per municipality id, read through the IGemeindeFuss interface. A static
 * map keyed "gemeindeId|typeId" is filled once when the class initializes. getSteuerfuss builds
 * the same key from its arguments and reads it back, returning 0 for any pair not listed.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.data.IGemeindeFuss;

import java.util.HashMap;

public class GemeindeSteuerFuesseNE implements IGemeindeFuss {
 
 private static volatile HashMap<String, Double> steuerfuesse = new HashMap<>();

 static {
  // Each key here ends in "|4", so only type id 4 gives a nonzero value; any other type returns 0.
  steuerfuesse.put("2676|4",65.0);
  steuerfuesse.put("2677|4",69.0);
  steuerfuesse.put("2679|4",75.0);
  steuerfuesse.put("2682|4",74.0);
  steuerfuesse.put("2683|4",68.0);
  steuerfuesse.put("2684|4",69.0);
  steuerfuesse.put("2685|4",67.0);
  steuerfuesse.put("2686|4",79.0);
  steuerfuesse.put("2687|4",74.0);
  steuerfuesse.put("2688|4",72.0);
  steuerfuesse.put("2689|4",72.0);
  steuerfuesse.put("2690|4",69.0);
  steuerfuesse.put("2691|4",77.0);
  steuerfuesse.put("2692|4",80.0);
  steuerfuesse.put("2693|4",77.0);
  steuerfuesse.put("2694|4",77.0);
  steuerfuesse.put("2695|4",77.0);
  steuerfuesse.put("2696|4",77.0);
  steuerfuesse.put("2697|4",77.0);
  steuerfuesse.put("2698|4",77.0);
  steuerfuesse.put("2699|4",71.0);
  steuerfuesse.put("2700|4",77.0);
  steuerfuesse.put("2701|4",71.0);
  steuerfuesse.put("2702|4",79.0);
  steuerfuesse.put("2703|4",75.0);
  steuerfuesse.put("2704|4",72.0);
  steuerfuesse.put("2705|4",68.0);
  steuerfuesse.put("2706|4",75.0);
  steuerfuesse.put("2708|4",67.0);
  steuerfuesse.put("2709|4",68.0);
  steuerfuesse.put("2711|4",68.0);
  steuerfuesse.put("2725|4",69.0);
  steuerfuesse.put("2730|4",77.0);
  steuerfuesse.put("2737|4",81.0);
  steuerfuesse.put("3255|4",74.0);
  steuerfuesse.put("3256|4",78.0);
 }
 
 @Override
 public double getSteuerfuss(int gemeindeId, SteuerfussTyp fussType) {
   // Example: gemeindeId 2676 with a type whose getId() is 4 builds "2676|4", which maps to 65.0;
   // a null fussType throws NullPointerException here.
   String key = Integer.toString(gemeindeId)+"|"+Integer.toString(fussType.getId());
   Double fuss = steuerfuesse.get(key);
   return fuss != null ? fuss : 0;
 }
}
