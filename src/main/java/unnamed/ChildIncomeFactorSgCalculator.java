package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildIncomeFactorService of SG: the rule of ChildAllowanceCalculator on the settings of SG.
 */
public class ChildIncomeFactorSgCalculator extends ChildAllowanceCalculator {

	public ChildIncomeFactorSgCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
