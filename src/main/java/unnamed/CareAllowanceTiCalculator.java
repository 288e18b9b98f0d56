package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The CareAllowanceService of TI on its settings.
 */
public class CareAllowanceTiCalculator extends BaseTaxCalculator<CalculatorSettings> implements CareAllowanceService {

	public CareAllowanceTiCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
