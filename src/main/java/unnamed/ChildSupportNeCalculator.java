package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildSupportService of NE: the rule of ChildSupportCalculator on the settings of NE.
 */
public class ChildSupportNeCalculator extends ChildSupportCalculator {

	public ChildSupportNeCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
