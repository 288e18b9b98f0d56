package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildDeductionService of UR: the rule of ChildDeductionCalculator on the settings of UR.
 */
public class ChildDeductionUrCalculator extends ChildDeductionCalculator {

	public ChildDeductionUrCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
