package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildIncomeFactorService of VS: the rule of ChildAllowanceCalculator on the settings of VS.
 */
public class ChildIncomeFactorVsCalculator extends ChildAllowanceCalculator {

	public ChildIncomeFactorVsCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
