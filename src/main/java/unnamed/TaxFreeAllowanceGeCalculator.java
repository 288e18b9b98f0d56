package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The TaxFreeAllowanceService of GE: the rule of TaxFreeAllowanceCalculator on the settings of GE.
 */
public class TaxFreeAllowanceGeCalculator extends TaxFreeAllowanceCalculator {

	public TaxFreeAllowanceGeCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
