package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildIncomeFactorService of SO: the rule of ChildAllowanceCalculator on the settings of SO.
 */
public class ChildIncomeFactorSoCalculator extends ChildAllowanceCalculator {

	public ChildIncomeFactorSoCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
