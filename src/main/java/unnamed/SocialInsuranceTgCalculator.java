package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The SocialInsuranceService of TG: the rule of SocialInsuranceCalculator on the settings of TG.
 */
public class SocialInsuranceTgCalculator extends SocialInsuranceCalculator {

	public SocialInsuranceTgCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
