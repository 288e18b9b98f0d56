package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildSupportService of BS: the rule of ChildSupportCalculator on the settings of BS.
 */
public class ChildSupportBsCalculator extends ChildSupportCalculator {

	public ChildSupportBsCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
