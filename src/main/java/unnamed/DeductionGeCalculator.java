package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The DeductionService of GE: the rule of DeductionCalculator on the settings of GE.
 */
public class DeductionGeCalculator extends DeductionCalculator {

	public DeductionGeCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
