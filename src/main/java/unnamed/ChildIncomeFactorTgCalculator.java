package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildIncomeFactorService of TG: the rule of ChildAllowanceCalculator on the settings of TG.
 */
public class ChildIncomeFactorTgCalculator extends ChildAllowanceCalculator {

	public ChildIncomeFactorTgCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
