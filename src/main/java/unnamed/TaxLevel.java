/*
 * Picks the canton's or the federal rounding in TaxResults.getRounding.
 */
package unnamed;

public enum TaxLevel {
    Cantonal,
    Federal
}
