package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The CareAllowanceService of AR on its settings.
 */
public class CareAllowanceArCalculator extends BaseTaxCalculator<CalculatorSettings> implements CareAllowanceService {

	public CareAllowanceArCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
