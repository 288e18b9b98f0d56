package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The SocialInsuranceService of FR: the rule of SocialInsuranceCalculator on the settings of FR.
 */
public class SocialInsuranceFrCalculator extends SocialInsuranceCalculator {

	public SocialInsuranceFrCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
