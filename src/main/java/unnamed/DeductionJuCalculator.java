package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The DeductionService of JU: the rule of DeductionCalculator on the settings of JU.
 */
public class DeductionJuCalculator extends DeductionCalculator {

	public DeductionJuCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
