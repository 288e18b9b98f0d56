package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildSupportService of VD: the rule of ChildSupportCalculator on the settings of VD.
 */
public class ChildSupportVdCalculator extends ChildSupportCalculator {

	public ChildSupportVdCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
