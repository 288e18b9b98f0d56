package unnamed;

/**
 * The amounts a part of the tax result holds: taxable and declared bases, rates, quotas and taxes.
 */
public enum TaxAmountKind {
    Declared,
    TaxableLocal,
    TaxableExternal,
    NotTaxableLocal,
    DeductedLocal,
    Quota,
    IncomeQuota,
    AssetQuota,
    Taxrate,
    IncomeRate,
    AssetRate,
    Tax,
    IncomeTax,
    AssetTax
}
