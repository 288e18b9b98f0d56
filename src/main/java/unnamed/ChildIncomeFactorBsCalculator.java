package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildIncomeFactorService of BS: the rule of ChildAllowanceCalculator on the settings of BS.
 */
public class ChildIncomeFactorBsCalculator extends ChildAllowanceCalculator {

	public ChildIncomeFactorBsCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
