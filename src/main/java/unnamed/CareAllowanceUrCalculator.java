package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The CareAllowanceService of UR on its settings.
 */
public class CareAllowanceUrCalculator extends BaseTaxCalculator<CalculatorSettings> implements CareAllowanceService {

	public CareAllowanceUrCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
