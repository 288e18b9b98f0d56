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
}
