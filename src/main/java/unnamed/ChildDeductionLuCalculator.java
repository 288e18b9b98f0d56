package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildDeductionService of LU: the rule of ChildDeductionCalculator on the settings of LU.
 */
public class ChildDeductionLuCalculator extends ChildDeductionCalculator {

	public ChildDeductionLuCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
