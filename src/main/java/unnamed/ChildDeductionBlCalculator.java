package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildDeductionService of BL: the rule of ChildDeductionCalculator on the settings of BL.
 */
public class ChildDeductionBlCalculator extends ChildDeductionCalculator {

	public ChildDeductionBlCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
