/*
 * Serves fixed Steuerfuss values for a set of Gemeinde numbers through the IGemeindeFuss lookup. A
 * static initializer fills one shared map once, when the class is initialized, so every call to
 * getSteuerfuss reads the same prefilled table. Nothing in the class adds to or removes from the
 * table afterwards. Lookups join the Gemeinde number and the SteuerfussTyp id into a text key and
 * fall back to 0.0 when no entry matches. Because of that fallback, callers cannot tell an unknown
 * pair from a stored zero.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.data.IGemeindeFuss;

import java.util.HashMap;

/**
 * Instances keep no state of their own. Every instance reads the same static table, so any number
 * of instances return identical values.
 */
public class GemeindeSteuerFuesseSZ implements IGemeindeFuss {

    /**
     * Key "Gemeinde Nr|SteuerfussTyp Id" -> Steuerfuss
     */
    private volatile static HashMap<String, Double> steuerfuesse = new HashMap<>();

    static {
      // Each Gemeinde number below is entered with exactly the four type ids 1, 2, 4 and 8, in
      // varying order. Order does not matter for a HashMap, but a repeated key silently replaces
      // the earlier value, so a new row must use a pair not already present. Values are returned
      // exactly as stored; for example "499|8" yields 277.49.
      steuerfuesse.put("499|2", 28.00);
      steuerfuesse.put("499|1", 24.00);
      steuerfuesse.put("499|4", 250.00);
      steuerfuesse.put("499|8", 277.49);
      steuerfuesse.put("511|2", 32.00);
      steuerfuesse.put("511|1", 30.00);
      steuerfuesse.put("511|4", 220.00);
      steuerfuesse.put("511|8", 251.77);
      steuerfuesse.put("512|8", 97.95);
      steuerfuesse.put("512|2", 12.00);
      steuerfuesse.put("512|1", 8.00);
      steuerfuesse.put("512|4", 87.00);
      steuerfuesse.put("513|8", 101.42);
      steuerfuesse.put("513|2", 10.00);
      steuerfuesse.put("513|1", 8.00);
      steuerfuesse.put("513|4", 92.00);
      steuerfuesse.put("514|8", 86.30);
      steuerfuesse.put("514|2", 10.00);
      steuerfuesse.put("514|1", 8.00);
      steuerfuesse.put("514|4", 77.00);
      steuerfuesse.put("515|8", 183.55);
      steuerfuesse.put("515|2", 18.00);
      steuerfuesse.put("515|1", 22.00);
      steuerfuesse.put("515|4", 165.00);
      steuerfuesse.put("516|8", 167.68);
      steuerfuesse.put("516|2", 15.00);
      steuerfuesse.put("516|1", 18.00);
      steuerfuesse.put("516|4", 152.00);
      steuerfuesse.put("517|2", 28.00);
      steuerfuesse.put("517|1", 18.00);
      steuerfuesse.put("517|4", 207.00);
      steuerfuesse.put("517|8", 233.08);
      steuerfuesse.put("518|8", 230.81);
      steuerfuesse.put("518|2", 30.00);
      steuerfuesse.put("518|1", 18.00);
      steuerfuesse.put("518|4", 202.00);
      steuerfuesse.put("519|8", 172.66);
      steuerfuesse.put("519|2", 15.00);
      steuerfuesse.put("519|1", 18.00);
      steuerfuesse.put("519|4", 157.00);
      steuerfuesse.put("520|2", 30.00);
      steuerfuesse.put("520|1", 18.00);
      steuerfuesse.put("520|4", 237.00);
      steuerfuesse.put("520|8", 264.24);
      steuerfuesse.put("1090|2", 35.00);
      steuerfuesse.put("1090|1", 18.00);
      steuerfuesse.put("1090|4", 237.00);
      steuerfuesse.put("1090|8", 268.54);
      steuerfuesse.put("1091|2", 25.00);
      steuerfuesse.put("1091|1", 18.00);
      steuerfuesse.put("1091|4", 227.00);
      steuerfuesse.put("1091|8", 250.96);
      steuerfuesse.put("1092|2", 30.00);
      steuerfuesse.put("1092|1", 18.00);
      steuerfuesse.put("1092|4", 172.00);
      steuerfuesse.put("1092|8", 200.61);
      steuerfuesse.put("1093|2", 30.00);
      steuerfuesse.put("1093|1", 18.00);
      steuerfuesse.put("1093|4", 222.00);
      steuerfuesse.put("1093|8", 249.72);
      steuerfuesse.put("1094|2", 35.00);
      steuerfuesse.put("1094|1", 24.00);
      steuerfuesse.put("1094|4", 195.00);
      steuerfuesse.put("1094|8", 228.60);
      steuerfuesse.put("1095|2", 35.00);
      steuerfuesse.put("1095|1", 32.00);
      steuerfuesse.put("1095|4", 220.00);
      steuerfuesse.put("1095|8", 254.62);
      steuerfuesse.put("1096|2", 45.00);
      steuerfuesse.put("1096|1", 30.00);
      steuerfuesse.put("1096|4", 240.00);
      steuerfuesse.put("1096|8", 284.82);
      steuerfuesse.put("1097|2", 18.00);
      steuerfuesse.put("1097|1", 30.00);
      steuerfuesse.put("1097|4", 230.00);
      steuerfuesse.put("1097|8", 249.32);
      steuerfuesse.put("1098|2", 30.00);
      steuerfuesse.put("1098|1", 32.00);
      steuerfuesse.put("1098|4", 200.00);
      steuerfuesse.put("1098|8", 230.16);
      steuerfuesse.put("1099|2", 34.00);
      steuerfuesse.put("1099|1", 30.00);
      steuerfuesse.put("1099|4", 230.00);
      steuerfuesse.put("1099|8", 263.60);
      steuerfuesse.put("1100|2", 29.00);
      steuerfuesse.put("1100|1", 30.00);
      steuerfuesse.put("1100|4", 205.00);
      steuerfuesse.put("1100|8", 234.02);
      steuerfuesse.put("1111|2", 30.00);
      steuerfuesse.put("1111|1", 24.00);
      steuerfuesse.put("1111|4", 210.00);
      steuerfuesse.put("1111|8", 239.04);
      steuerfuesse.put("1112|4", 180.00);
      steuerfuesse.put("1112|2", 30.00);
      steuerfuesse.put("1112|1", 30.00);
      steuerfuesse.put("1112|8", 210.00);
      steuerfuesse.put("1113|2", 27.00);
      steuerfuesse.put("1113|1", 24.00);
      steuerfuesse.put("1113|4", 240.00);
      steuerfuesse.put("1113|8", 266.77);
      steuerfuesse.put("1114|2", 32.00);
      steuerfuesse.put("1114|1", 32.00);
      steuerfuesse.put("1114|4", 210.00);
      steuerfuesse.put("1114|8", 242.00);
      steuerfuesse.put("1115|4", 225.00);
      steuerfuesse.put("1115|2", 28.00);
      steuerfuesse.put("1115|1", 30.00);
      steuerfuesse.put("1115|8", 253.13);
      steuerfuesse.put("1116|2", 30.00);
      steuerfuesse.put("1116|1", 30.00);
      steuerfuesse.put("1116|4", 240.00);
      steuerfuesse.put("1116|8", 270.00);
      steuerfuesse.put("1117|2", 35.00);
      steuerfuesse.put("1117|1", 32.00);
      steuerfuesse.put("1117|4", 200.00);
      steuerfuesse.put("1117|8", 234.77);
      steuerfuesse.put("1118|2", 30.00);
      steuerfuesse.put("1118|1", 24.00);
      steuerfuesse.put("1118|4", 220.00);
      steuerfuesse.put("1118|8", 249.38);
      steuerfuesse.put("3025|8", 177.52);
      steuerfuesse.put("3025|4", 165.00);
      steuerfuesse.put("3025|2", 11.00);
      steuerfuesse.put("3025|1", 22.00);
      steuerfuesse.put("3026|4", 165.00);
      steuerfuesse.put("3026|2", 25.00);
      steuerfuesse.put("3026|1", 22.00);
      steuerfuesse.put("3026|8", 189.58);
      steuerfuesse.put("3035|8", 102.39);
      steuerfuesse.put("3035|2", 18.00);
      steuerfuesse.put("3035|1", 8.00);
      steuerfuesse.put("3035|4", 87.00);
      steuerfuesse.put("3036|1", 18.00);
      steuerfuesse.put("3036|2", 25.00);
      steuerfuesse.put("3036|4", 207.00);
      steuerfuesse.put("3036|8", 230.66);
      steuerfuesse.put("3037|2", 25.00);
      steuerfuesse.put("3037|1", 18.00);
      steuerfuesse.put("3037|4", 237.00);
      steuerfuesse.put("3037|8", 260.58);
      steuerfuesse.put("3038|1", 18.00);
      steuerfuesse.put("3038|2", 35.00);
      steuerfuesse.put("3038|4", 237.00);
      steuerfuesse.put("3038|8", 268.54);
      steuerfuesse.put("3039|2", 15.00);
      steuerfuesse.put("3039|1", 24.00);
      steuerfuesse.put("3039|4", 220.00);
      steuerfuesse.put("3039|8", 235.94);
      steuerfuesse.put("3040|2", 28.00);
      steuerfuesse.put("3040|1", 18.00);
      steuerfuesse.put("3040|4", 222.00);
      steuerfuesse.put("3040|8", 248.10);
      steuerfuesse.put("3041|1", 18.00);
      steuerfuesse.put("3041|2", 25.00);
      steuerfuesse.put("3041|4", 222.00);
      steuerfuesse.put("3041|8", 245.67);
      steuerfuesse.put("3067|2", 29.00);
      steuerfuesse.put("3067|1", 32.00);
      steuerfuesse.put("3067|4", 220.00);
      steuerfuesse.put("3067|8", 249.38);
    }

    /**
     * Gets its result from one map lookup with no computation, so the returned number is exactly
     * the stored table value, or 0.0 for a pair absent from the table.
     */
    @Override
    public double getSteuerfuss(int gemeindeId, SteuerfussTyp fussType) {

        // Builds the key in the same "number|id" form the puts use, with plain decimal digits and
        // no padding. For gemeindeId 511 and a type whose getId() is 4 the key is "511|4", which
        // maps to 220.00. A null fussType makes the getId() call throw NullPointerException, and a
        // negative or unlisted gemeindeId simply finds no key.
        String key = Integer.toString(gemeindeId) + "|" + Integer.toString(fussType.getId());

        // HashMap.get returns null rather than throwing when the key is absent, and the next line
        // relies on that.
        Double fuss = steuerfuesse.get(key);

        // Unboxes a found value, and a missing key gives 0.0. For example, gemeindeId 600 with
        // type id 4 builds "600|4", finds nothing and returns 0.0.
        return fuss != null ? fuss.doubleValue() : 0.0d;
    }

}
