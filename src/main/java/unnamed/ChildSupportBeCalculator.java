package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildSupportService of BE: the rule of ChildSupportCalculator on the settings of BE.
 */
public class ChildSupportBeCalculator extends ChildSupportCalculator {

	public ChildSupportBeCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
