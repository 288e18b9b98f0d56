package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildDeductionService of ZG: the rule of ChildDeductionCalculator on the settings of ZG.
 */
public class ChildDeductionZgCalculator extends ChildDeductionCalculator {

	public ChildDeductionZgCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
