package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildIncomeFactorService of AG: the rule of ChildAllowanceCalculator on the settings of AG.
 */
public class ChildIncomeFactorAgCalculator extends ChildAllowanceCalculator {

	public ChildIncomeFactorAgCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
