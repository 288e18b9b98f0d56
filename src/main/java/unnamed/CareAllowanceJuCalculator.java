package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The CareAllowanceService of JU on its settings.
 */
public class CareAllowanceJuCalculator extends BaseTaxCalculator<CalculatorSettings> implements CareAllowanceService {

	public CareAllowanceJuCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
