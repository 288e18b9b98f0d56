package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The SocialInsuranceService of GE: the rule of SocialInsuranceCalculator on the settings of GE.
 */
public class SocialInsuranceGeCalculator extends SocialInsuranceCalculator {

	public SocialInsuranceGeCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
