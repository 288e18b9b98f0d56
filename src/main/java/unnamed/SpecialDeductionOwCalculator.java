package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The SpecialDeductionService of OW on its settings.
 */
public class SpecialDeductionOwCalculator extends BaseTaxCalculator<CalculatorSettings> implements SpecialDeductionService {

	public SpecialDeductionOwCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
