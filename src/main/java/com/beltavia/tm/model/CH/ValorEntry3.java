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
    private final int emissionsjahr;
    private final String isocode;
    private final String kategorie;
    private final String isin;
    private final String land;
    private final String instrumentType;
    private final Date datumKotiertAb;
    private final int quotationType;
    private final double emissionspreis;
    private final double rueckzahlungspreis;

    /** The kind of security, after the first three letters of its category (e.g. Aktien, Obligationen). */
    public enum Type {
        Akt, Anl, Opt, Obl, Other
    }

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
        this.emissionsjahr = emissionsjahr;
        this.isocode = isocode;
        this.kategorie = kategorie;
        this.isin = isin;
        this.land = land;
        this.instrumentType = instrumentType;
        this.datumKotiertAb = datumKotiertAb;
        this.quotationType = quotationType;
        this.emissionspreis = emissionspreis;
        this.rueckzahlungspreis = rueckzahlungspreis;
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

    public int getEmissionsjahr() {
        return emissionsjahr;
    }

    public String getIsocode() {
        return isocode;
    }

    public String getIsin() {
        return isin;
    }

    public String getInstrumentType() {
        return instrumentType;
    }

    public Date getDatumKotiertAb() {
        return datumKotiertAb;
    }

    public int getQuotationType() {
        return quotationType;
    }

    public double getEmissionspreis() {
        return emissionspreis;
    }

    public double getRueckzahlungspreis() {
        return rueckzahlungspreis;
    }

    /** The term, from the year of issue to the year of repayment ("2010-2020"), "" without a repayment date. */
    public String getLaufzeit() {
        if (rueckzahlungsdatum == null) {
            return "";
        }
        java.util.Calendar repayment = java.util.Calendar.getInstance();
        repayment.setTime(rueckzahlungsdatum);
        return (emissionsjahr > 0 ? emissionsjahr + "-" : "") + repayment.get(java.util.Calendar.YEAR);
    }

    public Type getType() {
        for (Type type : Type.values()) {
            if (kategorie != null && kategorie.startsWith(type.name())) {
                return type;
            }
        }
        return Type.Other;
    }

    /** Whether the security is quoted in Swiss francs. */
    public boolean isCodeISO_CHF() {
        return "CHF".equals(isocode);
    }

    /** Whether its income bears the Swiss withholding tax: a security of a Swiss issuer. */
    public boolean isMitVerrechnungSteuerAbzug() {
        return "CH".equals(land);
    }
}
