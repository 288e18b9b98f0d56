package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The SocialInsuranceService of AR and SG: the rule of SocialInsuranceCalculator on the settings of AR and SG.
 */
public class SocialInsuranceArSgCalculator extends SocialInsuranceCalculator {

	public SocialInsuranceArSgCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
