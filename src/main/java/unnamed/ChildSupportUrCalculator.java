package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildSupportService of UR: the rule of ChildSupportCalculator on the settings of UR.
 */
public class ChildSupportUrCalculator extends ChildSupportCalculator {

	public ChildSupportUrCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
