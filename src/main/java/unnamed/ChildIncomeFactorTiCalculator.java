package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildIncomeFactorService of TI: the rule of ChildAllowanceCalculator on the settings of TI.
 */
public class ChildIncomeFactorTiCalculator extends ChildAllowanceCalculator {

	public ChildIncomeFactorTiCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
