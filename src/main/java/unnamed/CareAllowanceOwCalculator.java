package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The CareAllowanceService of OW on its settings.
 */
public class CareAllowanceOwCalculator extends BaseTaxCalculator<CalculatorSettings> implements CareAllowanceService {

	public CareAllowanceOwCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
