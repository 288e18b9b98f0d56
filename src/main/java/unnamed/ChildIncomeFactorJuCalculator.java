package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildIncomeFactorService of JU: the rule of ChildAllowanceCalculator on the settings of JU.
 */
public class ChildIncomeFactorJuCalculator extends ChildAllowanceCalculator {

	public ChildIncomeFactorJuCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
