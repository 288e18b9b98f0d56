package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The ProfessionalCostService of VD on its settings.
 */
public class ProfessionalCostVdCalculator extends BaseTaxCalculator<CalculatorSettings> implements ProfessionalCostService {

	public ProfessionalCostVdCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}
}
