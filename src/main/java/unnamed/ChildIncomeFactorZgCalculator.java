package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildIncomeFactorService of ZG: the rule of ChildAllowanceCalculator on the settings of ZG.
 */
public class ChildIncomeFactorZgCalculator extends ChildAllowanceCalculator {

	public ChildIncomeFactorZgCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
