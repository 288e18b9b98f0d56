package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildDeductionService of BS: the rule of ChildDeductionCalculator on the settings of BS.
 */
public class ChildDeductionBsCalculator extends ChildDeductionCalculator {

	public ChildDeductionBsCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
