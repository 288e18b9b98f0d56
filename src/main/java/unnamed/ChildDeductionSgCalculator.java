package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildDeductionService of SG: the rule of ChildDeductionCalculator on the settings of SG.
 */
public class ChildDeductionSgCalculator extends ChildDeductionCalculator {

	public ChildDeductionSgCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
