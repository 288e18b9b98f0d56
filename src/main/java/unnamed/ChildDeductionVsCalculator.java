package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildDeductionService of VS: the rule of ChildDeductionCalculator on the settings of VS.
 */
public class ChildDeductionVsCalculator extends ChildDeductionCalculator {

	public ChildDeductionVsCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
