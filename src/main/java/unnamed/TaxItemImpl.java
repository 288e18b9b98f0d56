/*
 * Keeps amounts per TaxAmountKind and derives the taxable amount from the local taxable and
 * not-taxable amounts.
 */
package unnamed;

import java.util.EnumMap;
import java.util.Map;

/**
 * The amounts of one part of a tax result, kept by kind.
 */
public class TaxItemImpl implements TaxAmounts {
    /**
     * EnumMap throws NullPointerException on put with a null kind; a kind never set reads as null.
     */
    private final Map<TaxAmountKind, Double> amounts = new EnumMap<TaxAmountKind, Double>(TaxAmountKind.class);

    @Override
    public Double getAmount(TaxAmountKind kind) {
        return amounts.get(kind);
    }

    @Override
    public void setAmount(TaxAmountKind kind, Double value) {
        amounts.put(kind, value);
    }

    @Override
    public Double getTaxable() {
        final Double local = getAmount(TaxAmountKind.TaxableLocal);
        final Double notTaxable = getAmount(TaxAmountKind.NotTaxableLocal);
        if (notTaxable == null) {
            return local;
        }
        // A missing local amount counts as zero only when a not-taxable amount exists. Local 100
        // and not-taxable 30 give 70, and no local with 30 gives -30.
        return (local == null ? 0 : local.doubleValue()) - notTaxable.doubleValue();
    }

    @Override
    public String toString() {
        return amounts.toString();
    }
}
