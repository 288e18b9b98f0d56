package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The EducationService of FR: the rule of EducationCalculator on the settings of FR.
 */
public class EducationFrCalculator extends EducationCalculator {

	public EducationFrCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
