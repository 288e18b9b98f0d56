package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildIncomeFactorService of BE: the rule of ChildAllowanceCalculator on the settings of BE.
 */
public class ChildIncomeFactorBeCalculator extends ChildAllowanceCalculator {

	public ChildIncomeFactorBeCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
