package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The TaxFreeAllowanceService of TI: the rule of TaxFreeAllowanceCalculator on the settings of TI.
 */
public class TaxFreeAllowanceTiCalculator extends TaxFreeAllowanceCalculator {

	public TaxFreeAllowanceTiCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
