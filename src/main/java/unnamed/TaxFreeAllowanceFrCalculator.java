package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The TaxFreeAllowanceService of FR: the rule of TaxFreeAllowanceCalculator on the settings of FR.
 */
public class TaxFreeAllowanceFrCalculator extends TaxFreeAllowanceCalculator {

	public TaxFreeAllowanceFrCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
