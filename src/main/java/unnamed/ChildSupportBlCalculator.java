package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ChildSupportService of BL: the rule of ChildSupportCalculator on the settings of BL.
 */
public class ChildSupportBlCalculator extends ChildSupportCalculator {

	public ChildSupportBlCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
