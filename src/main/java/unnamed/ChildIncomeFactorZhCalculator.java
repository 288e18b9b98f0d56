package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildIncomeFactorService of ZH: the rule of ChildAllowanceCalculator on the settings of ZH.
 */
public class ChildIncomeFactorZhCalculator extends ChildAllowanceCalculator {

	public ChildIncomeFactorZhCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
