package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The EducationService of a module on the module's settings, as the social deduction factory registers it.
 */
public class EducationCalculator extends BaseTaxCalculator<CalculatorSettings> implements EducationService {

	public EducationCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
