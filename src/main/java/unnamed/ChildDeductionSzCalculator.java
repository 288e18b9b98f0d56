package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildDeductionService of SZ: the rule of ChildDeductionCalculator on the settings of SZ.
 */
public class ChildDeductionSzCalculator extends ChildDeductionCalculator {

	public ChildDeductionSzCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
