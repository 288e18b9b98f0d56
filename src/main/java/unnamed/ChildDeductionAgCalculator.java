package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildDeductionService of AG: the rule of ChildDeductionCalculator on the settings of AG.
 */
public class ChildDeductionAgCalculator extends ChildDeductionCalculator {

	public ChildDeductionAgCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
