/*
 * Maps each external field name of the tax calculation rule to its nature (input or output), to
 * whether it is optional and to whether it names a list. A name without a dot is a top-level
 * field. A dotted name addresses a field inside each item of the list named by its prefix, and
 * municipalTax.detail nests one list inside another. findField turns an external name back into
 * its constant, and the three getters answer ArgumentDefinition from the values stored by the
 * constructors.
 */
package unnamed;

/**
 * Names the context fields the tax calculation rule reads and writes. A dotted value addresses a
 * field inside the items of the list named before the dot.
 */
public enum TaxField implements ArgumentDefinition {
	/**
	 * Every INPUT entry passes false for optional, so each input is required. The three-argument
	 * form leaves the list flag false.
	 */
	AssetQualifiedBusiness("assetQualifiedBusiness", ArgumentNature.INPUT, false),
	AssetQualifiedPrivate("assetQualifiedPrivate", ArgumentNature.INPUT, false),
	AssetRateDetermining("assetRateDetermining", ArgumentNature.INPUT, false),
	/**
	 * Every OUTPUT entry passes true for optional, so a result field may be left unset.
	 */
	AssetTax("assetTax", ArgumentNature.OUTPUT, true),
	CalculateProgressionRate("calculateProgressionRate", ArgumentNature.INPUT, false),
	/**
	 * The four-argument form with list true marks cantonalTax as a list, and the cantonalTax.*
	 * entries below address fields of its items. Seven entries carry the list flag: cantonalTax,
	 * federalTax, municipalTax, municipalTax.detail, repCantComm, simpleTax and taxablePerson.
	 */
	CantonalTax("cantonalTax", ArgumentNature.OUTPUT, true, true),
	/**
	 * A dotted child keeps the list flag false itself; only the entry named by its prefix carries
	 * it.
	 */
	CantonalTaxAssetTax("cantonalTax.assetTax", ArgumentNature.OUTPUT, true),
	CantonalTaxIncomeTax("cantonalTax.incomeTax", ArgumentNature.OUTPUT, true),
	CantonalTaxRate("cantonalTax.rate", ArgumentNature.OUTPUT, true),
	CantonalTaxRate2("cantonalTax.rate2", ArgumentNature.OUTPUT, true),
	CantonalTaxTax("cantonalTax.tax", ArgumentNature.OUTPUT, true),
	CantonalTaxType("cantonalTax.type", ArgumentNature.OUTPUT, true),
	ChildDeductionFactorCantonal("childDeductionFactorCantonal", ArgumentNature.INPUT, false),
	ChildFactorHalfFamilyReduction("childFactorHalfFamilyReduction", ArgumentNature.INPUT, false),
	ChildParentTaxReductionCount("childParentTaxReductionCount", ArgumentNature.INPUT, false),
	ChildReligionCountChristCath("childReligionCountChristCath", ArgumentNature.INPUT, false),
	ChildReligionCountEvRef("childReligionCountEvRef", ArgumentNature.INPUT, false),
	ChildReligionCountIsraelic("childReligionCountIsraelic", ArgumentNature.INPUT, false),
	ChildReligionCountNone("childReligionCountNone", ArgumentNature.INPUT, false),
	ChildReligionCountOther("childReligionCountOther", ArgumentNature.INPUT, false),
	ChildReligionCountRomCath("childReligionCountRomCath", ArgumentNature.INPUT, false),
	ExpenditureTaxation("expenditureTaxation", ArgumentNature.INPUT, false),
	FederalTax("federalTax", ArgumentNature.OUTPUT, true, true),
	FederalTaxDeclared("federalTax.declared", ArgumentNature.OUTPUT, true),
	FederalTaxDetermining("federalTax.determining", ArgumentNature.OUTPUT, true),
	FederalTaxRate("federalTax.rate", ArgumentNature.OUTPUT, true),
	FederalTaxTax("federalTax.tax", ArgumentNature.OUTPUT, true),
	FederalTaxTaxableExternal("federalTax.taxableExternal", ArgumentNature.OUTPUT, true),
	FederalTaxTaxableLocal("federalTax.taxableLocal", ArgumentNature.OUTPUT, true),
	FederalTaxType("federalTax.type", ArgumentNature.OUTPUT, true),
	GrossRevenue("grossRevenue", ArgumentNature.INPUT, false),
	Inactive("inactive", ArgumentNature.INPUT, false),
	IncomeTax("incomeTax", ArgumentNature.OUTPUT, true),
	IsCouple("isCouple", ArgumentNature.INPUT, false),
	MainDomicileCanton("mainDomicileCanton", ArgumentNature.INPUT, false),
	MainDomicileFixedTaxAllocationRate("mainDomicileFixedTaxAllocationRate", ArgumentNature.INPUT, false),
	MaritalState("maritalState", ArgumentNature.INPUT, false),
	MaritalStateSince("maritalStateSince", ArgumentNature.INPUT, false),
	MunicipalTax("municipalTax", ArgumentNature.OUTPUT, true, true),
	MunicipalTaxAssetTaxQuota("municipalTax.assetTaxQuota", ArgumentNature.OUTPUT, true),
	/**
	 * municipalTax.detail is a list nested in the municipalTax items, so it has both a dotted name
	 * and the list flag.
	 */
	MunicipalTaxDetail("municipalTax.detail", ArgumentNature.OUTPUT, true, true),
	/**
	 * Two dots address a field of an item of municipalTax.detail, which itself sits inside an item
	 * of municipalTax.
	 */
	MunicipalTaxDetailAssetRate("municipalTax.detail.assetRate", ArgumentNature.OUTPUT, true),
	MunicipalTaxDetailAssetTax("municipalTax.detail.assetTax", ArgumentNature.OUTPUT, true),
	MunicipalTaxDetailIncomeRate("municipalTax.detail.incomeRate", ArgumentNature.OUTPUT, true),
	MunicipalTaxDetailIncomeTax("municipalTax.detail.incomeTax", ArgumentNature.OUTPUT, true),
	MunicipalTaxDetailTax("municipalTax.detail.tax", ArgumentNature.OUTPUT, true),
	MunicipalTaxDetailType("municipalTax.detail.type", ArgumentNature.OUTPUT, true),
	MunicipalTaxIncomeTaxQuota("municipalTax.incomeTaxQuota", ArgumentNature.OUTPUT, true),
	MunicipalTaxName("municipalTax.name", ArgumentNature.OUTPUT, true),
	MunicipalTaxTaxDays("municipalTax.taxDays", ArgumentNature.OUTPUT, true),
	MunicipalTaxUuid("municipalTax.uuid", ArgumentNature.OUTPUT, true),
	MunicipalTaxZip("municipalTax.zip", ArgumentNature.OUTPUT, true),
	NetRevenue("netRevenue", ArgumentNature.INPUT, false),
	NetRevenueWealth("netRevenueWealth", ArgumentNature.INPUT, false),
	Priority("priority", ArgumentNature.INPUT, false),
	ProgressionRateAsset("progressionRateAsset", ArgumentNature.OUTPUT, true),
	ProgressionRateIncome("progressionRateIncome", ArgumentNature.OUTPUT, true),
	PropertyTaxValue("propertyTaxValue", ArgumentNature.INPUT, false),
	/**
	 * repCantComm and taxablePerson are the only list entries of INPUT nature, and their dotted
	 * children below are inputs as well.
	 */
	RepCantComm("repCantComm", ArgumentNature.INPUT, false, true),
	RepCantCommAsset("repCantComm.asset", ArgumentNature.INPUT, false),
	RepCantCommAssetRegular("repCantComm.assetRegular", ArgumentNature.INPUT, false),
	RepCantCommCanton("repCantComm.canton", ArgumentNature.INPUT, false),
	RepCantCommMunipality("repCantComm.munipality", ArgumentNature.INPUT, false),
	RepCantCommNetAssetQuota("repCantComm.netAssetQuota", ArgumentNature.INPUT, false),
	RepCantCommRevenue("repCantComm.revenue", ArgumentNature.INPUT, false),
	RepCantCommRevenueRegular("repCantComm.revenueRegular", ArgumentNature.INPUT, false),
	RepCantCommUuid("repCantComm.uuid", ArgumentNature.INPUT, false),
	RevenueLottery("revenueLottery", ArgumentNature.INPUT, false),
	RevenueQualifiedBusiness("revenueQualifiedBusiness", ArgumentNature.INPUT, false),
	RevenueQualifiedBusinessFederal("revenueQualifiedBusinessFederal", ArgumentNature.INPUT, false),
	RevenueQualifiedPrivate("revenueQualifiedPrivate", ArgumentNature.INPUT, false),
	RevenueQualifiedPrivateFederal("revenueQualifiedPrivateFederal", ArgumentNature.INPUT, false),
	RevenueRateDetermining("revenueRateDetermining", ArgumentNature.INPUT, false),
	RevenueRateDeterminingFederal("revenueRateDeterminingFederal", ArgumentNature.INPUT, false),
	RevenueRegularFederal("revenueRegularFederal", ArgumentNature.INPUT, false),
	SchoolMunicipalityId("schoolMunicipalityId", ArgumentNature.INPUT, false),
	SimpleTax("simpleTax", ArgumentNature.OUTPUT, true, true),
	SimpleTaxDeclared("simpleTax.declared", ArgumentNature.OUTPUT, true),
	SimpleTaxDetermining("simpleTax.determining", ArgumentNature.OUTPUT, true),
	SimpleTaxRate("simpleTax.rate", ArgumentNature.OUTPUT, true),
	SimpleTaxTax("simpleTax.tax", ArgumentNature.OUTPUT, true),
	SimpleTaxTaxableExternal("simpleTax.taxableExternal", ArgumentNature.OUTPUT, true),
	SimpleTaxTaxableLocal("simpleTax.taxableLocal", ArgumentNature.OUTPUT, true),
	SimpleTaxType("simpleTax.type", ArgumentNature.OUTPUT, true),
	SingleHousehold("singleHousehold", ArgumentNature.INPUT, false),
	SupportedPersonParentTaxReductionCount("supportedPersonParentTaxReductionCount", ArgumentNature.INPUT, false),
	TargetCanton("targetCanton", ArgumentNature.INPUT, false),
	Tariff("tariff", ArgumentNature.OUTPUT, true),
	TariffFederal("tariffFederal", ArgumentNature.OUTPUT, true),
	TaxDays("taxDays", ArgumentNature.INPUT, false),
	TaxFreedomDay("taxFreedomDay", ArgumentNature.INPUT, false),
	TaxablePerson("taxablePerson", ArgumentNature.INPUT, false, true),
	TaxablePersonChurchMunicipalityId("taxablePerson.churchMunicipalityId", ArgumentNature.INPUT, false),
	TaxablePersonDateOfBirth("taxablePerson.dateOfBirth", ArgumentNature.INPUT, false),
	TaxablePersonFireserviceFree("taxablePerson.fireserviceFree", ArgumentNature.INPUT, false),
	TaxablePersonGender("taxablePerson.gender", ArgumentNature.INPUT, false),
	TaxablePersonPersonalTaxExempt("taxablePerson.personalTaxExempt", ArgumentNature.INPUT, false),
	TaxablePersonReligon("taxablePerson.religon", ArgumentNature.INPUT, false),
	TaxablePersonYearsOfFireservice("taxablePerson.yearsOfFireservice", ArgumentNature.INPUT, false),
	TaxableRevenueWealth("taxableRevenueWealth", ArgumentNature.INPUT, false),
	TotalTax("totalTax", ArgumentNature.OUTPUT, true),
	TotalTaxFederal("totalTaxFederal", ArgumentNature.OUTPUT, true),
	/**
	 * The lone semicolon ends the constants so that the fields and constructors can follow, so a
	 * new constant goes above it.
	 */
	;

	/**
	 * The external name exactly as spelled here; findField compares against it with case and
	 * spelling as written.
	 */
	private final String m_value;
	private final ArgumentNature m_nature;
	/**
	 * Whether the rule may leave the field unset, as isOptional reports.
	 */
	private final boolean m_optional;
	/**
	 * Whether the field names a list whose items hold the dotted fields, as isList reports.
	 */
	private final boolean m_list;

	/**
	 * Full form, used by the seven list entries.
	 */
	TaxField(String value, ArgumentNature nature, boolean optional, boolean list) {
		m_value = value;
		m_nature = nature;
		m_optional = optional;
		m_list = list;
	}

	/**
	 * Short form for plain and dotted fields; it delegates with list set to false.
	 */
	TaxField(String value, ArgumentNature nature, boolean optional) {
		this(value, nature, optional, false);
	}

	/**
	 * The field of the external name; unknown names throw IllegalArgumentException.
	 */
	public static TaxField findField(String value) {
		// Scans every constant in declaration order and returns the first whose external name
		// matches. The names are all distinct, so at most one can match.
		for (TaxField e : values()) {
			// equals is called on the stored name, so a null argument matches nothing and reaches
			// the throw.
			if (e.m_value.equals(value)) {
				return e;
			}
		}
		// Example: findField("CantonalTax") throws, because the match is on the external name
		// "cantonalTax" and not on the constant name.
		throw new IllegalArgumentException("Unknown argument name: " + value);
	}

	@Override
	public ArgumentNature getNature() {
		return m_nature;
	}

	@Override
	public boolean isOptional() {
		return m_optional;
	}

	@Override
	public boolean isList() {
		return m_list;
	}
}
