package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The CareAllowanceService of BE on its settings.
 */
public class CareAllowanceBeCalculator extends BaseTaxCalculator<CalculatorSettings> implements CareAllowanceService {

	public CareAllowanceBeCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
