/*
 * Supplies a tax calculation with the fixed figures of one module and tax year. Each getter passes
 * a configuration key and a readable name to figure, which reads the year's rates from the
 * provider, picks the federal constants for CH or the module's own constants otherwise, and
 * returns the configured value. A figure that cannot be found throws an IllegalStateException with
 * that name. The class keeps no figures itself, so every call goes back to the provider.
 * Subclasses pass their module to the constructor and may override single figures to read them
 * from other parts of the rates.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.const_np.ModuleConfigurationKeysNP;
import com.beltavia.tax.data.IConfiguration;
import com.beltavia.tax.data.IModuleConstantsNp;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.utc.calc.core.TaxCalcConfig;

import java.math.BigDecimal;

/**
 * The social deduction figures of a module (CH: the federal level) for a tax year, read from the
 * configuration of the module's constants in that year's tax data. A figure the data does not hold
 * is reported as missing data (an IllegalStateException naming it) when a calculation asks for it.
 */
public abstract class ModuleCalculatorSettings implements TaxCalcConfig {

	/**
	 * May be null; getTaxRates then reports that there is no tax data instead of failing with a
	 * NullPointerException.
	 */
	private final ITaxDataProvider taxDataProvider;

	private final int taxYear;

	/**
	 * Decides which constants figure reads: CH selects the federal constants, any other module its
	 * own.
	 */
	private final Module module;

	/**
	 * Nothing is checked here; a null provider only shows up when a figure is first asked for.
	 */
	protected ModuleCalculatorSettings(ITaxDataProvider taxDataProvider, int taxYear, Module module) {
		this.taxDataProvider = taxDataProvider;
		this.taxYear = taxYear;
		this.module = module;
	}

	@Override
	public int getTaxYear() {
		return taxYear;
	}

	/**
	 * The figure of the module under the key; missing data when the year has no tax data or the
	 * data no such figure.
	 */
	protected BigDecimal figure(ModuleConfigurationKeysNP key, String name) {
		// The rates are fetched again for every figure, so a year without data throws here, before
		// any key is looked up.
		ITaxRates rates = getTaxRates();
		IModuleConstantsNp constants = module == Module.CH ? rates.getFederalConstantsNp() : rates.getModuleConstantsNp(module);
		// Constants that do not implement IConfiguration give null, so they are reported as
		// missing just like an absent key.
		BigDecimal value = constants instanceof IConfiguration ? ((IConfiguration) constants).get(key) : null;
		// Only null counts as missing; a configured zero is returned as it is.
		if (value == null) {
			// The message names the year that the rates report, not the taxYear field, followed by
			// the module and the caller's readable name.
			throw new IllegalStateException("The " + rates.getSteuerjahr() + " tax data holds no " + module + " " + name + ".");
		}
		return value;
	}

	/**
	 * The tax data of the year; missing data when there is none.
	 */
	protected ITaxRates getTaxRates() {
		// A null provider is treated the same as a provider without data for the year.
		ITaxRates rates = taxDataProvider != null ? taxDataProvider.getTaxData(taxYear) : null;
		if (rates == null) {
			throw new IllegalStateException("There is no tax data for " + taxYear + ".");
		}
		return rates;
	}

	@Override
	public double childIncomeLimit() {
		// The interface wants a double, so any precision of the BigDecimal beyond double is lost.
		return figure(ModuleConfigurationKeysNP.ChildIncomeLimit, "own income limit of a child").doubleValue();
	}

	@Override
	public BigDecimal assetDeductionMinorChild() {
		return figure(ModuleConfigurationKeysNP.ChildAssetDeductionMinor, "asset deduction for a minor child");
	}

	/**
	 * The standard child deduction (kind 0); the data has no other kind.
	 */
	@Override
	public double childDeductionAmount(int kind) {
		// Kinds other than 0 throw before the rates are read, so they fail even for a year whose
		// data is complete.
		if (kind != 0) {
			throw new IllegalStateException("The tax data holds no " + module + " child deduction of kind " + kind + ".");
		}
		return figure(ModuleConfigurationKeysNP.ChildDeduction, "child deduction").doubleValue();
	}

	@Override
	public BigDecimal diseaseAndAccidentRetentionRate(DeductionVariant variant) {
		// Any variant other than Regular, null included, takes the plain retention rate key.
		return variant == DeductionVariant.Regular
				? figure(ModuleConfigurationKeysNP.DiseaseAndAccidentRetentionRateRegular, "regular retention rate for disease and accident costs")
				: figure(ModuleConfigurationKeysNP.DiseaseAndAccidentRetentionRate, "retention rate for disease and accident costs");
	}

	@Override
	public BigDecimal insuranceDeduction(boolean couple) {
		return couple ? figure(ModuleConfigurationKeysNP.InsuranceDeductionCouple, "maximum deduction for a couple's insurance premiums")
				: figure(ModuleConfigurationKeysNP.InsuranceDeductionSingle, "maximum deduction for a single person's insurance premiums");
	}

	@Override
	public BigDecimal insuranceDeductionPerChild() {
		return figure(ModuleConfigurationKeysNP.InsuranceDeductionPerChild, "maximum deduction for the insurance premiums of a child");
	}

	@Override
	public BigDecimal contributionRate(InsuranceType type) {
		// The key name is built from the type's text: a type printing as X needs the constant
		// ContributionRateX. A type without one, or null, makes valueOf throw
		// IllegalArgumentException rather than the missing-data IllegalStateException.
		return figure(ModuleConfigurationKeysNP.valueOf("ContributionRate" + type), "contribution rate " + type);
	}

	@Override
	public BigDecimal maxGrossIncome(InsuranceType type) {
		// Same naming rule as contributionRate, with the prefix MaxGrossIncome; an unknown type
		// throws IllegalArgumentException.
		return figure(ModuleConfigurationKeysNP.valueOf("MaxGrossIncome" + type), "maximum gross income for " + type);
	}

	@Override
	public BigDecimal charityDonationsRate() {
		return figure(ModuleConfigurationKeysNP.CharityDonationsRate, "share of the income up to which charity donations are deducted");
	}

	@Override
	public BigDecimal charityDonationsMinimum() {
		return figure(ModuleConfigurationKeysNP.CharityDonationsMinimum, "least deductible total of charity donations");
	}

	@Override
	public BigDecimal dualIncomeDeductionRate() {
		return figure(ModuleConfigurationKeysNP.DualIncomeDeductionRate, "rate of the dual-income deduction");
	}

	@Override
	public BigDecimal dualIncomeDeductionMinimum() {
		return figure(ModuleConfigurationKeysNP.DualIncomeDeductionMinimum, "least dual-income deduction");
	}

	@Override
	public BigDecimal dualIncomeDeductionMaximum() {
		return figure(ModuleConfigurationKeysNP.DualIncomeDeductionMaximum, "maximum dual-income deduction");
	}

	@Override
	public BigDecimal personSupportDeduction() {
		return figure(ModuleConfigurationKeysNP.PersonSupportDeduction, "deduction for a supported person");
	}

	@Override
	public BigDecimal personSupportAssetDeduction() {
		return figure(ModuleConfigurationKeysNP.PersonSupportAssetDeduction, "asset deduction for a supported person");
	}

	@Override
	public BigDecimal insuranceDeductionPerSupportedPerson() {
		return figure(ModuleConfigurationKeysNP.InsuranceDeductionPerSupportedPerson, "maximum deduction for the insurance premiums of a supported person");
	}

	@Override
	public BigDecimal basicIncomeDeduction() {
		return figure(ModuleConfigurationKeysNP.IncomeDeductionBasic, "basic income deduction");
	}

	@Override
	public BigDecimal incomeDeduction(boolean coupleOrSingleParent) {
		// One flag covers couples and single parents alike; the caller decides which case applies.
		return coupleOrSingleParent ? figure(ModuleConfigurationKeysNP.IncomeDeductionCoupleSingleParent, "income deduction of a couple or single parent")
				: figure(ModuleConfigurationKeysNP.IncomeDeductionSingle, "income deduction of a single person");
	}

	@Override
	public BigDecimal assetDeduction(boolean couple) {
		return couple ? figure(ModuleConfigurationKeysNP.AssetDeductionCouple, "asset deduction of a couple")
				: figure(ModuleConfigurationKeysNP.AssetDeductionSingle, "asset deduction of a single person");
	}

	@Override
	public BigDecimal childcareExternalDeduction() {
		return figure(ModuleConfigurationKeysNP.ChildcareExternalDeduction, "most deduction for the external care of a child");
	}

	@Override
	public BigDecimal childcareHomeDeduction() {
		return figure(ModuleConfigurationKeysNP.ChildcareHomeDeduction, "deduction for a child cared for at home");
	}

	@Override
	public BigDecimal childSupportDeduction() {
		return figure(ModuleConfigurationKeysNP.ChildSupportDeduction, "most deduction for the support of a child");
	}

	@Override
	public BigDecimal childSupportAssetDeduction() {
		return figure(ModuleConfigurationKeysNP.ChildSupportAssetDeduction, "asset deduction for a supported child");
	}

	@Override
	public BigDecimal educationCostDeduction() {
		return figure(ModuleConfigurationKeysNP.EducationCostDeduction, "most deduction for the education costs of a child");
	}

	@Override
	public BigDecimal parentsTaxReduction() {
		return figure(ModuleConfigurationKeysNP.ParentsTaxReduction, "tax reduction for a child");
	}

	@Override
	public BigDecimal costsOfLivingDeduction() {
		return figure(ModuleConfigurationKeysNP.CostsOfLivingDeduction, "deduction for the costs of living");
	}

	@Override
	public BigDecimal coupleDeduction() {
		return figure(ModuleConfigurationKeysNP.CoupleDeduction, "deduction of a married couple");
	}

	@Override
	public BigDecimal fireServiceIncomeDeduction() {
		return figure(ModuleConfigurationKeysNP.FireServiceIncomeDeduction, "tax-free fire-service pay");
	}

	@Override
	public BigDecimal pillar3aIncomeRate() {
		return figure(ModuleConfigurationKeysNP.Pillar3aIncomeRate, "share of the earned income deductible as pillar 3a contributions");
	}

	@Override
	public BigDecimal pension3aAssetMaximum() {
		return figure(ModuleConfigurationKeysNP.Pension3aAssetMaximum, "tax-free pillar 3a assets");
	}

	@Override
	public BigDecimal minNetIncomeBvg() {
		return figure(ModuleConfigurationKeysNP.MinNetIncomeBVG, "income from which an employee is insured in a pension fund");
	}

	@Override
	public BigDecimal pillar3aMaximum(boolean pensionFundMember) {
		// The flag picks the maximum for someone insured in a pension fund; false picks the
		// higher-limit key for those without one.
		return pensionFundMember ? figure(ModuleConfigurationKeysNP.Pillar3aMaximumWithPillar2, "maximum pillar 3a deduction of a pension fund member")
				: figure(ModuleConfigurationKeysNP.Pillar3aMaximumWithoutPillar2, "maximum pillar 3a deduction without a pension fund");
	}

	@Override
	public BigDecimal lotteryCostsRate() {
		return figure(ModuleConfigurationKeysNP.LotteryCostsRate, "share of lottery winnings deducted as their costs");
	}

	@Override
	public BigDecimal lotteryCostsMaximum() {
		return figure(ModuleConfigurationKeysNP.LotteryCostsMaximum, "most deduction for the costs of lottery winnings");
	}

	@Override
	public BigDecimal lotteryTaxFreeAmount() {
		return figure(ModuleConfigurationKeysNP.LotteryTaxFreeAmount, "tax-free amount of lottery winnings");
	}

	@Override
	public BigDecimal administrationCostRate() {
		return figure(ModuleConfigurationKeysNP.AdministrationCostRate, "flat rate of asset management costs");
	}

	@Override
	public BigDecimal administrationCostMaximum() {
		return figure(ModuleConfigurationKeysNP.AdministrationCostMaximum, "most flat deduction of asset management costs");
	}

	@Override
	public BigDecimal agriculturalBenefitAdult() {
		return figure(ModuleConfigurationKeysNP.AgriculturalBenefitAdult, "agricultural benefit in kind of an adult");
	}

	@Override
	public BigDecimal agriculturalBenefitChild() {
		return figure(ModuleConfigurationKeysNP.AgriculturalBenefitChild, "agricultural benefit in kind of a child");
	}
}
