package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ScholarshipService of a module on the module's settings, as the social deduction factory registers it.
 */
public class ScholarshipCalculator extends BaseTaxCalculator<CalculatorSettings> implements ScholarshipService {

	public ScholarshipCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
