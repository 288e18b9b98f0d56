/*
 * Declares lookups over one year's price list: titles filtered by instrument types and a country
 * filter, the valors under a title, one valor by number, its distributions, and the currencies.
 */
package com.beltavia.tm.model.CH;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Read access to the Swiss securities price list (Kursliste) of one tax year.
 */
public interface ICHKursliste3 {

    int getTaxYear();

    /**
     * The three overloads take the instrument types as a list, an array or a set.
     */
    List<TitelEntry> getTitelList(String title, List<String> instrumentTypes, TitelGruppenFilter requiredLand);

    List<TitelEntry> getTitelList(String title, String[] instrumentTypes, TitelGruppenFilter requiredLand);

    List<TitelEntry> getTitelList(String title, Set<String> instrumentTypes, TitelGruppenFilter requiredLand);

    List<ValorEntry3> getValoren(int titelEntryId, List<String> instrumentTypes, TitelGruppenFilter requiredLand);

    List<ValorEntry3> getValoren(int titelEntryId, String[] instrumentTypes, TitelGruppenFilter requiredLand);

    List<ValorEntry3> getValoren(int titelEntryId, Set<String> instrumentTypes, TitelGruppenFilter requiredLand);

    /**
     * Takes the valor number as a string, yet returns a list.
     */
    List<ValorEntry3> getOneValor(String valorNumber);

    /**
     * Here the valor number is an int, unlike in getOneValor.
     */
    List<AusschuettungEntry> getAusschuettung(int valorNumber);

    Waehrung getWaehrung(String code);

    List<Waehrung> getWaehrungSortedList();

    Date getKLTimeStamp();

    void dispose();
}
