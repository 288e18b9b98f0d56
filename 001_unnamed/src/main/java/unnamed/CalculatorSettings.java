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
}
