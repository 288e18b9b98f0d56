package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildIncomeFactorService of GR: the rule of ChildAllowanceCalculator on the settings of GR.
 */
public class ChildIncomeFactorGrCalculator extends ChildAllowanceCalculator {

	public ChildIncomeFactorGrCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
