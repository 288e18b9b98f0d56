package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildIncomeFactorService of LU: the rule of ChildAllowanceCalculator on the settings of LU.
 */
public class ChildIncomeFactorLuCalculator extends ChildAllowanceCalculator {

	public ChildIncomeFactorLuCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
