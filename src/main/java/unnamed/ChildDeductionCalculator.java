package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildDeductionService of a module on the module's settings, as the social deduction factory registers it.
 */
public class ChildDeductionCalculator extends BaseTaxCalculator<CalculatorSettings> implements ChildDeductionService {

	public ChildDeductionCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
