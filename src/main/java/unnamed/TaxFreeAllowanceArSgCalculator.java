package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The TaxFreeAllowanceService of AR and SG: the rule of TaxFreeAllowanceCalculator on the settings of AR and SG.
 */
public class TaxFreeAllowanceArSgCalculator extends TaxFreeAllowanceCalculator {

	public TaxFreeAllowanceArSgCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
