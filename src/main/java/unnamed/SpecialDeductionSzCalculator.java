package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The SpecialDeductionService of SZ on its settings.
 */
public class SpecialDeductionSzCalculator extends BaseTaxCalculator<CalculatorSettings> implements SpecialDeductionService {

	public SpecialDeductionSzCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
