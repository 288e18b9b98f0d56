package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildIncomeFactorService of NE: the rule of ChildAllowanceCalculator on the settings of NE.
 */
public class ChildIncomeFactorNeCalculator extends ChildAllowanceCalculator {

	public ChildIncomeFactorNeCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
