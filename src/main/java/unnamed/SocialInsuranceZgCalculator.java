package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The SocialInsuranceService of ZG: the rule of SocialInsuranceCalculator on the settings of ZG.
 */
public class SocialInsuranceZgCalculator extends SocialInsuranceCalculator {

	public SocialInsuranceZgCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
