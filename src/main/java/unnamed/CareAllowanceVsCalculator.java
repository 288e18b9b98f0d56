package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The CareAllowanceService of VS on its settings.
 */
public class CareAllowanceVsCalculator extends BaseTaxCalculator<CalculatorSettings> implements CareAllowanceService {

	public CareAllowanceVsCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
