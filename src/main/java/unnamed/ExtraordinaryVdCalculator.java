package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ExtraordinaryService of VD on its settings.
 */
public class ExtraordinaryVdCalculator extends BaseTaxCalculator<CalculatorSettings> implements ExtraordinaryService {

	public ExtraordinaryVdCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
