package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildIncomeFactorService of OW: the rule of ChildAllowanceCalculator on the settings of OW.
 */
public class ChildIncomeFactorOwCalculator extends ChildAllowanceCalculator {

	public ChildIncomeFactorOwCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
