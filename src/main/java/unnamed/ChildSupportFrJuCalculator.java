package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildSupportService of FR and JU: the rule of ChildSupportCalculator on the settings of FR and JU.
 */
public class ChildSupportFrJuCalculator extends ChildSupportCalculator {

	public ChildSupportFrJuCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
