package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The DeductionService of BE: the rule of DeductionCalculator on the settings of BE.
 */
public class DeductionBeCalculator extends DeductionCalculator {

	public DeductionBeCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
