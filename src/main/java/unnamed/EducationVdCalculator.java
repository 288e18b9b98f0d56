package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The EducationService of VD: the rule of EducationCalculator on the settings of VD.
 */
public class EducationVdCalculator extends EducationCalculator {

	public EducationVdCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
