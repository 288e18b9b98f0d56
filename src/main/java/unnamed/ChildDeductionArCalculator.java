package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildDeductionService of AR: the rule of ChildDeductionCalculator on the settings of AR.
 */
public class ChildDeductionArCalculator extends ChildDeductionCalculator {

	public ChildDeductionArCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
