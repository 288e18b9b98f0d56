package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildSupportService of TG: the rule of ChildSupportCalculator on the settings of TG.
 */
public class ChildSupportTgCalculator extends ChildSupportCalculator {

	public ChildSupportTgCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
