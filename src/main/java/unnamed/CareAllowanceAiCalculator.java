package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The CareAllowanceService of AI on its settings.
 */
public class CareAllowanceAiCalculator extends BaseTaxCalculator<CalculatorSettings> implements CareAllowanceService {

	public CareAllowanceAiCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
