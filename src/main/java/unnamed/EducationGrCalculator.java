package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The EducationService of GR: the rule of EducationCalculator on the settings of GR.
 */
public class EducationGrCalculator extends EducationCalculator {

	public EducationGrCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
