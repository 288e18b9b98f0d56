package unnamed;

/**
 * One municipality of a canton in a tax calculation: its share of the income and the wealth and
 * its tax amounts.
 */
public interface MunicipalTaxCalcData {
    int getMunicipalityId();

    String getMunicipalityName();

    String getMunicipalityPostCode();

    /**
     * The tax days of the municipality (those of its canton).
     */
    int getCantonId();

    double getLocalIncome();

    double getLocalAsset();

    /**
     * The municipality's percentage of the wealth.
     */
    double getMunicipalityRate();

    TaxAmounts getItem(MunicipalItemType id);

    default TaxAmounts getAmounts(MunicipalItemType id) {
        return getItem(id);
    }

    default String getName() {
        return getMunicipalityName();
    }

    default String getZip() {
        return getMunicipalityPostCode();
    }

    default int getTaxDays() {
        return getCantonId();
    }

    default double getIncomeShare() {
        return getLocalIncome();
    }

    default double getAssetShare() {
        return getLocalAsset();
    }

    default double getAssetPercentage() {
        return getMunicipalityRate();
    }
}
