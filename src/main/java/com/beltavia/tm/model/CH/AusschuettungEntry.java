package com.beltavia.tm.model.CH;

/**
 * A distribution (payout) row of the Kursliste; remarks of further rows are appended.
 */
public class AusschuettungEntry {

    private final int id;
    private final String exDatum;
    private String bemerkung;
    private final int valornummer;
    private final String zahlbarBis;
    private final String coupon;
    private final double betragChf;
    private final double steuerbetrag;
    private final double betragFrw;
    private final String abkuerzung;
    private final double zinssatz21;
    private final String zinsDat21;
    private final boolean withHoldingTax;
    private final boolean paymentAscertained;
    private final boolean taxEvent;
    private final boolean capitalGain;
    private final boolean gratis;

    /**
     * Arguments in the order of the Kursliste query: id, ex date, remark, valor number, payable
     * until, coupon, gross amount CHF, tax amount, amount in foreign currency, code, interest rate 21,
     * interest date 21, withholding tax, payment ascertained, tax event, capital gain, gratis.
     */
    public AusschuettungEntry(int id, String exDatum, String bemerkung, int valornummer,
            String zahlbarBis, String coupon, double betragChf, double steuerbetrag, double betragFrw,
            String abkuerzung, double zinssatz21, String zinsDat21, boolean withHoldingTax,
            boolean paymentAscertained, boolean taxEvent, boolean capitalGain, boolean gratis) {
        this.id = id;
        this.exDatum = exDatum;
        this.bemerkung = bemerkung;
        this.valornummer = valornummer;
        this.zahlbarBis = zahlbarBis;
        this.coupon = coupon;
        this.betragChf = betragChf;
        this.steuerbetrag = steuerbetrag;
        this.betragFrw = betragFrw;
        this.abkuerzung = abkuerzung;
        this.zinssatz21 = zinssatz21;
        this.zinsDat21 = zinsDat21;
        this.withHoldingTax = withHoldingTax;
        this.paymentAscertained = paymentAscertained;
        this.taxEvent = taxEvent;
        this.capitalGain = capitalGain;
        this.gratis = gratis;
    }

    public int getid() {
        return id;
    }

    /**
     * Appends a further remark on a new line; null remarks are ignored.
     */
    public void addComment(String comment) {
        if (comment != null) {
            bemerkung = (bemerkung == null || bemerkung.isEmpty()) ? comment : bemerkung + "\n" + comment;
        }
    }

    public String getBemerkung() {
        return bemerkung;
    }

    public String getEX_Datum() {
        return exDatum;
    }

    public String getZahlbar_bis() {
        return zahlbarBis;
    }

    public String getCoupon() {
        return coupon;
    }

    public double getBetrag_CHF() {
        return betragChf;
    }

    public double getBetrag_FrW() {
        return betragFrw;
    }

    public String getAbkuerzung() {
        return abkuerzung;
    }

    public boolean isWithHoldingTax() {
        return withHoldingTax;
    }

    public boolean isGratis() {
        return gratis;
    }

    public int getValornummer() {
        return valornummer;
    }

    public double getSteuerbetrag() {
        return steuerbetrag;
    }

    public double getZinssatz21() {
        return zinssatz21;
    }

    public String getZinsDat21() {
        return zinsDat21;
    }

    public boolean isPaymentAscertained() {
        return paymentAscertained;
    }

    public boolean isTaxEvent() {
        return taxEvent;
    }

    public boolean isCapitalGain() {
        return capitalGain;
    }
}
