package com.beltavia.tm.model.CH;

/**
 * A distribution (payout) row of the Kursliste; remarks of further rows are appended.
 */
public class AusschuettungEntry {

    private final int id;
    private final String exDatum;
    private String bemerkung;
    private final String zahlbarBis;
    private final String coupon;
    private final double betragChf;
    private final double betragFrw;
    private final String abkuerzung;
    private final boolean withHoldingTax;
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
        this.zahlbarBis = zahlbarBis;
        this.coupon = coupon;
        this.betragChf = betragChf;
        this.betragFrw = betragFrw;
        this.abkuerzung = abkuerzung;
        this.withHoldingTax = withHoldingTax;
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
}
