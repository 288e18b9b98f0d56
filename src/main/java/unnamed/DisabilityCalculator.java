package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The DisabilityService of a module on the module's settings, as the social deduction factory registers it.
 */
public class DisabilityCalculator extends BaseTaxCalculator<CalculatorSettings> implements DisabilityService {

	public DisabilityCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
