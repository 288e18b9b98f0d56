package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ProfessionalCostService of BE on its settings.
 */
public class ProfessionalCostBeCalculator extends BaseTaxCalculator<CalculatorSettings> implements ProfessionalCostService {

	public ProfessionalCostBeCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
