package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildSupportService of a module on the module's settings, as the social deduction factory registers it.
 */
public class ChildSupportCalculator extends BaseTaxCalculator<CalculatorSettings> implements ChildSupportService {

	public ChildSupportCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
