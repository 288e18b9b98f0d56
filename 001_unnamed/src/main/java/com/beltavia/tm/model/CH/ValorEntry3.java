package com.beltavia.tm.model.CH;

import java.util.Date;

/**
 * A security (valor) row of the Kursliste.
 */
public class ValorEntry3 {

    private final int valornummer;
    private final String waehrungscode;
    private final double nominalwert;
    private final double zins;
    private final Date rueckzahlungsdatum;
    private final double steuerwert;
    private final String kategorie;
    private final String land;

    /**
     * Arguments in the order of the Kursliste query: valor number, currency code, nominal value,
     * interest, repayment date, tax value, (unused), issue year, ISO code, category, ISIN, country,
     * instrument type, listed-from date, quotation type, issue price, repayment price.
     */
    public ValorEntry3(int valornummer, String waehrungscode, double nominalwert, double zins,
            Date rueckzahlungsdatum, double steuerwert, int unused, int emissionsjahr, String isocode,
            String kategorie, String isin, String land, String instrumentType, Date datumKotiertAb,
            int quotationType, double emissionspreis, double rueckzahlungspreis) {
        this.valornummer = valornummer;
        this.waehrungscode = waehrungscode;
        this.nominalwert = nominalwert;
        this.zins = zins;
        this.rueckzahlungsdatum = rueckzahlungsdatum;
        this.steuerwert = steuerwert;
        this.kategorie = kategorie;
        this.land = land;
    }

    public int getValornummer() {
        return valornummer;
    }

    public String getWaehrungscode() {
        return waehrungscode;
    }

    public double getNominalwert() {
        return nominalwert;
    }

    public double getZins() {
        return zins;
    }

    public Date getRueckzahlungsdatum() {
        return rueckzahlungsdatum;
    }

    public double getSteuerwert() {
        return steuerwert;
    }

    public String getKategorie() {
        return kategorie;
    }

    public String getCountry() {
        return land;
    }
}
