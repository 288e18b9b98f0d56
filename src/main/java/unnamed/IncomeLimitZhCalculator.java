package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The IncomeLimitService of ZH: the rule of IncomeLimitCalculator on the settings of ZH.
 */
public class IncomeLimitZhCalculator extends IncomeLimitCalculator {

	public IncomeLimitZhCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
