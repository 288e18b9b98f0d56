package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The IncomeLimitService of VS: the rule of IncomeLimitCalculator on the settings of VS.
 */
public class IncomeLimitVsCalculator extends IncomeLimitCalculator {

	public IncomeLimitVsCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
