package unnamed;

/**
 * The federal part of a tax calculation: its amounts by item and its tariff.
 */
public interface FederalTaxCalcData {
    TaxAmounts getItem2(FederalItemType id);

    void setTariff(TariffType tariff);

    default TaxAmounts getItem(FederalItemType id) {
        return getItem2(id);
    }

    default TaxAmounts getAmounts(FederalItemType id) {
        return getItem2(id);
    }

    default void setTariffType(TariffType tariff) {
        setTariff(tariff);
    }
}
