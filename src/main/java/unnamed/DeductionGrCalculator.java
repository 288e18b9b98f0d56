package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The DeductionService of GR: the rule of DeductionCalculator on the settings of GR.
 */
public class DeductionGrCalculator extends DeductionCalculator {

	public DeductionGrCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
