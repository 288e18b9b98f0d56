package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The TaxFreeAllowanceService of a module on the module's settings, as the social deduction factory registers it.
 */
public class TaxFreeAllowanceCalculator extends BaseTaxCalculator<CalculatorSettings> implements TaxFreeAllowanceService {

	public TaxFreeAllowanceCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
