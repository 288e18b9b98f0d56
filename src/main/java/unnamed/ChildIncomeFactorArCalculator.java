package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildIncomeFactorService of AR: the rule of ChildAllowanceCalculator on the settings of AR.
 */
public class ChildIncomeFactorArCalculator extends ChildAllowanceCalculator {

	public ChildIncomeFactorArCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
