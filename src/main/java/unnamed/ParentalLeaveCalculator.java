package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ParentalLeaveService of a module on the module's settings, as the social deduction factory registers it.
 */
public class ParentalLeaveCalculator extends BaseTaxCalculator<CalculatorSettings> implements ParentalLeaveService {

	public ParentalLeaveCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
