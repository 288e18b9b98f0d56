package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The SocialInsuranceService of a module on the module's settings, as the social deduction factory registers it.
 */
public class SocialInsuranceCalculator extends BaseTaxCalculator<CalculatorSettings> implements SocialInsuranceService {

	public SocialInsuranceCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
