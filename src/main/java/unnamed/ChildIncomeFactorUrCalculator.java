package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildIncomeFactorService of UR: the rule of ChildAllowanceCalculator on the settings of UR.
 */
public class ChildIncomeFactorUrCalculator extends ChildAllowanceCalculator {

	public ChildIncomeFactorUrCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
