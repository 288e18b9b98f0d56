package unnamed;

/**
 * The parts of a canton's tax result: the income and wealth bases and the taxes.
 */
public enum TaxPart {
    IncomeGross,
    IncomeNet,
    IncomeRegular,
    IncomeQualifiedPrivate,
    IncomeQualifiedBusiness,
    IncomeRateDetermining,
    IncomeWealth,
    IncomePensionCapital,
    IncomeLottery,
    AssetRegular,
    AssetQualifiedPrivate,
    AssetQualifiedBusiness,
    AssetRateDetermining,
    IncomeTaxReductionChildren,
    SimpleIncomeTaxReductionChildren,
    TaxCantonal,
    TaxTotalMunicipal,
    TaxTotalSchool,
    TaxTotalReformed,
    TaxTotalRomanCatholic,
    TaxTotalChristianCatholic,
    TaxTotalIsraelic,
    TaxPersonal,
    TaxFireservice,
    TaxLottery,
    TaxProperty,
    TaxOther,
    TaxReduction,
    AverageRate,
    ProgressionRate
}
