package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The SocialInsuranceService of ZH: the rule of SocialInsuranceCalculator on the settings of ZH.
 */
public class SocialInsuranceZhCalculator extends SocialInsuranceCalculator {

	public SocialInsuranceZhCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
