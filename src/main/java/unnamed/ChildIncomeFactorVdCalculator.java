package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildIncomeFactorService of VD: the rule of ChildAllowanceCalculator on the settings of VD.
 */
public class ChildIncomeFactorVdCalculator extends ChildAllowanceCalculator {

	public ChildIncomeFactorVdCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
