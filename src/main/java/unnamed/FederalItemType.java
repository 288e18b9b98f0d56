package unnamed;

/**
 * The parts of the federal tax result.
 */
public enum FederalItemType {
    IncomeRegular,
    IncomeQualifiedPrivate,
    IncomeQualifiedBusiness,
    IncomeRateDetermining,
    IncomeTotal,
    TaxReductionChildren,
    TaxTotal
}
