package unnamed;

import com.beltavia.tax.data.ISGemeinde;

import java.util.List;

/**
 * The inputs of one tax calculation: the household, its cantons and its federal part.
 */
public interface TaxCalcData {
    List<? extends CantonTaxCalcData> getCantons();

    FederalTaxCalcData getFederalData();

    /**
     * The number of children of the religion.
     */
    int getAmount(Religion religion);

    /**
     * The number of children.
     */
    int sumAmounts();

    void putRate(Religion religion, Double share);

    /**
     * The cantonal child deduction factor; null when not given.
     */
    Double getFirstAmount();

    /**
     * The children that count for the half family deduction; null when not given.
     */
    Double getSecondAmount();

    /**
     * The children that reduce the parents' tariff.
     */
    int getThirdAmount();

    /**
     * The supported persons that reduce the parents' tariff.
     */
    int getFourthAmount();

    /**
     * Whether the household is a couple.
     */
    boolean isSourceTaxed();

    /**
     * Whether the taxpayer lives alone; null when not known.
     */
    Boolean isReportable();

    /**
     * The school municipality.
     */
    ISGemeinde getMunicipality();

    int getTaxableDays();

    /**
     * The tax year.
     */
    int getYearCount();

    PersonTaxCalcData getPerson1Data();

    PersonTaxCalcData getPerson2Data();

    /**
     * The share of the seat municipality, in percent.
     */
    Double getMainDomicileRate();

    Double getPropertyTaxValue();

    /**
     * Whether the household is taxed by its expenditure.
     */
    Boolean getSupportedPersons();

    default PersonTaxCalcData getPerson1() {
        return getPerson1Data();
    }

    default PersonTaxCalcData getPerson2() {
        return getPerson2Data();
    }

    default int getYear() {
        return getYearCount();
    }

    default boolean isMarried() {
        return isSourceTaxed();
    }

    default Boolean getLivesAlone() {
        return isReportable();
    }

    default Boolean getExpenditureTaxation() {
        return getSupportedPersons();
    }

    default int getChildCount() {
        return sumAmounts();
    }

    default int getChildCountByReligion(Religion religion) {
        return getAmount(religion);
    }

    default void setReligionShare(Religion religion, Double share) {
        putRate(religion, share);
    }

    default Double getChildDeductionFactor() {
        return getFirstAmount();
    }

    default Double getHalfFamilyDeductionChildCount() {
        return getSecondAmount();
    }

    default int getChildDeductionCount() {
        return getThirdAmount();
    }

    default int getSupportedPersonCount() {
        return getFourthAmount();
    }

    default ISGemeinde getSchoolMunicipality() {
        return getMunicipality();
    }

    default Double getPropertyValue() {
        return getPropertyTaxValue();
    }

    default Double getSeatMunicipalityShare() {
        return getMainDomicileRate();
    }
}
