/*
 * Adds nothing to BaseTaxCalculator beyond the AdditionalAllowanceService type; the registry and
 * settings are passed straight up.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The AdditionalAllowanceService of VD on its settings.
 */
public class AdditionalAllowanceVdCalculator extends BaseTaxCalculator<CalculatorSettings> implements AdditionalAllowanceService {

	public AdditionalAllowanceVdCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
