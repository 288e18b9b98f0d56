/*
 * Maps each external argument name to a constant that carries its direction, whether it may be
 * absent, and whether it names a list of items. TaxCalculationDataProvider resolves names through
 * fromValue in parseArgument, then reads inputs and writes outputs through these constants. The
 * two shorter constructors delegate to the four-argument one, so every constant gets all four
 * fields set. Only TaxablePerson is built with the list flag set.
 */
package unnamed;

/**
 * Names the context fields this rule reads and writes. A dotted value addresses a field inside the
 * items of the list named before the dot.
 */
public enum TaxDataField implements ArgumentDefinition {
	/**
	 * Built with the two-argument form, so as an input it is required; buildParameters still turns
	 * a null value into 0 days.
	 */
	TaxDays("taxDays", ArgumentNature.INPUT),

	/* Personal data */
	Canton("canton", ArgumentNature.INPUT),
	TaxMunipality("taxMunicipality", ArgumentNature.INPUT),
	MaritalState("maritalState", ArgumentNature.INPUT),

	/**
	 * Required list field; buildTaxablePersons reads at most two of its items and stops after the
	 * first unless the marital state is married or registered partnership.
	 */
	TaxablePerson("taxablePerson", ArgumentNature.INPUT, false, true), // list of nested items
	TaxablePersonDateOfBirth("taxablePerson.dateOfBirth", ArgumentNature.INPUT),
	TaxablePersonGender("taxablePerson.gender", ArgumentNature.INPUT),
	TaxablePersonReligon("taxablePerson.religion", ArgumentNature.INPUT),
	/**
	 * Optional, so the value read can be null; the provider passes it unchanged to
	 * setPersonalTaxExempt.
	 */
	TaxablePersonPersonalTaxExempt("taxablePerson.personalTaxExempt", ArgumentNature.INPUT, true),

	/* State tax. */

	Asset("asset", ArgumentNature.INPUT),
	Revenue("revenue", ArgumentNature.INPUT),
	/**
	 * Optional; the provider adds it to both taxable and rate-determining cantonal income.
	 */
	RevenueLottery("revenueLottery", ArgumentNature.INPUT, true),

	/**
	 * The provider builds a property entry from this field only when a value is present and the
	 * canton resolves to a module.
	 */
	PropertyTaxValue("propertyTaxValue", ArgumentNature.INPUT, true),

	RevenueQualifiedPrivate("revenueQualifiedPrivate", ArgumentNature.INPUT, true),
	RevenueQualifiedBusiness("revenueQualifiedBusiness", ArgumentNature.INPUT, true),

	AssetQualifiedPrivate("assetQualifiedPrivate", ArgumentNature.INPUT, true),
	AssetQualifiedBusiness("assetQualifiedBusiness", ArgumentNature.INPUT, true),

	AssetRateDetermining("assetRateDetermining", ArgumentNature.INPUT),
	RevenueRateDetermining("revenueRateDetermining", ArgumentNature.INPUT),

	RevenueFederal("revenueFederal", ArgumentNature.INPUT, true),
	RevenueQualifiedPrivateFederal("revenueQualifiedPrivateFederal", ArgumentNature.INPUT, true),
	RevenueQualifiedBusinessFederal("revenueQualifiedBusinessFederal", ArgumentNature.INPUT, true),

	SupportedPersonParentTaxReductionCount("supportedPersonParentTaxReductionCount", ArgumentNature.INPUT, true),
	ChildParentTaxReductionCount("childParentTaxReductionCount", ArgumentNature.INPUT, true),

	ChildDeductionFactorCantonal("childDeductionFactorCantonal", ArgumentNature.INPUT, true),

	RevenueRateDeterminingFederal("revenueRateDeterminingFederal", ArgumentNature.INPUT, true),

	Tariff("tariff", ArgumentNature.OUTPUT, true),
	TariffFederal("tariffFederal", ArgumentNature.OUTPUT, true),

	/**
	 * The provider computes a tax kind only when its list field is referenced; the dotted fields
	 * name the four values written into each row.
	 */
	CantonalTax("cantonalTax", ArgumentNature.OUTPUT, true),
	CantonalTaxType("cantonalTax.type", ArgumentNature.OUTPUT, true),
	CantonalTaxBase("cantonalTax.base", ArgumentNature.OUTPUT, true),
	CantonalTaxRate("cantonalTax.rate", ArgumentNature.OUTPUT, true),
	CantonalTaxAmount("cantonalTax.amount", ArgumentNature.OUTPUT, true),

	MunicipalityTax("municipalityTax", ArgumentNature.OUTPUT, true),
	MunicipalityTaxType("municipalityTax.type", ArgumentNature.OUTPUT, true),
	MunicipalityTaxBase("municipalityTax.base", ArgumentNature.OUTPUT, true),
	MunicipalityTaxRate("municipalityTax.rate", ArgumentNature.OUTPUT, true),
	MunicipalityTaxAmount("municipalityTax.amount", ArgumentNature.OUTPUT, true),

	FederalTax("federalTax", ArgumentNature.OUTPUT, true),
	FederalTaxType("federalTax.type", ArgumentNature.OUTPUT, true),
	FederalTaxBase("federalTax.base", ArgumentNature.OUTPUT, true),
	FederalTaxRate("federalTax.rate", ArgumentNature.OUTPUT, true),
	FederalTaxAmount("federalTax.amount", ArgumentNature.OUTPUT, true),

	/**
	 * Rows in this list only ever get the type "regular", one per Liegenschaftssteuer part.
	 */
	PropertyTax("propertyTax", ArgumentNature.OUTPUT, true),
	PropertyTaxType("propertyTax.type", ArgumentNature.OUTPUT, true),
	PropertyTaxBase("propertyTax.base", ArgumentNature.OUTPUT, true),
	PropertyTaxRate("propertyTax.rate", ArgumentNature.OUTPUT, true),
	PropertyTaxAmount("propertyTax.amount", ArgumentNature.OUTPUT, true),
	;

	// region Fields

	private final String m_value;
	private final ArgumentNature m_nature;
	private final boolean m_optional;
	private final boolean m_list;

	// endregion

	// region Constructors

	TaxDataField(String value, ArgumentNature nature, boolean optional, boolean list) {
		m_value = value;
		m_nature = nature;
		m_optional = optional;
		m_list = list;
	}

	/**
	 * Every constant built through this form has the list flag false.
	 */
	TaxDataField(String value, ArgumentNature nature, boolean optional) {
		this(value, nature, optional, false);
	}

	TaxDataField(String value, ArgumentNature nature) {
		// Without an explicit flag, outputs are optional and inputs required.
		this(value, nature, nature == ArgumentNature.OUTPUT, false);
	}

	// endregion

	// region Public operations

	public static TaxDataField fromValue(String value) {
		// Exact, case-sensitive match on the external name, searched linearly.
		for (TaxDataField e : values()) {
			// Matching is against the external name, not the constant name, so "taxMunicipality"
			// resolves to TaxMunipality. A null value never matches, because equals returns false
			// for null, and it falls through to the exception.
			if (e.m_value.equals(value)) {
				return e;
			}
		}

		// lookupField passes this exception on to its caller.
		throw new IllegalArgumentException("Unknown argument name: " + value);
	}

	// endregion

	// region ArgumentDefinition members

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

	// endregion
}
