package unnamed;

import java.math.BigDecimal;

/**
 * The settings of a module the social deduction calculators work with, for one tax year.
 */
public interface CalculatorSettings {

	int getTaxYear();

	/**
	 * The own income from which a child's income counts as relevant; negative when the module has
	 * no such limit.
	 */
	double childIncomeLimit();

	/**
	 * The asset deduction for a minor child.
	 */
	BigDecimal assetDeductionMinorChild();

	/**
	 * The child deduction of the given child kind (0: the standard one).
	 */
	double childDeductionAmount(int kind);

	/**
	 * The share of the retention base up to which disease and accident costs are borne by the
	 * taxpayer.
	 */
	BigDecimal diseaseAndAccidentRetentionRate(DeductionVariant variant);

	/**
	 * The most that insurance premiums are deducted with, for a couple or a single person.
	 */
	BigDecimal insuranceDeduction(boolean couple);

	/**
	 * The most that insurance premiums are deducted with for each child.
	 */
	BigDecimal insuranceDeductionPerChild();

	/**
	 * The contribution rate of the insurance.
	 */
	BigDecimal contributionRate(InsuranceType type);

	/**
	 * The gross income of a whole year up to which the insurance's contributions are due.
	 */
	BigDecimal maxGrossIncome(InsuranceType type);

	/**
	 * The share of the donations limit base up to which charity donations are deducted.
	 */
	BigDecimal charityDonationsRate();

	/**
	 * The least total of charity donations that is deducted.
	 */
	BigDecimal charityDonationsMinimum();

	/**
	 * The share of the lower of a couple's two incomes that the dual-income deduction is.
	 */
	BigDecimal dualIncomeDeductionRate();

	BigDecimal dualIncomeDeductionMinimum();

	BigDecimal dualIncomeDeductionMaximum();

	/**
	 * The income deduction for each person supported.
	 */
	BigDecimal personSupportDeduction();

	/**
	 * The asset deduction for each person supported.
	 */
	BigDecimal personSupportAssetDeduction();

	/**
	 * The most that insurance premiums are deducted with for each person supported.
	 */
	BigDecimal insuranceDeductionPerSupportedPerson();

	/**
	 * The income deduction every taxpayer gets.
	 */
	BigDecimal basicIncomeDeduction();

	/**
	 * The income deduction of a couple or single parent, or of a single person without children.
	 */
	BigDecimal incomeDeduction(boolean coupleOrSingleParent);

	/**
	 * The asset deduction of a couple or of a single person.
	 */
	BigDecimal assetDeduction(boolean couple);

	/**
	 * The most that the external care of a child is deducted with.
	 */
	BigDecimal childcareExternalDeduction();

	/**
	 * The deduction for each child cared for at home.
	 */
	BigDecimal childcareHomeDeduction();

	/**
	 * The most that the support paid for a child is deducted with.
	 */
	BigDecimal childSupportDeduction();

	/**
	 * The asset deduction for each child supported.
	 */
	BigDecimal childSupportAssetDeduction();

	/**
	 * The most that the education costs of a child are deducted with.
	 */
	BigDecimal educationCostDeduction();

	/**
	 * The reduction of the tax for each child.
	 */
	BigDecimal parentsTaxReduction();

	/**
	 * The deduction for the costs of living.
	 */
	BigDecimal costsOfLivingDeduction();

	/**
	 * The deduction of a married couple.
	 */
	BigDecimal coupleDeduction();

	/**
	 * The most of the fire-service pay that is tax-free.
	 */
	BigDecimal fireServiceIncomeDeduction();

	/**
	 * The share of the earned income up to which one who is no member of a pension fund deducts pillar 3a contributions.
	 */
	BigDecimal pillar3aIncomeRate();

	/**
	 * The most of the pillar 3a assets that is free of the asset tax.
	 */
	BigDecimal pension3aAssetMaximum();

	/**
	 * The yearly income from which an employee is insured in a pension fund.
	 */
	BigDecimal minNetIncomeBvg();

	/**
	 * The most that pillar 3a contributions are deducted with, by a member of a pension fund or by
	 * one who is not.
	 */
	BigDecimal pillar3aMaximum(boolean pensionFundMember);

	/**
	 * The share of lottery winnings that is deducted as their costs.
	 */
	BigDecimal lotteryCostsRate();

	/**
	 * The most that the costs of lottery winnings are deducted with.
	 */
	BigDecimal lotteryCostsMaximum();

	/**
	 * The part of lottery winnings that is tax-free.
	 */
	BigDecimal lotteryTaxFreeAmount();

	/**
	 * The share of the tax value of securities deducted as flat asset management costs.
	 */
	BigDecimal administrationCostRate();

	/**
	 * The most that the flat asset management costs amount to.
	 */
	BigDecimal administrationCostMaximum();

	/**
	 * The yearly benefit in kind of an adult living on the farm.
	 */
	BigDecimal agriculturalBenefitAdult();

	/**
	 * The yearly benefit in kind of a child living on the farm.
	 */
	BigDecimal agriculturalBenefitChild();
}
