package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The CareAllowanceService of SG on its settings.
 */
public class CareAllowanceSgCalculator extends BaseTaxCalculator<CalculatorSettings> implements CareAllowanceService {

	public CareAllowanceSgCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
