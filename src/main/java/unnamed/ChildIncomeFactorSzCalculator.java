package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildIncomeFactorService of SZ: the rule of ChildAllowanceCalculator on the settings of SZ.
 */
public class ChildIncomeFactorSzCalculator extends ChildAllowanceCalculator {

	public ChildIncomeFactorSzCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
