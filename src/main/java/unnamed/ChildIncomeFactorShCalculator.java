package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildIncomeFactorService of SH: the rule of ChildAllowanceCalculator on the settings of SH.
 */
public class ChildIncomeFactorShCalculator extends ChildAllowanceCalculator {

	public ChildIncomeFactorShCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
