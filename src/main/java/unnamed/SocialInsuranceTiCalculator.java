package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The SocialInsuranceService of TI: the rule of SocialInsuranceCalculator on the settings of TI.
 */
public class SocialInsuranceTiCalculator extends SocialInsuranceCalculator {

	public SocialInsuranceTiCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
