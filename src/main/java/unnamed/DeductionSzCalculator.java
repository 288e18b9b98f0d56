package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The DeductionService of SZ: the rule of DeductionCalculator on the settings of SZ.
 */
public class DeductionSzCalculator extends DeductionCalculator {

	public DeductionSzCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
