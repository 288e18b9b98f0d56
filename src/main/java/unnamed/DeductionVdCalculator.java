package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The DeductionService of VD: the rule of DeductionCalculator on the settings of VD.
 */
public class DeductionVdCalculator extends DeductionCalculator {

	public DeductionVdCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
