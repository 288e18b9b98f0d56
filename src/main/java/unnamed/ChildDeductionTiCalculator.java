package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildDeductionService of TI: the rule of ChildDeductionCalculator on the settings of TI.
 */
public class ChildDeductionTiCalculator extends ChildDeductionCalculator {

	public ChildDeductionTiCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
