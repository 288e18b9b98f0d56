package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildDeductionService of GE: the rule of ChildDeductionCalculator on the settings of GE.
 */
public class ChildDeductionGeCalculator extends ChildDeductionCalculator {

	public ChildDeductionGeCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
