package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The TaxFreeAllowanceService of NE: the rule of TaxFreeAllowanceCalculator on the settings of NE.
 */
public class TaxFreeAllowanceNeCalculator extends TaxFreeAllowanceCalculator {

	public TaxFreeAllowanceNeCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
