package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildDeductionService of TG: the rule of ChildDeductionCalculator on the settings of TG.
 */
public class ChildDeductionTgCalculator extends ChildDeductionCalculator {

	public ChildDeductionTgCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
