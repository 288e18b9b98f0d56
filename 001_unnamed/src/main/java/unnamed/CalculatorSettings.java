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
}
