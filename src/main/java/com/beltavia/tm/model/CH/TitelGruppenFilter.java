package com.beltavia.tm.model.CH;

/**
 * Country filter for Kursliste searches.
 */
public enum TitelGruppenFilter {
    Alle, NurUS, NurCH, NurAuslaendisische
}
