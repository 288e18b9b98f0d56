package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildIncomeFactorService of AI: the rule of ChildAllowanceCalculator on the settings of AI.
 */
public class ChildIncomeFactorAiCalculator extends ChildAllowanceCalculator {

	public ChildIncomeFactorAiCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
