package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildIncomeFactorService of BL: the rule of ChildAllowanceCalculator on the settings of BL.
 */
public class ChildIncomeFactorBlCalculator extends ChildAllowanceCalculator {

	public ChildIncomeFactorBlCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
