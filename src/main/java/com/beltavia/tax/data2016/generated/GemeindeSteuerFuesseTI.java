/*
 * Serves fixed Steuerfuss values for a set of Gemeinde numbers through the IGemeindeFuss lookup. A
 * static initializer fills a shared map, keyed by "Gemeinde number|SteuerfussTyp id", once at
 * class initialization, and getSteuerfuss only reads it. Every stored entry uses type id 4, so a
 * request for any other SteuerfussTyp returns the 0.0 fallback for every Gemeinde number.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.data.IGemeindeFuss;

import java.util.HashMap;

/**
 * Instances hold no state of their own, and all of them share the static table below.
 */
public class GemeindeSteuerFuesseTI implements IGemeindeFuss  {

    /**
     * Maps "Gemeinde number|SteuerfussTyp id" to the Steuerfuss. Only the static block fills it,
     * and the JVM runs that block once before any method of the class can use the map.
     */
    private static volatile HashMap<String, Double> steuerfuesse = new HashMap<>();

    static {
        // Gemeinde numbers are listed in ascending order with gaps, and only numbers that appear
        // here produce a nonzero result. Each key must be unique, because put on an existing key
        // replaces the earlier value without warning.
        steuerfuesse.put("1811|4", 91.0);
        steuerfuesse.put("1812|4", 95.0);
        steuerfuesse.put("1813|4", 92.0);
        steuerfuesse.put("1814|4", 85.0);
        steuerfuesse.put("1815|4", 90.0);
        steuerfuesse.put("1816|4", 100.0);
        steuerfuesse.put("1817|4", 100.0);
        steuerfuesse.put("1818|4", 100.0);
        steuerfuesse.put("1819|4", 92.0);
        steuerfuesse.put("1820|4", 90.0);
        steuerfuesse.put("1822|4", 100.0);
        steuerfuesse.put("1823|4", 87.0);
        steuerfuesse.put("1824|4", 85.0);
        steuerfuesse.put("1825|4", 100.0);
        steuerfuesse.put("1827|4", 65.0);
        steuerfuesse.put("1828|4", 95.0);
        steuerfuesse.put("1829|4", 90.0);
        steuerfuesse.put("1831|4", 90.0);
        steuerfuesse.put("1839|4", 95.0);
        steuerfuesse.put("1847|4", 90.0);
        steuerfuesse.put("1849|4", 60.0);
        steuerfuesse.put("1850|4", 98.0);
        steuerfuesse.put("1857|4", 65.0);
        steuerfuesse.put("1858|4", 100.0);
        steuerfuesse.put("1859|4", 100.0);
        steuerfuesse.put("1862|4", 90.0);
        steuerfuesse.put("1863|4", 95.0);
        steuerfuesse.put("1864|4", 90.0);
        steuerfuesse.put("1865|4", 95.0);
        steuerfuesse.put("1867|4", 100.0);
        steuerfuesse.put("1868|4", 70.0);
        steuerfuesse.put("1870|4", 100.0);
        steuerfuesse.put("1871|4", 80.0);
        steuerfuesse.put("1872|4", 80.0);
        steuerfuesse.put("1874|4", 95.0);
        steuerfuesse.put("1876|4", 100.0);
        steuerfuesse.put("1877|4", 90.0);
        steuerfuesse.put("1878|4", 100.0);
        steuerfuesse.put("1881|4", 82.0);
        steuerfuesse.put("1882|4", 100.0);
        steuerfuesse.put("1885|4", 100.0);
        steuerfuesse.put("1886|4", 90.0);
        steuerfuesse.put("1887|4", 90.0);
        steuerfuesse.put("1888|4", 85.0);
        steuerfuesse.put("1889|4", 100.0);
        steuerfuesse.put("1890|4", 78.0);
        steuerfuesse.put("1891|4", 100.0);
        steuerfuesse.put("1892|4", 85.0);
        steuerfuesse.put("1893|4", 65.0);
        steuerfuesse.put("1896|4", 75.0);
        steuerfuesse.put("1899|4", 100.0);
        steuerfuesse.put("1901|4", 90.0);
        steuerfuesse.put("1902|4", 78.0);
        steuerfuesse.put("1905|4", 100.0);
        steuerfuesse.put("1906|4", 100.0);
        steuerfuesse.put("1907|4", 100.0);
        steuerfuesse.put("1908|4", 82.0);
        steuerfuesse.put("1910|4", 95.0);
        steuerfuesse.put("1911|4", 95.0);
        steuerfuesse.put("1913|4", 100.0);
        steuerfuesse.put("1915|4", 85.0);
        steuerfuesse.put("1916|4", 100.0);
        steuerfuesse.put("1918|4", 59.0);
        steuerfuesse.put("1920|4", 67.0);
        steuerfuesse.put("1925|4", 90.0);
        steuerfuesse.put("1926|4", 95.0);
        steuerfuesse.put("1927|4", 58.0);
        steuerfuesse.put("1930|4", 83.0);
        steuerfuesse.put("1934|4", 85.0);
        steuerfuesse.put("1938|4", 75.0);
        steuerfuesse.put("1940|4", 80.0);
        steuerfuesse.put("1942|4", 65.0);
        steuerfuesse.put("1943|4", 90.0);
        steuerfuesse.put("1948|4", 75.0);
        steuerfuesse.put("1949|4", 80.0);
        steuerfuesse.put("1951|4", 90.0);
        steuerfuesse.put("1953|4", 80.0);
        steuerfuesse.put("1954|4", 75.0);
        steuerfuesse.put("1955|4", 65.0);
        steuerfuesse.put("1956|4", 85.0);
        steuerfuesse.put("1957|4", 80.0);
        steuerfuesse.put("1958|4", 85.0);
        steuerfuesse.put("1959|4", 75.0);
        steuerfuesse.put("1960|4", 60.0);
        steuerfuesse.put("1961|4", 100.0);
        steuerfuesse.put("1963|4", 75.0);
        steuerfuesse.put("1964|4", 80.0);
        steuerfuesse.put("1966|4", 75.0);
        steuerfuesse.put("1967|4", 90.0);
        steuerfuesse.put("1968|4", 100.0);
        steuerfuesse.put("1969|4", 75.0);
        steuerfuesse.put("1971|4", 60.0);
        steuerfuesse.put("1973|4", 80.0);
        steuerfuesse.put("1974|4", 90.0);
        steuerfuesse.put("1975|4", 58.0);
        steuerfuesse.put("1977|4", 95.0);
        steuerfuesse.put("1978|4", 90.0);
        steuerfuesse.put("1979|4", 80.0);
        steuerfuesse.put("1980|4", 75.0);
        steuerfuesse.put("1981|4", 90.0);
        steuerfuesse.put("1984|4", 64.0);
        steuerfuesse.put("1985|4", 95.0);
        steuerfuesse.put("1986|4", 85.0);
        steuerfuesse.put("1988|4", 80.0);
        steuerfuesse.put("1989|4", 70.0);
        steuerfuesse.put("1991|4", 70.0);
        steuerfuesse.put("1995|4", 88.0);
        steuerfuesse.put("2002|4", 80.0);
        steuerfuesse.put("2003|4", 87.0);
        steuerfuesse.put("2004|4", 80.0);
        steuerfuesse.put("2007|4", 75.0);
        steuerfuesse.put("2010|4", 92.0);
        steuerfuesse.put("2011|4", 95.0);
        steuerfuesse.put("2013|4", 75.0);
        steuerfuesse.put("2015|4", 85.0);
        steuerfuesse.put("2018|4", 65.0);
        steuerfuesse.put("2020|4", 90.0);
        steuerfuesse.put("2021|4", 95.0);
        steuerfuesse.put("2022|4", 100.0);
        steuerfuesse.put("2023|4", 97.0);
        steuerfuesse.put("2024|4", 100.0);
        steuerfuesse.put("2025|4", 95.0);
        steuerfuesse.put("2026|4", 100.0);
        steuerfuesse.put("2028|4", 95.0);
        steuerfuesse.put("2030|4", 100.0);
        steuerfuesse.put("2033|4", 100.0);
        steuerfuesse.put("2035|4", 100.0);
        steuerfuesse.put("2036|4", 90.0);
        steuerfuesse.put("2041|4", 65.0);
        steuerfuesse.put("2043|4", 95.0);
        steuerfuesse.put("3042|4", 95.0);
        steuerfuesse.put("3043|4", 65.0);
        steuerfuesse.put("3044|4", 90.0);
        steuerfuesse.put("3118|4", 95.0);
        // A Gemeinde number added after this entry must be paired with an id that getSteuerfuss
        // will actually be asked for. The lookup matches the full key text, not the number alone.
        steuerfuesse.put("3274|4", 92.0);
    }

    /**
     * Performs a single map read, so the result is either the stored value unchanged or 0.0.
     */
    @Override
    public double getSteuerfuss(int gemeindeId, SteuerfussTyp fussType) {

        // Forms the key the same way the puts above do. gemeindeId 1816 with a type whose getId()
        // is 4 gives "1816|4" and returns 100.0, while the same Gemeinde with id 2 gives "1816|2",
        // which is absent. Passing null as fussType throws NullPointerException at getId().
        String key = Integer.toString(gemeindeId) + "|" + Integer.toString(fussType.getId());

        // A missing key yields null here instead of an exception.
        Double fuss = steuerfuesse.get(key);

        // Returns 0.0 for absent keys. An unlisted Gemeinde such as 1821, skipped between 1820 and
        // 1822, and an unsupported type therefore both look like a zero Steuerfuss to the caller.
        return fuss != null ? fuss.doubleValue() : 0.0d;
    }
}
