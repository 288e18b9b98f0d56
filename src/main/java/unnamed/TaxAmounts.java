package unnamed;

import java.math.BigDecimal;

/**
 * The amounts of one part of a tax result, by kind. An amount that is not set is null.
 */
public interface TaxAmounts {
    Double getAmount(TaxAmountKind kind);

    void setAmount(TaxAmountKind kind, Double value);

    /**
     * The local taxable amount less the part of it that is not taxable (the participation relief);
     * null when neither is set.
     */
    Double getTaxable();

    default Double get(TaxAmountKind kind) {
        return getAmount(kind);
    }

    /**
     * The amount, 0 when it is not set.
     */
    default double getAmountValue(TaxAmountKind kind) {
        final Double value = getAmount(kind);
        return value == null ? 0 : value.doubleValue();
    }

    default double getDouble(TaxAmountKind kind) {
        return getAmountValue(kind);
    }

    default void put(TaxAmountKind kind, BigDecimal value) {
        setAmount(kind, value == null ? null : Double.valueOf(value.doubleValue()));
    }

    /**
     * The taxable amount, 0 when it is not set.
     */
    default double getTaxableAmount() {
        final Double taxable = getTaxable();
        return taxable == null ? 0 : taxable.doubleValue();
    }

    default Double getValue() {
        return getTaxable();
    }
}
