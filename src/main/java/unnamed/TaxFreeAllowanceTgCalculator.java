package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The TaxFreeAllowanceService of TG: the rule of TaxFreeAllowanceCalculator on the settings of TG.
 */
public class TaxFreeAllowanceTgCalculator extends TaxFreeAllowanceCalculator {

	public TaxFreeAllowanceTgCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
