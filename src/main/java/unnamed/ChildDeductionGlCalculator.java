package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildDeductionService of GL: the rule of ChildDeductionCalculator on the settings of GL.
 */
public class ChildDeductionGlCalculator extends ChildDeductionCalculator {

	public ChildDeductionGlCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
