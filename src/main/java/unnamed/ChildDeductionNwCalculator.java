package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildDeductionService of NW: the rule of ChildDeductionCalculator on the settings of NW.
 */
public class ChildDeductionNwCalculator extends ChildDeductionCalculator {

	public ChildDeductionNwCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
