package unnamed;

import com.beltavia.utc.calc.core.TaxCalcConfig;

/**
 * Settings of a module with a childcare deduction.
 */
public interface ChildDeductionConfig extends TaxCalcConfig {

	/**
	 * The childcare costs from which, and up to which, they are deducted.
	 */
	double getIncomeThreshold();
}
