package com.beltavia.tm.model.CH;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * A currency of the Kursliste: ISO 4217 code, name, country, rate for a quantity of units and the
 * year-end price of one unit.
 */
public class Waehrung {

    private final String code;
    private final String name;
    private final String land;
    private final double kurs;
    private final int pro;
    private final double yearEndRate;

    public Waehrung(String code, String name, String land, double kurs, int pro, double yearEndRate) {
        this.code = code;
        this.name = name;
        this.land = land;
        this.kurs = kurs;
        this.pro = pro;
        this.yearEndRate = yearEndRate;
    }

    /**
     * The local currency, Swiss franc: one unit is worth one unit.
     */
    public static Waehrung prepareLocal() {
        return new Waehrung("CHF", "Schweizer Franken", "CH", 1, 1, 1);
    }

    public static List<Waehrung> getSortedArray(Map<String, Waehrung> currencies) {
        return getSortedArray(currencies, false);
    }

    /**
     * Returns the currencies sorted by code; with clone the entries are copies.
     */
    public static List<Waehrung> getSortedArray(Map<String, Waehrung> currencies, boolean clone) {
        List<Waehrung> result = new ArrayList<Waehrung>(currencies.size());
        for (Waehrung w : currencies.values()) {
            result.add(clone ? new Waehrung(w.code, w.name, w.land, w.kurs, w.pro, w.yearEndRate) : w);
        }
        Collections.sort(result, Comparator.comparing(Waehrung::getCode,
                Comparator.nullsFirst(Comparator.<String>naturalOrder())));
        return result;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getPro() {
        return pro;
    }

    /**
     * The average rate of the year, per {@link #getPro()} units.
     */
    public double getKurs() {
        return kurs;
    }

    public double getYearEndRate() {
        return yearEndRate;
    }

    @Override
    public String toString() {
        return code + " " + name;
    }
}
