/*
 * Holds a fixed in-memory table of double values and answers IGemeindeFuss lookups from it. Each
 * value is keyed by a numeric gemeindeId and a SteuerfussTyp id. A static initializer fills one
 * shared HashMap once, when the class is initialized, with string keys made of the decimal id, a
 * vertical bar and the type id. getSteuerfuss builds the same string from its arguments and reads
 * the map. Every stored key ends in "|4", so only a SteuerfussTyp whose getId() returns 4 can ever
 * match an entry; a lookup that finds nothing yields 0 rather than an error.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.data.IGemeindeFuss;

import java.util.HashMap;

/**
 * Instances carry no state of their own. Every instance reads the same static map, so all
 * instances return identical results for the same arguments.
 */
public class GemeindeSteuerFuesseVD implements IGemeindeFuss {

    /**
     * Shared by all instances and keyed by strings such as "2049|4". The volatile modifier applies
     * only to the field that holds the map reference, not to the entries inside the plain HashMap.
     * All entries are put inside the static initializer, which the language runs to completion
     * before the class can be used from any thread. After that point, the shown code only reads
     * from the map.
     */
    private static volatile HashMap<String, Double> steuerfuesse = new HashMap<>();

    static {
         // Keys must be the exact text Integer.toString produces, with no padding or spaces. For
         // example, getSteuerfuss(2049, t) with t.getId() == 4 builds "2049|4" and gets 67.5 from
         // this entry. A key written here as "02049|4" or "2049 | 4" could never be matched by a
         // lookup.
         steuerfuesse.put("2049|4", 67.5);
         steuerfuesse.put("2050|4", 71.0);
         steuerfuesse.put("2051|4", 76.0);
         steuerfuesse.put("2052|4", 70.0);
         steuerfuesse.put("2053|4", 75.0);
         steuerfuesse.put("2054|4", 71.0);
         steuerfuesse.put("2055|4", 78.0);
         steuerfuesse.put("2056|4", 78.5);
         steuerfuesse.put("2057|4", 68.0);
         steuerfuesse.put("2058|4", 78.5);
         steuerfuesse.put("2059|4", 76.0);
         steuerfuesse.put("2060|4", 67.5);
         steuerfuesse.put("2061|4", 68.0);
         steuerfuesse.put("2062|4", 69.0);
         steuerfuesse.put("2063|4", 68.5);
         steuerfuesse.put("2064|4", 76.0);
         steuerfuesse.put("2065|4", 68.0);
         steuerfuesse.put("2066|4", 69.0);
         steuerfuesse.put("2067|4", 77.0);
         steuerfuesse.put("2068|4", 68.0);
         steuerfuesse.put("2069|4", 62.0);
         steuerfuesse.put("2070|4", 64.0);
         steuerfuesse.put("2071|4", 71.5);
         steuerfuesse.put("2072|4", 81.0);
         steuerfuesse.put("2073|4", 79.0);
         steuerfuesse.put("2074|4", 74.0);
         steuerfuesse.put("2075|4", 78.0);
         // The ids are not contiguous. 2076 has no entry, so a lookup for 2076 with type 4 falls
         // through to the 0 result. The same holds for every other gap, such as 2083, 2084 and
         // 2086.
         steuerfuesse.put("2077|4", 68.5);
         steuerfuesse.put("2078|4", 69.0);
         steuerfuesse.put("2079|4", 81.0);
         steuerfuesse.put("2080|4", 80.0);
         steuerfuesse.put("2081|4", 68.0);
         steuerfuesse.put("2082|4", 67.0);
         steuerfuesse.put("2085|4", 59.0);
         steuerfuesse.put("2087|4", 64.0);
         steuerfuesse.put("2093|4", 70.0);
         steuerfuesse.put("2094|4", 80.0);
         steuerfuesse.put("2095|4", 69.0);
         steuerfuesse.put("2096|4", 77.0);
         steuerfuesse.put("2097|4", 77.0);
         steuerfuesse.put("2098|4", 74.0);
         // Values are not limited to whole or half steps: 69.3 here and 75.6 further down are
         // stored as the double literals written.
         steuerfuesse.put("2099|4", 69.3);
         steuerfuesse.put("2100|4", 74.0);
         steuerfuesse.put("2101|4", 77.0);
         steuerfuesse.put("2102|4", 71.0);
         steuerfuesse.put("2103|4", 79.0);
         // Values vary widely between neighbouring ids, as with 46.0 here between 79.0 and 76.0.
         // No value can be inferred from nearby keys; only an exact key match returns a value.
         steuerfuesse.put("2104|4", 46.0);
         steuerfuesse.put("2105|4", 76.0);
         steuerfuesse.put("2106|4", 74.0);
         steuerfuesse.put("2107|4", 70.0);
         steuerfuesse.put("2108|4", 76.0);
         steuerfuesse.put("2109|4", 68.0);
         steuerfuesse.put("2110|4", 74.0);
         steuerfuesse.put("2111|4", 61.0);
         steuerfuesse.put("2112|4", 81.0);
         steuerfuesse.put("2113|4", 76.0);
         steuerfuesse.put("2114|4", 64.0);
         steuerfuesse.put("2115|4", 73.0);
         steuerfuesse.put("2116|4", 75.0);
         steuerfuesse.put("2117|4", 74.0);
         steuerfuesse.put("2118|4", 71.0);
         steuerfuesse.put("2119|4", 66.0);
         steuerfuesse.put("2120|4", 66.0);
         steuerfuesse.put("2121|4", 68.5);
         steuerfuesse.put("2122|4", 76.0);
         steuerfuesse.put("2123|4", 70.0);
         steuerfuesse.put("2124|4", 67.0);
         steuerfuesse.put("2125|4", 70.0);
         steuerfuesse.put("2126|4", 79.0);
         steuerfuesse.put("2127|4", 66.0);
         steuerfuesse.put("2128|4", 69.0);
         steuerfuesse.put("2129|4", 73.0);
         steuerfuesse.put("2130|4", 70.0);
         steuerfuesse.put("2132|4", 74.0);
         steuerfuesse.put("2134|4", 73.0);
         steuerfuesse.put("2135|4", 73.0);
         steuerfuesse.put("2136|4", 75.0);
         steuerfuesse.put("2137|4", 76.0);
         steuerfuesse.put("2138|4", 77.0);
         steuerfuesse.put("2141|4", 71.0);
         steuerfuesse.put("2143|4", 71.0);
         steuerfuesse.put("2144|4", 77.5);
         steuerfuesse.put("2145|4", 78.0);
         steuerfuesse.put("2146|4", 74.0);
         steuerfuesse.put("2147|4", 71.0);
         steuerfuesse.put("2148|4", 73.0);
         steuerfuesse.put("2149|4", 75.0);
         steuerfuesse.put("2151|4", 73.0);
         steuerfuesse.put("2153|4", 75.0);
         steuerfuesse.put("2154|4", 55.0);
         steuerfuesse.put("2155|4", 70.0);
         steuerfuesse.put("2156|4", 63.0);
         steuerfuesse.put("2157|4", 75.0);
         steuerfuesse.put("2158|4", 71.0);
         steuerfuesse.put("2159|4", 69.0);
         steuerfuesse.put("2160|4", 69.0);
         steuerfuesse.put("2162|4", 66.0);
         steuerfuesse.put("2163|4", 68.0);
         steuerfuesse.put("2164|4", 69.0);
         steuerfuesse.put("2165|4", 70.0);
         steuerfuesse.put("2166|4", 78.5);
         steuerfuesse.put("2167|4", 76.0);
         steuerfuesse.put("2168|4", 65.0);
         steuerfuesse.put("2169|4", 81.0);
         steuerfuesse.put("2171|4", 70.0);
         steuerfuesse.put("2173|4", 73.0);
         steuerfuesse.put("2174|4", 69.5);
         steuerfuesse.put("2175|4", 74.5);
         steuerfuesse.put("2176|4", 65.0);
         steuerfuesse.put("2177|4", 66.0);
         steuerfuesse.put("2178|4", 53.0);
         steuerfuesse.put("2179|4", 79.0);
         steuerfuesse.put("2180|4", 75.0);
         steuerfuesse.put("2181|4", 61.5);
         steuerfuesse.put("2182|4", 73.5);
         steuerfuesse.put("2183|4", 61.0);
         steuerfuesse.put("2184|4", 78.5);
         steuerfuesse.put("2185|4", 70.0);
         steuerfuesse.put("2186|4", 64.0);
         steuerfuesse.put("2189|4", 68.0);
         steuerfuesse.put("2191|4", 55.5);
         steuerfuesse.put("2192|4", 70.0);
         steuerfuesse.put("2194|4", 63.5);
         steuerfuesse.put("2195|4", 67.0);
         steuerfuesse.put("2196|4", 69.0);
         steuerfuesse.put("2198|4", 62.0);
         steuerfuesse.put("2199|4", 66.0);
         steuerfuesse.put("2200|4", 53.0);
         steuerfuesse.put("2201|4", 62.0);
         steuerfuesse.put("2202|4", 78.0);
         steuerfuesse.put("2203|4", 79.0);
         steuerfuesse.put("2204|4", 62.0);
         steuerfuesse.put("2205|4", 75.0);
         steuerfuesse.put("2207|4", 68.0);
         steuerfuesse.put("2208|4", 62.0);
         steuerfuesse.put("2209|4", 62.0);
         steuerfuesse.put("2210|4", 68.0);
         steuerfuesse.put("2211|4", 62.0);
         steuerfuesse.put("2212|4", 61.0);
         steuerfuesse.put("2213|4", 74.5);
         steuerfuesse.put("2214|4", 55.0);
         steuerfuesse.put("2215|4", 61.0);
         steuerfuesse.put("2216|4", 66.0);
         steuerfuesse.put("2218|4", 68.5);
         steuerfuesse.put("2219|4", 64.0);
         steuerfuesse.put("2220|4", 76.0);
         steuerfuesse.put("2221|4", 56.0);
         steuerfuesse.put("2222|4", 55.0);
         steuerfuesse.put("2224|4", 55.0);
         steuerfuesse.put("2225|4", 65.0);
         // 39.0 is the smallest value in the table, and 84.0 (for 2361 and 2378) is the largest.
         // Any nonzero result therefore falls between those bounds. Since no entry stores 0, a
         // result of 0 can only mean the key was absent.
         steuerfuesse.put("2226|4", 39.0);
         steuerfuesse.put("2227|4", 59.0);
         steuerfuesse.put("2228|4", 76.0);
         steuerfuesse.put("2229|4", 55.0);
         steuerfuesse.put("2230|4", 76.0);
         steuerfuesse.put("2231|4", 73.0);
         steuerfuesse.put("2232|4", 79.0);
         steuerfuesse.put("2233|4", 78.0);
         steuerfuesse.put("2234|4", 80.0);
         steuerfuesse.put("2236|4", 73.0);
         steuerfuesse.put("2237|4", 75.0);
         steuerfuesse.put("2238|4", 72.0);
         steuerfuesse.put("2239|4", 77.0);
         steuerfuesse.put("2240|4", 72.0);
         steuerfuesse.put("2242|4", 80.0);
         steuerfuesse.put("2243|4", 75.0);
         steuerfuesse.put("2244|4", 75.0);
         steuerfuesse.put("2245|4", 75.0);
         steuerfuesse.put("2246|4", 66.0);
         steuerfuesse.put("2249|4", 75.0);
         steuerfuesse.put("2251|4", 78.0);
         steuerfuesse.put("2254|4", 74.0);
         steuerfuesse.put("2255|4", 60.0);
         steuerfuesse.put("2257|4", 74.0);
         steuerfuesse.put("2258|4", 72.0);
         steuerfuesse.put("2259|4", 75.6);
         steuerfuesse.put("2261|4", 76.0);
         steuerfuesse.put("2263|4", 79.0);
         steuerfuesse.put("2264|4", 70.0);
         steuerfuesse.put("2265|4", 64.0);
         steuerfuesse.put("2266|4", 71.0);
         steuerfuesse.put("2267|4", 67.0);
         steuerfuesse.put("2268|4", 70.0);
         steuerfuesse.put("2269|4", 55.0);
         steuerfuesse.put("2270|4", 59.0);
         steuerfuesse.put("2271|4", 61.0);
         steuerfuesse.put("2272|4", 52.0);
         steuerfuesse.put("2273|4", 41.0);
         steuerfuesse.put("2274|4", 57.0);
         steuerfuesse.put("2275|4", 53.0);
         steuerfuesse.put("2276|4", 53.0);
         steuerfuesse.put("2277|4", 64.0);
         steuerfuesse.put("2278|4", 66.0);
         steuerfuesse.put("2279|4", 61.0);
         steuerfuesse.put("2280|4", 57.0);
         steuerfuesse.put("2281|4", 55.0);
         steuerfuesse.put("2282|4", 57.0);
         steuerfuesse.put("2283|4", 61.0);
         steuerfuesse.put("2284|4", 62.5);
         steuerfuesse.put("2285|4", 62.0);
         steuerfuesse.put("2286|4", 49.0);
         steuerfuesse.put("2287|4", 61.0);
         steuerfuesse.put("2288|4", 56.0);
         steuerfuesse.put("2289|4", 65.0);
         steuerfuesse.put("2290|4", 66.0);
         steuerfuesse.put("2291|4", 56.0);
         steuerfuesse.put("2292|4", 61.0);
         steuerfuesse.put("2293|4", 57.0);
         steuerfuesse.put("2294|4", 75.0);
         steuerfuesse.put("2295|4", 68.0);
         steuerfuesse.put("2296|4", 81.0);
         steuerfuesse.put("2297|4", 76.0);
         steuerfuesse.put("2298|4", 73.0);
         steuerfuesse.put("2299|4", 66.0);
         steuerfuesse.put("2300|4", 78.0);
         steuerfuesse.put("2301|4", 73.0);
         steuerfuesse.put("2302|4", 69.0);
         steuerfuesse.put("2303|4", 72.0);
         steuerfuesse.put("2304|4", 72.0);
         steuerfuesse.put("2305|4", 80.0);
         steuerfuesse.put("2306|4", 76.0);
         steuerfuesse.put("2307|4", 74.0);
         steuerfuesse.put("2308|4", 79.0);
         steuerfuesse.put("2309|4", 80.0);
         steuerfuesse.put("2310|4", 72.0);
         steuerfuesse.put("2311|4", 74.0);
         steuerfuesse.put("2312|4", 83.0);
         steuerfuesse.put("2313|4", 81.0);
         steuerfuesse.put("2314|4", 78.0);
         steuerfuesse.put("2315|4", 76.0);
         steuerfuesse.put("2316|4", 78.0);
         steuerfuesse.put("2317|4", 65.0);
         steuerfuesse.put("2318|4", 74.0);
         steuerfuesse.put("2319|4", 81.0);
         steuerfuesse.put("2320|4", 77.0);
         steuerfuesse.put("2322|4", 76.0);
         steuerfuesse.put("2325|4", 77.0);
         steuerfuesse.put("2328|4", 72.0);
         steuerfuesse.put("2329|4", 76.0);
         steuerfuesse.put("2330|4", 76.0);
         steuerfuesse.put("2331|4", 76.0);
         steuerfuesse.put("2332|4", 77.0);
         steuerfuesse.put("2333|4", 69.0);
         steuerfuesse.put("2338|4", 77.5);
         steuerfuesse.put("2339|4", 69.0);
         steuerfuesse.put("2343|4", 78.0);
         steuerfuesse.put("2344|4", 73.0);
         steuerfuesse.put("2345|4", 77.0);
         steuerfuesse.put("2346|4", 70.0);
         steuerfuesse.put("2349|4", 72.0);
         steuerfuesse.put("2350|4", 79.5);
         steuerfuesse.put("2352|4", 67.0);
         steuerfuesse.put("2354|4", 72.0);
         steuerfuesse.put("2355|4", 75.0);
         steuerfuesse.put("2360|4", 80.0);
         steuerfuesse.put("2361|4", 84.0);
         steuerfuesse.put("2363|4", 79.0);
         steuerfuesse.put("2364|4", 83.0);
         steuerfuesse.put("2365|4", 81.0);
         steuerfuesse.put("2366|4", 69.0);
         steuerfuesse.put("2367|4", 62.0);
         steuerfuesse.put("2368|4", 65.5);
         steuerfuesse.put("2369|4", 71.0);
         steuerfuesse.put("2370|4", 80.0);
         steuerfuesse.put("2371|4", 49.0);
         steuerfuesse.put("2372|4", 68.0);
         steuerfuesse.put("2373|4", 66.0);
         steuerfuesse.put("2374|4", 60.0);
         steuerfuesse.put("2375|4", 64.0);
         steuerfuesse.put("2376|4", 60.0);
         steuerfuesse.put("2377|4", 59.5);
         steuerfuesse.put("2378|4", 84.0);
         steuerfuesse.put("2379|4", 70.0);
         steuerfuesse.put("2380|4", 76.0);
         steuerfuesse.put("2381|4", 60.0);
         steuerfuesse.put("2382|4", 65.0);
         steuerfuesse.put("2383|4", 70.0);
         steuerfuesse.put("2384|4", 68.0);
         steuerfuesse.put("2385|4", 64.0);
         steuerfuesse.put("2386|4", 66.0);
         steuerfuesse.put("2387|4", 71.0);
         steuerfuesse.put("2388|4", 65.0);
         steuerfuesse.put("2389|4", 67.0);
         steuerfuesse.put("2390|4", 64.0);
         steuerfuesse.put("2391|4", 73.0);
         steuerfuesse.put("2392|4", 69.0);
         steuerfuesse.put("2394|4", 76.0);
         steuerfuesse.put("2395|4", 74.0);
         steuerfuesse.put("2396|4", 66.0);
         steuerfuesse.put("2397|4", 71.0);
         steuerfuesse.put("2399|4", 78.0);
         steuerfuesse.put("2400|4", 79.0);
         steuerfuesse.put("2401|4", 70.0);
         steuerfuesse.put("2402|4", 79.0);
         steuerfuesse.put("2403|4", 79.0);
         steuerfuesse.put("2404|4", 81.0);
         steuerfuesse.put("2405|4", 73.0);
         steuerfuesse.put("2406|4", 75.0);
         steuerfuesse.put("2407|4", 75.0);
         steuerfuesse.put("2411|4", 74.0);
         steuerfuesse.put("2413|4", 81.0);
         steuerfuesse.put("2414|4", 61.0);
         steuerfuesse.put("2415|4", 81.0);
         steuerfuesse.put("2416|4", 74.0);
         steuerfuesse.put("2417|4", 79.0);
         steuerfuesse.put("2418|4", 71.0);
         steuerfuesse.put("2420|4", 73.0);
         steuerfuesse.put("2421|4", 70.0);
         steuerfuesse.put("2422|4", 66.0);
         steuerfuesse.put("2423|4", 77.0);
         steuerfuesse.put("2424|4", 78.0);
         steuerfuesse.put("2425|4", 72.0);
         steuerfuesse.put("2426|4", 79.0);
         steuerfuesse.put("2427|4", 60.0);
         steuerfuesse.put("2429|4", 70.0);
         steuerfuesse.put("2430|4", 76.5);
         steuerfuesse.put("2431|4", 73.0);
         // After 2431 the ids jump to 2998, and later to 3348 and 3372, so the table does not
         // cover one continuous range. An id between 2432 and 2997 has no entry and yields 0.
         steuerfuesse.put("2998|4", 79.0);
         steuerfuesse.put("2999|4", 70.0);
         steuerfuesse.put("3000|4", 70.0);
         steuerfuesse.put("3001|4", 70.0);
         steuerfuesse.put("3348|4", 61.0);
         steuerfuesse.put("3372|4", 76.0);
         // Each put replaces any earlier value stored under the same key, so if an id appeared
         // twice in this block the later line would win. As written, each key occurs once.
         steuerfuesse.put("3373|4", 65.0);
    }


    /***
     * @return 0 wenn der Wert nicht gefunden wurde, sonst der Wert
     */
    @Override
    public double getSteuerfuss(int gemeindeId, SteuerfussTyp fussType) {
        // Builds the lookup key in the same shape the static block uses. fussType must not be
        // null, because getId() is called on it directly and a null would throw
        // NullPointerException here. A negative gemeindeId yields a key such as "-5|4", which the
        // table never contains, so the method returns 0.
        String key = Integer.toString(gemeindeId) + "|" + Integer.toString(fussType.getId());
        // HashMap.get returns null for an absent key rather than throwing, and that null is how a
        // missing id and type combination is detected.
        Double fuss = steuerfuesse.get(key);
        // The null check must come before unboxing. The conditional mixes a Double with the int
        // literal 0, so Java unboxes fuss to double, and unboxing a null would throw
        // NullPointerException. For example, gemeindeId 2076 with type id 4 gets null from get and
        // returns 0.0, while 2226 with type id 4 returns 39.0.
        return (fuss != null) ? fuss : 0;
    }
}
