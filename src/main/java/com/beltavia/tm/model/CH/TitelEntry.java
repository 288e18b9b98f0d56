package com.beltavia.tm.model.CH;

/**
 * A company (title) row of the Kursliste.
 */
public class TitelEntry {

    private final int id;
    private final String bezeichnung;
    private final String kurBez;
    private final String subFonds;
    private final String ort;

    public TitelEntry(int id, String bezeichnung, String kurBez, String subFonds, String ort) {
        this.id = id;
        this.bezeichnung = bezeichnung;
        this.kurBez = kurBez;
        this.subFonds = subFonds;
        this.ort = ort;
    }

    public int getId() {
        return id;
    }

    public String getBezeichnung() {
        return bezeichnung;
    }

    public String getOrt() {
        return ort;
    }

    /** The title as shown for a security: its name, followed by its sub-fund when it has one. */
    public String getTitelString() {
        return subFonds == null || subFonds.isEmpty() ? bezeichnung : bezeichnung + " " + subFonds;
    }

    @Override
    public String toString() {
        return id + " " + bezeichnung + (subFonds != null ? " " + subFonds : "") + " (" + kurBez + ", " + ort + ")";
    }
}
