package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildIncomeFactorService of NW: the rule of ChildAllowanceCalculator on the settings of NW.
 */
public class ChildIncomeFactorNwCalculator extends ChildAllowanceCalculator {

	public ChildIncomeFactorNwCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
