package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The EducationService of BE: the rule of EducationCalculator on the settings of BE.
 */
public class EducationBeCalculator extends EducationCalculator {

	public EducationBeCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
