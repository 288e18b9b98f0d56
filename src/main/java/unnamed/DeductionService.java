package unnamed;

import com.beltavia.utc.calc.core.IUtcHealthCosts;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.TaxCalcService;

import java.math.BigDecimal;
import java.util.Set;

/**
 * The cost deductions of a module that are granted above a retention on the income.
 */
public interface DeductionService extends TaxCalcService<CalculatorSettings> {

	/**
	 * The deduction of the costs of the given types, the part above the retention; null without
	 * costs.
	 */
	BigDecimal calculateDeduction(Set<DeductionType2> types, IUtcTaxGlobalsCH globals, IUtcRevenue revenue,
			IUtcHealthCosts healthCosts, DeductionVariant variant);

	/**
	 * The part of the costs the taxpayer bears himself; null without a retention base.
	 */
	BigDecimal calculateRetention(IUtcRevenue revenue, DeductionVariant variant);
}
