package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildDeductionService of NE: the rule of ChildDeductionCalculator on the settings of NE.
 */
public class ChildDeductionNeCalculator extends ChildDeductionCalculator {

	public ChildDeductionNeCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
