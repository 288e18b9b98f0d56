package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ProfessionalCostService of OW on its settings.
 */
public class ProfessionalCostOwCalculator extends BaseTaxCalculator<CalculatorSettings> implements ProfessionalCostService {

	public ProfessionalCostOwCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
