package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The DeductionService of GL: the rule of DeductionCalculator on the settings of GL.
 */
public class DeductionGlCalculator extends DeductionCalculator {

	public DeductionGlCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
