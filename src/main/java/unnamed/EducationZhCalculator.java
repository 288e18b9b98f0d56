package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The EducationService of ZH: the rule of EducationCalculator on the settings of ZH.
 */
public class EducationZhCalculator extends EducationCalculator {

	public EducationZhCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
